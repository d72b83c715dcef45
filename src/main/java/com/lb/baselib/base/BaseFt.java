/*
 * Wraps a subclass's content layout in a shared shell made of an optional title bar, an optional
 * pull-to-refresh container and/or scroll view, a loading view with retry, and a bottom area.
 * onCreateView inflates the shell once and passes getContentView() to BaseSetContentView.
 * setContentView then nests the content, binds views with ButterKnife and calls initBaseListener,
 * initView, setListener and getData in that order. The paging fields page, start and limit,
 * together with isRefresh, are shared between the refresh listener and the onRefresh and
 * onLoadMore hooks. Event-bus subscribers let other code switch the loading state, trigger a
 * reload or stop the refresh animations, and every visibility change is routed through
 * isFragmentVisible.
 */
package com.lb.baselib.base;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.lb.baselib.R;
import com.lb.baselib.receiver.NetWorkChangReceiver;
import com.lb.baselib.ui.BaseLoadingView;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.ViewUtils;

import org.simple.eventbus.Subscriber;

/**
 * Base fragment
 */
public abstract class BaseFt extends AppFt implements IBaseAct {
    /**
     * Cached for the life of the fragment instance, so the shell and content are built only on the
     * first onCreateView and reused after that.
     */
    private View rootView;
    /**
     * Kept because setContentView(View) has no bundle parameter but still has to hand it on to
     * initView.
     */
    private Bundle savedInstanceState;
    Unbinder unbinder;
    /**
     * Stays null unless getTitles() returns non-null, so every title helper below checks it and
     * does nothing when there is no title bar.
     */
    TitleLayout titleLayout;//有时候继承了，但是没有用标题
    ViewGroup headView;//标头
    ViewGroup base_bootom_layout;//bootom
    /**
     * Null unless isNeedRefresh() is true, so every refresh helper below checks for null before
     * using it.
     */
    public XRefreshView xRefreshView;//刷新控件
    private NetWorkChangReceiver netWorkChangReceiver;
    BaseLoadingView baseLoadingView;//加载控件
    /**
     * An item offset that pull-down resets to 0 and load-more advances by limit. For example, with
     * limit 10, two load-mores leave start at 20 and page at 3.
     */
    public int start;
    private View title_line;
    private boolean isMoreData;

    //记录fragment是否对用户可见
    boolean isVisibleToUser;

    /**
     * While this is false, "showViewState" events are ignored. It is cleared when a child fragment
     * attaches and otherwise follows the value given to isFragmentVisible.
     */
    private boolean isShowLoadingView = true;

    /**
     * 分页 加载更多
     */
    public int page = 1;
    public int count = 30;
    public int limit = 10;


    /**
     * onDestroy unregisters the receiver only when this is true, because unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    private boolean isRegistered = false;

    private long last_time = 0L;

    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * 默认的返回点击事件
     */
    public View.OnClickListener backListenr = new View.OnClickListener() {
        // The default back action finishes the whole host activity, not just this fragment. The
        // clickBack_iv overloads fall back to it when their listener is null.
        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };

    /**
     * 是否是刷新
     */
    public Boolean isRefresh = null;
    /**
     * isRefresh above is null for the first load, true after onRefresh and false after onLoadMore.
     * xScrollView is set only when isAddViewToSV() is true, and it is what lets initBaseListener
     * attach its keyboard-hiding touch listener.
     */
    private XScrollView xScrollView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before anything else so that setContentView, which runs inside this call, can
        // pass the bundle to initView.
        this.savedInstanceState = savedInstanceState;
        super.onCreateView(inflater, container, savedInstanceState);

