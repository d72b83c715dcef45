// Stand-in for XRefreshView (com.andview.refreshview.XRefreshView), which is not served here.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Pull-to-refresh container around one content view (the first child that is not the header,
 * footer or empty view). A header sits above the content (a header taller than its
 * getHeaderHeight keeps the part beyond it shown) and a "loading" footer below it; the
 * container scrolls itself to show them. Pulling down when nothing in the content can scroll up
 * any more, past the header's height, and releasing calls onRefresh(true). Reaching the bottom
 * of the content (dragging up there, or scrolling there with auto load-more) calls
 * onLoadMore(false). The content may be a layout holding the scrolling view (a ListView or an
 * XScrollView).
 */
public class XRefreshView extends LinearLayout {

    private View header;
    private IHeaderCallBack headerCallBack;
    private final TextView footer;
    private View content;
    private View emptyView;
    private boolean emptyEnabled;
    private XRefreshViewListener listener;
    private AbsListView.OnScrollListener absListViewScrollListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean autoLoadMore;
    private boolean moveForHorizontal;
    private int pinnedTime;
    private final int touchSlop;

    private boolean refreshing, loading, pulling, horizontal, ready;
    /** The content sat at its bottom when last scrolled, and that bottom has loaded more already. */
    private boolean bottomLoaded;
    private float downX, downY, lastY;
    /** How far the header is pulled out, in px. */
    private int offset;

    /** Set on the content's AbsListView: passes on to the app's listener and watches for the bottom. */
    private final AbsListView.OnScrollListener listScroll = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (absListViewScrollListener != null) absListViewScrollListener.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
            if (absListViewScrollListener != null) absListViewScrollListener.onScroll(view, first, visible, total);
            onContentScrolled();
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        DefaultHeader defaultHeader = new DefaultHeader(context);
        header = defaultHeader;
        headerCallBack = defaultHeader;
        addView(header);
        footer = label(new TextView(context), "正在加载...");
        addView(footer);
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    /** Listener with empty callbacks, to override the ones needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /** The view must implement IHeaderCallBack. */
    public void setCustomHeaderView(View view) {
        removeView(header);
        header = view;
        headerCallBack = (IHeaderCallBack) view;
        addView(view);
        setPullRefreshEnable(pullRefreshEnable);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (enable) headerCallBack.show();
        else headerCallBack.hide();
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** Load more as soon as the content is scrolled to its bottom, without a further drag. */
    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /** How long the finished header stays out after stopRefresh, in milliseconds. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** Leave mostly horizontal drags to the content (e.g. a banner) instead of pulling. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** Gets the scroll events of the AbsListView in the content. */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        absListViewScrollListener = listener;
    }

    public void setEmptyView(View view) {
        if (emptyView != null) removeView(emptyView);
        emptyView = view;
        addView(view);
        enableEmptyView(emptyEnabled);
    }

    /** Shows the empty view in place of the content, or the content again. */
    public void enableEmptyView(boolean enable) {
        emptyEnabled = enable;
        boolean shown = enable && emptyView != null;
        if (emptyView != null) emptyView.setVisibility(shown ? VISIBLE : GONE);
        if (content != null) content.setVisibility(shown ? GONE : VISIBLE);
    }

    public void startRefresh() {
        if (pullRefreshEnable && !refreshing) refresh(false);
    }