        /**
         * 防止重复加载
         */
        if (rootView == null) {
            // Inflated with no parent so the fragment manager can attach the returned view. The
            // three lookups that follow take the shell's fixed slots for loading, title and bottom
            // content.
            rootView = inflater.inflate(R.layout.base_content_layout, null);
            baseLoadingView = rootView.findViewById(R.id.base_loadingview_layout);
            headView = rootView.findViewById(R.id.title_layout);
            base_bootom_layout = rootView.findViewById(R.id.base_bootom_layout);
            // A content id of 0 skips content setup entirely, so no binding, listeners, initView
            // or getData happen.
            BaseSetContentView(getContentView());
        } else {
            // A reused root can still be attached to its old container. Detaching it first avoids
            // the IllegalStateException Android throws when a child that already has a parent is
            // added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 注册网络监听
     */
    private void netWorkChangeReceiver() {
        // Listens on the host activity for Wi-Fi state and connectivity broadcasts. Setting the
        // flag afterwards is what lets onDestroy undo the registration.
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netWorkChangReceiver, filter);
        isRegistered = true;
    }

    /**
     * 初始化contentView
     */
    public void BaseSetContentView(int resoruseId) {
        if (resoruseId != 0) {
            setContentView(resoruseId);
        }
    }


    public void setContentView(int resoruseId) {
        // The content is inflated without a parent, so its root layout_* attributes are not turned
        // into LayoutParams until it is added to a container in setContentView(View).
        setContentView(getActivity().getLayoutInflater().inflate(resoruseId, null));
    }

    public void setContentView(View view) {
        // The title bar is built only when getTitles() is non-null. The divider under it is shown
        // only if isShowTitleCuttingLine() also returns true, and it is hidden otherwise.
        title_line = rootView.findViewById(R.id.title_line);
        Object titles = getTitles();
        if (titles != null) {
            titleLayout = (TitleLayout) LayoutInflater.from(getContext()).inflate(R.layout.a_title_bar_layout, null);
            titleLayout.setTitle(getTitles());
            // Inserting at index 0 keeps the title bar above any views added later through
            // addViewToTitleBottom, which appends to the same container.
            headView.addView(titleLayout, 0);
            title_line.setVisibility(isShowTitleCuttingLine() ? View.VISIBLE : View.GONE);
            if (isTitleLayoutScale()) {
                // ViewUtils.SCALE is shared and computed lazily; 0.0f here means it has not been
                // computed yet.
                if (ViewUtils.SCALE == 0.0f) {
                    ViewUtils.SCALE = ViewUtils.initScreenScale(getActivity());
                }
                ViewUtils.relayoutViewHierarchy(headView, ViewUtils.SCALE);
            }
        } else {
            title_line.setVisibility(View.GONE);
        }

        /**
         * 支持下拉刷新
         */
        if (isNeedRefresh()) {
            xRefreshView = (XRefreshView) LayoutInflater.from(getContext()).inflate(R.layout.xrefreshview_layout, null);
            /**存入到loadingview中**/
            baseLoadingView.addView(xRefreshView, 0);
            if (isAddViewToSV()) {
                if (xRefreshView != null) {
                    xScrollView = (XScrollView) LayoutInflater.from(getContext()).inflate(R.layout.xscrollview_layout, null);
                    xScrollView.addView(view);
                    xRefreshView.addView(xScrollView);
                }
            } else {
                xRefreshView.addView(view);
            }
            /**判断是否添加到scrollview**/
        } else if (isAddViewToSV()) {
            xScrollView = (XScrollView) LayoutInflater.from(getContext()).inflate(R.layout.xscrollview_layout, null);
            xScrollView.addView(view);
            baseLoadingView.addView(xScrollView, 0);
        } else {
            baseLoadingView.addView(view, 0);
        }

        // Scaling is applied to the content view itself, so it takes effect whichever wrapper was
        // chosen above.
        if (isLayoutScale()) {
            if (ViewUtils.SCALE == 0.0f) {
                ViewUtils.SCALE = ViewUtils.initScreenScale(getActivity());
            }
            ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);
        }

        /**
         * 绑定view
         */
        unbinder = ButterKnife.bind(this, rootView);

        /**
         * 设置默认back事件
         */
        clickBack_iv(backListenr);
        /**
         * 初始化默认的事件
         */
        initBaseListener();
        /**
         * 初始化view
         */
        initView(view, savedInstanceState);
        getTitles();
        /**
         * 事件处理
         */
        setListener();
        /**
         * 获取到数据
         */
        getData(isRefresh);
    }

    /**
     * 默认的一些监听
     */
    protected void initBaseListener() {

        /**默认隐藏返回箭头**/
        hideBack_iv();
        if (xRefreshView != null) {
            //看提示延时时间，如果小于1秒就悬浮一会再消失
            xRefreshView.setPinnedTime(500);
            xRefreshView.setAutoLoadMore(true);
            /**XRefreshView刷新加载监听**/
            xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onRefresh(boolean isPullDown) {
                    super.onRefresh(isPullDown);
                    // Pull-down resets paging before calling the hook, so subclass onRefresh
                    // overrides always see page 1 and start 0.
                    page = 1;
                    start = 0;
                    BaseFt.this.onRefresh();
                }

                @Override
                public void onLoadMore(boolean isSilence) {
                    super.onLoadMore(isSilence);
                    // Both counters advance before the hook runs. For example, page 1 and start 0
                    // with limit 10 become page 2 and start 10.
                    page++;
                    start += limit;
                    BaseFt.this.onLoadMore();
                }
            });
            xRefreshView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Touching the list hides the soft keyboard. Returning false lets the touch
                    // carry on to scrolling and pulling.
                    SoftKeyboardUtil.hideSoftInputMode(getActivity());
                    return false;
                }
            });
        }

        if (xScrollView != null) {
            xScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    SoftKeyboardUtil.hideSoftInputMode(getActivity());
                    return false;
                }
            });
        }

        /**设置重新加载的监听**/
        if (baseLoadingView != null) {
            baseLoadingView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Lg.e("------reload-----" + BaseFt.this.getClass().getSimpleName());
                    // Retry passes null, the same value as the initial load, rather than true or
                    // false.
                    getData(null);
                }
            });
        }

    }


    /**
     * 子fragment附加时回调，不再显示加载视图
     *
     * @param fragment
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Once a child fragment attaches, this fragment's own overlay switches to content and
        // "showViewState" events are ignored until isFragmentVisible sets the flag again.
        isShowLoadingView = false;
        if (baseLoadingView != null) {
            baseLoadingView.showContent();
        }
        Lg.e("----fragments--111--" + fragment);
    }

    @Subscriber(tag = "reloadData")
    public void reladData(String msg) {
        // Any "reloadData" post triggers a refresh-style load here; the message text is ignored.
        getData(true);
    }

    @Subscriber(tag = "showViewState")
    public void showLoadingView(String tagAndName) {
        // The expected message format is "action,SimpleClassName". For example,
        // "showContent,HomeFt" affects only a fragment whose class is named HomeFt. Unknown
        // actions or messages that do not split into exactly two parts are ignored.
        String[] split = tagAndName.split(",");
        /**
         * 只有class名称和tag对应才去刷新
         */
        if (isShowLoadingView && split.length == 2 && split[1].equals(getClass().getSimpleName())) {
            switch (split[0]) {
                case "showLoadingView":
                    baseLoadingView.showLoading();
                    break;
                case "showContent":
                    baseLoadingView.showContent();
                    break;
                case "showNetworkError":
                    baseLoadingView.showError();
                    break;
            }
        }
    }

    /**
     * 设置空视图
     *
     * @param resourceId
     */
    public View setEmpty(int resourceId) {
        // The empty view is inflated without a parent and only takes effect when the refresh
        // control exists.
        return setEmptyView(getLayoutInflater().inflate(resourceId, null));
    }

    /**
     * 是否显示无数据界面
     *
     * @param enable
     */
    public void showEmptyView(boolean enable) {
        if (xRefreshView != null) xRefreshView.enableEmptyView(enable);
    }

    /**
     * 设置空视图
     *
     * @param emptyView
     */
    public View setEmptyView(View emptyView) {
        if (xRefreshView != null) xRefreshView.setEmptyView(emptyView);
        return emptyView;
    }

    /**
     * 重写这个方法
     */
    public void onRefresh() {
        // Marks the following load as a refresh and always requests data with true.
        isRefresh = true;
        getData(true);
    }

    /**
     * 默认的加载更多
     */
    public void onLoadMore() {
        isRefresh = false;
        // Marks the following load as a load-more; page and start have already been advanced by
        // the refresh listener.
        getData(isRefresh);
    }

    /**
     * 获取title
     *
     * @return
     */
    public TitleLayout getTitleLayout() {
        return titleLayout;
    }


    /**
     * 设置标题
     *
     * @param resourceId
     */
    public void setTitle(int resourceId) {
        // The id is resolved through getString, so an invalid id throws
        // Resources.NotFoundException.
        setTitle(getString(resourceId));
    }


    /**
     * 设置toolbar的背景颜色
     *
     * @param bgcolor
     */
    public void setToobarBackground(int bgcolor) {
        if (titleLayout != null) titleLayout.setTitleBg(bgcolor);
    }

    /**
     * 设置title
     *
     * @param text
     */
    public void setTitle(CharSequence text) {
        if (titleLayout != null) titleLayout.setTitle(text);
    }

    /**
     * 加载布局并交给addViewToRootView(View)
     *
     * @param resourceId
     */
    public View addViewToRootView(int resourceId) {
        // The default addViewToRootView(View) returns the view without attaching it, so subclasses
        // must override it to actually place the view.
        View view = getActivity().getLayoutInflater().inflate(resourceId, null);
        return addViewToRootView(view);
    }

    /**
     * 添加一个view到title下面
     *
     * @param resourceId
     * @return
     */
    public View addViewToTitleBottom(int resourceId) {
        // Inflated against headView without attaching, so its LayoutParams match headView's type.
        // It is then scaled with the shared SCALE before being appended.
        View view = getActivity().getLayoutInflater().inflate(resourceId, headView, false);
        ViewUtils.relayoutViewHierarchy(view, ViewUtils.SCALE);
        return addViewToTitleBottom(view);
    }

    /**
     * 添加view到titleLayout的底部
     *
     * @param view
     * @return
     */
    public View addViewToTitleBottom(View view) {
        // Appended after the title bar, which sits at index 0, so calls add views top to bottom in
        // the order they are made.
        headView.addView(view);
        return view;
    }

    /**
     * 添加view到底部布局
     *
     * @param resourceId
     */
    public View addViewToBottom(int resourceId) {
        View view = getActivity().getLayoutInflater().inflate(resourceId, null);
        // Appended to the bottom slot of the shell, below the loading area.
        base_bootom_layout.addView(view);
        return view;
    }

    /**
     * 返回监听
     *
     * @param listener 为null时使用默认的返回事件
     */
    public void clickBack_iv(View.OnClickListener listener) {
        // Passes icon id 0 through to the title layout. A null listener is replaced with
        // backListenr by the three-argument overload.
        clickBack_iv(0, listener);
    }

    /**
     * @param iconres
     */
    public void clickBack_iv(int iconres) {
        clickBack_iv(iconres, backListenr);
    }

    /**
     * 隐藏返回箭头
     */
    public void hideBack_iv() {
        if (titleLayout != null) titleLayout.hideBack_iv();
    }

    public void clickBack_iv(int iconres, View.OnClickListener listener) {
        // A null listener falls back to the default back action, which finishes the activity.
        if (titleLayout != null)
            titleLayout.clickLeft_iv(iconres, listener == null ? backListenr : listener);
    }

    /**
     * 设置左边的返回事件
     *
     * @param drawableLeft
     * @param listener
     */
    public void clickBack_iv(boolean drawableLeft, View.OnClickListener listener) {
        if (titleLayout != null)
            titleLayout.clickBack_iv(drawableLeft, listener == null ? backListenr : listener);
    }

    /**
     * 点击左图
     *
     * @param iconResource
     * @param leftListener
     */
    public void clickLeft_iv(int iconResource, View.OnClickListener leftListener) {
        if (titleLayout != null) titleLayout.clickLeft_iv(iconResource, leftListener);
    }

    /**
     * 点击右图
     *
     * @param iconResource
     * @param rightListener
     */
    public void clickRight_iv(int iconResource, View.OnClickListener rightListener) {
        if (titleLayout != null) titleLayout.clickRight_iv(iconResource, rightListener);
    }

    /**
     * 点击右图
     *
     * @param iconResource
     * @param rightListener
     */
    public void clickRight_iv(int iconResource, boolean isVisible, View.OnClickListener rightListener) {
        if (titleLayout != null)
            titleLayout.clickRight_iv(iconResource, isVisible, rightListener);
    }

    /**
     * 点击右图
     *
     * @param leftIconResource
     * @param rightIconResource
     * @param rightListener
     */
    public void clickRight_iv(int leftIconResource, int rightIconResource, TitltClick rightListener) {
        if (titleLayout != null) titleLayout.clickRight_iv(leftIconResource, rightIconResource, rightListener);
    }

    /**
     * 文本点击左边
     *
     * @param key
     * @param leftListener
     */
    public void clickLeft_tv(int key, View.OnClickListener leftListener) {
        clickLeft_tv(getString(key), leftListener);
    }

    /**
     * 左文本
     *
     * @param value
     * @param leftListener
     */
    public void clickLeft_tv(String value, View.OnClickListener leftListener) {
        if (titleLayout != null) titleLayout.clickLeft_tv(value, leftListener);
    }



    /**
     * 右文本
     *
     * @param key
     * @param listener
     */
    public void clickRight_tv(int key, View.OnClickListener listener) {
        clickRight_tv(getString(key), listener);
    }


    /**
     * 右文本
     *
     * @param rightValue
     * @param rightListener
     */
    public void clickRight_tv(String rightValue, View.OnClickListener rightListener) {
        if (titleLayout != null) titleLayout.clickRight_tv(rightValue, rightListener);
    }

    /**
     * 右文本
     *
     * @param rightValue
     * @param rightListener
     */
    public void clickRight_tv(String rightValue, boolean isgreen, View.OnClickListener rightListener) {
        if (titleLayout != null) titleLayout.clickRight_tv(rightValue, rightListener);
    }

    /**
     * 左右文本
     *
     * @param leftValue
     * @param rightValue
     * @param listener
     */
    public TitleLayout clickRight_2tv(String leftValue, String rightValue, TitltClick listener) {
        if (titleLayout != null) titleLayout.clickRight_2tv(leftValue, rightValue, listener);
        // Returns titleLayout even when it is null, so callers chaining on the result must check
        // for null.
        return titleLayout;
    }

    /**
     * 左右点击图片
     *
     * @param leftIconResource
     * @param rightIconResource
     * @param listeners
     */
    public void clickLeftAndRight_iv(int leftIconResource, int rightIconResource, TitltClick listeners) {
        if (titleLayout != null)
            titleLayout.clickLeftAndRight_iv(leftIconResource, rightIconResource, listeners);
    }

    /**
     * 左边点击
     *
     * @param leftIconResource
     * @param rightValueRes
     * @param rightListener
     */
    public void clickLeft_iv_right_tv(int leftIconResource, int rightValueRes, TitltClick rightListener) {
        clickLeft_iv_right_tv(leftIconResource, getString(rightValueRes), rightListener);
    }

    /**
     * @param leftIconResource
     * @param rightValue
     * @param rightListener
     */
    public void clickLeft_iv_right_tv(int leftIconResource, String rightValue, TitltClick rightListener) {
        if (titleLayout != null)
            titleLayout.clickLeft_iv_right_tv(leftIconResource, rightValue, rightListener);
    }

    @Subscriber(tag = "request_finish")
    public void onRequestFinish(String msg) {
        // A "request_finish" post stops both the refresh and the load-more animation, because the
        // message does not say which one was running.
        onRefreshComplete();
        onLoadMoreComplete();
    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        if (xRefreshView != null) {
            xRefreshView.stopRefresh();
        }
    }

    /**
     * 加载更多完成
     */
    public void onLoadMoreComplete() {
        if (xRefreshView != null) {
            xRefreshView.stopLoadMore();
        }
    }


    /**
     * 获取刷新控件
     *
     * @return
     */
    public XRefreshView getxRefreshView() {
        return xRefreshView;
    }

    /**
     * 设置是否启用刷新
     *
     * @param enable
     */
    public void setEnableRefresh(boolean enable) {
        if (xRefreshView != null) {
            xRefreshView.setPullRefreshEnable(enable);
        }
    }


    /**
     * 加载更多
     *
     * @param enable
     */
    public void setEnableLoadMore(boolean enable) {
        if (xRefreshView != null) {
            xRefreshView.setPullLoadEnable(enable);
        }
    }

    /**--------------------------------生命周期----------------------------**/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null when the content id was 0, since binding only happens in
        // setContentView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isRegistered) {
            getActivity().unregisterReceiver(netWorkChangReceiver);
        }
    }

    /**
     * 可见状态改变且已resume时通知可见性
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is measured before super updates the hint. Notification happens only when
        // resumed, because onResume and onPause report visibility for the non-resumed case.
        boolean isChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        Lg.e(getClass().getSimpleName() + "------" + isChanged + "----isVisibleToUser---" + isVisibleToUser + "----getUserVisibleHint()---" + getUserVisibleHint() + "----isResumed()---" + isResumed());
        if (isResumed() && isChanged) {
            if (getUserVisibleHint()) {
                isFragmentVisible(true);
            } else {
                isFragmentVisible(false);
            }
        }
    }

//--------------------------------------------viewpager的fragment中使用------------------------------------------------------------**/

    /**
     * 隐藏或显示时通知可见性
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Lg.e("--visible----onHiddenChanged----" + hidden);

        // Hiding and showing map directly to an invisible or visible notification, with no check
        // of the ViewPager hint.
        if (hidden) {
            isFragmentVisible(false);
        } else {
            isFragmentVisible(true);
        }
    }


    /**
     * 只有在可见的情况下才通知可见
     */
    @Override
    public void onResume() {
        super.onResume();
        Lg.e("--visible----onResume----");

        // Visibility is reported only if the pager hint is set and the fragment is not hidden, so
        // a resumed but off-screen page is not reported as visible.
        if (getUserVisibleHint() && !isHidden()) {
            isFragmentVisible(true);
        }
    }

    /**
     * 只有在可见的情况下才通知不可见
     */
    @Override
    public void onPause() {
        super.onPause();
        Lg.e("--visible----onPause----");
        if (getUserVisibleHint() && !isHidden()) {
            isFragmentVisible(false);
        }
    }


    /**
     * 返回Fragment可见隐藏
     *
     * @param isVisible 是否可见
     */
    public void isFragmentVisible(boolean isVisible) {
        // Subclasses overriding this to react to visibility should call super, because the
        // loading-state gate depends on this assignment.
        isShowLoadingView = isVisible;
        Lg.e("--visible----isFragmentVisible----" + isVisible);
    }

    /**
     * 默认不添加，直接返回view
     *
     * @param view
     */
    public View addViewToRootView(View view) {
        // A hook that returns the view unchanged; subclasses override it to attach views to their
        // own layout.
        return view;
    }

    @Override
    public Object getTitles() {
        // Returning null means no title bar is built and the divider is hidden.
        return null;
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return false;
    }
}