    public void stopRefresh() {
        if (!refreshing) return;
        headerCallBack.onStateFinish(true);
        headerCallBack.setRefreshTime(System.currentTimeMillis());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshing = false;
                moveHeader(0, 0);
            }
        }, pinnedTime);
    }

    public void stopLoadMore() {
        if (!loading) return;
        loading = false;
        scrollTo(0, 0);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && child != header && child != footer && child != emptyView) {
            content = child;
            AbsListView list = findList(content);
            if (list != null) list.setOnScrollListener(listScroll);
            enableEmptyView(emptyEnabled);
        }
    }

    /**
     * Called when the content (an AbsListView or XScrollView) scrolls, and on each of its layouts: with
     * auto load-more, reaching the bottom after scrolling down loads more, once until the content
     * leaves that bottom (new rows, or the user scrolling back up).
     */
    void onContentScrolled() {
        View body = body();
        boolean atBottom = autoLoadMore && body != null && canScroll(body, -1) && !canScroll(body, 1);
        if (!atBottom) bottomLoaded = false;
        else if (!bottomLoaded) bottomLoaded = loadMore();
    }

    /** Content and empty view fill this view below the header's shown rest; header and footer take their own height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int edgeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header.getVisibility() != GONE)
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), edgeSpec);
        int rest = headerRest();
        boolean unbounded = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int bodySpec = unbounded ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - rest), MeasureSpec.EXACTLY);
        int height = unbounded ? 0 : MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || child == header) continue;
            boolean edge = child == footer;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), edge ? edgeSpec : bodySpec);
            if (unbounded && !edge) height = Math.max(height, child.getMeasuredHeight() + rest);
        }
        setMeasuredDimension(width, height);
    }

    /** Header above the top edge except its shown rest, footer below the bottom edge, the rest below the header. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int rest = headerRest();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            if (child == header) child.layout(0, rest - h, width, rest);
            else if (child == footer) child.layout(0, height, width, height + h);
            else child.layout(0, rest, width, rest + h);
        }
    }

    /** The part of a shown header beyond its getHeaderHeight, which stays out above the content. */
    private int headerRest() {
        return header.getVisibility() == GONE ? 0 : Math.max(0, header.getMeasuredHeight() - headerCallBack.getHeaderHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = lastY = y;
                pulling = horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (y - lastY);
                lastY = y;
                if (!pulling && moveForHorizontal && Math.abs(x - downX) > touchSlop
                        && Math.abs(x - downX) > Math.abs(y - downY))
                    horizontal = true;
                if (horizontal) break;
                View body = body();
                if (!pulling && pullRefreshEnable && !refreshing && !loading && y - downY > touchSlop
                        && (body == null || !canScroll(body, -1))) {
                    pulling = true;
                    // The content stops handling this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // Half the finger's travel, so the header lags behind it.
                    moveHeader(offset + dy / 2, dy / 2);
                    return true;
                }
                if (y - downY < -touchSlop && body != null && !canScroll(body, 1)) loadMore();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ready) refresh(true);
                    else moveHeader(0, -offset);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The view shown in the body: the empty view while it is enabled, else the content. */
    private View body() {
        return emptyEnabled && emptyView != null ? emptyView : content;
    }

    /**
     * Whether the view group, or a visible view group inside it (a list or scroll view), can scroll
     * up (-1) or down (1); a text clipped by its lines does not count.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || !(view instanceof ViewGroup)) return false;
        if (view.canScrollVertically(direction)) return true;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++)
            if (canScroll(group.getChildAt(i), direction)) return true;
        return false;
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) return (AbsListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView list = findList(group.getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    private void moveHeader(int newOffset, int deltaY) {
        offset = Math.max(0, newOffset);
        scrollTo(0, -offset);
        int headerHeight = headerCallBack.getHeaderHeight();
        headerCallBack.onHeaderMove(headerHeight == 0 ? 1 : (double) offset / headerHeight, offset, deltaY);
        boolean nowReady = offset > 0 && offset >= headerHeight;
        if (nowReady != ready || offset == 0) {
            ready = nowReady;
            if (ready) headerCallBack.onStateReady();
            else headerCallBack.onStateNormal();
        }
    }

    private void refresh(boolean pullDown) {
        refreshing = true;
        ready = false;
        offset = headerCallBack.getHeaderHeight();
        scrollTo(0, -offset);
        headerCallBack.onStateRefreshing();
        if (listener != null) listener.onRefresh(pullDown);
    }

    /** Starts loading more unless disabled or busy; returns whether it did. */
    private boolean loadMore() {
        if (!pullLoadEnable || loading || refreshing) return false;
        loading = true;
        scrollTo(0, footer.getMeasuredHeight());
        if (listener != null) listener.onLoadMore(false);
        return true;
    }

    private static TextView label(TextView tv, String text) {
        int pad = (int) (16 * tv.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff999999);
        tv.setText(text);
        return tv;
    }

    /** Text header used until setCustomHeaderView. */
    private static class DefaultHeader extends TextView implements IHeaderCallBack {

        DefaultHeader(Context context) {
            super(context);
            label(this, "下拉刷新");
        }

        @Override
        public void onStateNormal() {
            setText("下拉刷新");
        }

        @Override
        public void onStateReady() {
            setText("松开刷新");
        }

        @Override
        public void onStateRefreshing() {
            setText("正在刷新...");
        }

        @Override
        public void onStateFinish(boolean success) {
            setText(success ? "刷新完成" : "刷新失败");
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
        }

        @Override
        public void setRefreshTime(long lastRefreshTime) {
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public int getHeaderHeight() {
            return getMeasuredHeight();
        }
    }
}
