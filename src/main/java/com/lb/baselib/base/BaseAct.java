/*
 * Builds a shared activity frame around each subclass's layout and wires its refresh, paging,
 * title bar and loading-state behaviour. onCreate fixes the order: the content layout goes through
 * the overridden setContentView chain into initBaseView, which wraps it in a title bar, loading
 * view and optional refresh or scroll containers, and then initBaseListener attaches listeners.
 * Only after that do the subclass hooks run, followed by the first getData(null). The refresh
 * listener updates the shared page, start and limit fields before calling onRefresh or onLoadMore,
 * and both of these forward to getData. Event bus subscribers reload data, switch the loading
 * view's state and stop the refresh indicators.
 */
package com.lb.baselib.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.gyf.barlibrary.ImmersionBar;
import com.lb.baselib.R;
import com.lb.baselib.receiver.NetWorkChangReceiver;
import com.lb.baselib.ui.BaseLoadingView;
import com.lb.baselib.utils.ActManagerUtil;
import com.lb.baselib.utils.AutoUtils;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.lb.baselib.utils.ViewUtils;
import com.lb.baselib.view.MyLoading;

import java.util.ArrayList;
import java.util.Arrays;

import org.simple.eventbus.Subscriber;

/**
 * 顶部是TitleLayout
 */
public abstract class BaseAct extends AppAct implements IBaseAct {
    /**
     * Null when showTitleBar() is false or the content is shown in root-view mode, so every title
     * helper below checks it first.
     */
    TitleLayout titleLayout;//标题头部布局
    private View title_line;//标题下面的分割线
    /**
     * Null until the first refresh or load-more. It is true after a pull-down and false after a
     * load-more, and that value is what getData receives.
     */
    public Boolean isRefresh = null;//是否刷新
    private boolean isShowTitleCuttingLine = true;//是否显示标题下面的横线
    private ViewGroup rootView;
    private ViewGroup headView,
            baseBootomLayout,
            titleBottomLayout;//标题下面的子布局
    public XRefreshView xRefreshView;//上下拉，刷新控件
    private XScrollView xScrollView;
    /**
     * Paging state shared with the refresh listener. A refresh resets it to page 1 and start 0,
     * and each load-more adds 1 to page and limit to start, so two load-mores give page 3 and
     * start 20.
     */
    public int page = 1;//页数
    public int start;
    public int limit = 10;//每页条数
    /**
     * Set only in framed mode. It stays null in root-view mode or when getContentView() returns 0.
     */
    BaseLoadingView baseLoadingView;
    /**
     * Guards unregisterReceiver in onDestroy so it only runs after netWorkChangeReceiver has
     * registered.
     */
    private boolean isRegistered = false;
    private NetWorkChangReceiver netWorkChangReceiver;
    /**
     * Cleared as soon as a fragment other than SupportRequestManagerFragment attaches, after which
     * showViewState events are ignored.
     */
    private boolean isShowLoadingView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AutoUtils.initSize(this, true, 750, 1334);
        // Must run before initView so that baseLoadingView already exists when it is handed over.
        // The getTitles() result below is discarded; initBaseView reads it separately for the
        // title bar.
        BaseSetContentView(getContentView());
        initView(baseLoadingView, savedInstanceState);
        BusUtils.register(this);//注册EventBus
        getTitles();
        setListener();
        // Null marks the first load. Pull-down passes true, load-more passes false, and the retry
        // button also passes null.
        getData(null);
        initImmersionBar();
        netWorkChangeReceiver();
    }

    private void netWorkChangeReceiver() {
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The receiver stays registered until onDestroy.
        registerReceiver(netWorkChangReceiver, intentFilter);
        isRegistered = true;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        Lg.e(getLocalClassName() + "----fragments222--" + fragment.getClass().getSimpleName());
        if (!fragment.getClass().getSimpleName().equals("SupportRequestManagerFragment"))
            isShowLoadingView = false;
        if (baseLoadingView != null)
            baseLoadingView.showContent();
    }

    protected void initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);//反注册EventBus
        ImmersionBar.with(this).destroy();
        // Skipped when registration never happened, because onCreate did not reach
        // netWorkChangeReceiver.
        if (isRegistered)
            unregisterReceiver(netWorkChangReceiver);
    }

    @Override
    public boolean isShowTitleCuttingLine() {
        return isShowTitleCuttingLine;
    }

    public void BaseSetContentView(int layoutResID) {
        // A layout id of 0 builds no frame at all, so the title, loading and refresh views all
        // stay null.
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
    }

    public View addViewToRootView(int layoutResID) {
        return addViewToRootView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * 如果设置不为引入布局父布局(rootView)
     * 直接返回变量参数
     *
     * @param customer
     * @return
     */
    public View addViewToRootView(View customer) {
        // The view is returned as is and is not attached to anything here.
        return customer;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView overload funnels into the (View, LayoutParams) version, which
        // builds the frame; the two shorter forms fill the screen with MATCH_PARENT.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }


    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // A null view is swallowed silently, so no frame is built and no listeners are set.
        if (view == null)
            try {
                throw new NullPointerException("View is Null Exception!");
            } catch (Exception e) {
                // 空视图时忽略
            }
        else {
            initBaseView(view, params);
            initBaseListener();
        }
    }

    /**
     * 显示转圈dialog，需配合{@link #dissmissDialog()} 使用
     */
    public void showLoadingDialog() {
        MyLoading.getLoadingDialog(this);
        MyLoading.show();
    }

    /**
     * 隐藏转圈dialog，需配合{@link #showLoadingDialog()} 使用
     */
    public void dissmissDialog() {
        MyLoading.dismiss();
    }

    private void initBaseView(View contentView, ViewGroup.LayoutParams contentParams) {
        // A fresh frame is inflated on each call, so calling setContentView again replaces the
        // whole frame, including the title bar.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.base_content_layout, null);
        if (isShowInRootView()) {
            // Root-view mode drops the frame's own children and keeps only the content. headView,
            // baseBootomLayout and baseLoadingView therefore stay null.
            rootView.removeAllViews();
            rootView.addView(contentView, contentParams);
        } else {
            baseLoadingView = rootView.findViewById(R.id.base_loadingview_layout);
            headView = rootView.findViewById(R.id.title_layout);
            baseBootomLayout = rootView.findViewById(R.id.base_bootom_layout);
            title_line = rootView.findViewById(R.id.title_line);
            if (showTitleBar()) {
                titleLayout = (TitleLayout) getLayoutInflater().inflate(R.layout.a_title_bar_layout, null);
                titleLayout.setTitle(getTitles());//获得标题
                // The title bar takes index 0, so views added later by addViewToTitleBottom follow
                // it, and resetTitleLayout replaces exactly this child.
                headView.addView(titleLayout, 0);
                if (isTitleLayoutScale()) {
                    // The static scale is computed lazily once and then shared by every instance.
                    if (ViewUtils.SCALE == 0.0f)
                        ViewUtils.SCALE = ViewUtils.initScreenScale(this);
                    ViewUtils.relayoutViewHierarchy(headView, ViewUtils.SCALE);
                }
            } else {
                // Without a title bar the divider is always hidden, and isShowTitleCuttingLine()
                // then reports false.
                isShowTitleCuttingLine = false;
                title_line.setVisibility(View.GONE);
            }
            // A subclass override can hide the divider even when the title bar is shown.
            if (!isShowTitleCuttingLine()) {
                title_line.setVisibility(View.GONE);
            }

            // Nesting from the outside in: loading view, then refresh view if needed, then scroll
            // view if needed, then content. The outermost wrapper goes in at index 0 of the
            // loading view.
            if (isNeedRefresh()) {
                xRefreshView = (XRefreshView) getLayoutInflater().inflate(R.layout.xrefreshview_layout, null);
                if (isAddViewToSV()) {
                    if (xRefreshView != null) {
                        xScrollView = (XScrollView) getLayoutInflater().inflate(R.layout.xscrollview_layout, null);
                        xRefreshView.addView(xScrollView);
                        xScrollView.addView(contentView, contentParams);
                    }
                } else {
                    xRefreshView.addView(contentView, contentParams);
                }
                baseLoadingView.addView(xRefreshView, 0);
            } else {
                if (isAddViewToSV()) {
                    xScrollView = (XScrollView) getLayoutInflater().inflate(R.layout.xscrollview_layout, null);
                    xScrollView.addView(contentView, contentParams);
                    baseLoadingView.addView(xScrollView, 0);
                } else {
                    baseLoadingView.addView(contentView, 0, contentParams);
                }
            }
        }
        // Scaling is applied to the content view only, in both modes.
        if (isLayoutScale())
            AutoUtils.auto(contentView);
        // Calls super directly so that the overridden setContentView does not re-enter and build
        // another frame. ButterKnife binds against the whole frame, so title and content views can
        // both be injected.
        super.setContentView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * 设置刷新、滚动、返回和重试的监听
     */
    protected void initBaseListener() {
        // Refresh wiring only exists when isNeedRefresh() created the refresh view.
        // getEnableRefreshAndLoadMore() is read once here.
        if (xRefreshView != null) {
            xRefreshView.setAutoLoadMore(true);
            xRefreshView.setPullRefreshEnable(getEnableRefreshAndLoadMore());
            xRefreshView.setPullLoadEnable(getEnableRefreshAndLoadMore());
            xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                @Override
                public void onRefresh(boolean isPullDown) {
                    super.onRefresh(isPullDown);
                    // The paging fields are reset before the callback so that getData sees page 1
                    // and start 0.
                    page = 1;
                    start = 0;
                    BaseAct.this.onRefresh(isPullDown);
                }

                @Override
                public void onLoadMore(boolean isSilence) {
                    super.onLoadMore(isSilence);
                    page++;
                    start += limit;
                    BaseAct.this.onLoadMore();
                }
            });
            xRefreshView.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Any scroll-state change in the list hides the soft keyboard.
                    SoftKeyboardUtil.hideSoftInputMode(BaseAct.this);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        if (xScrollView != null) {
            xScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    SoftKeyboardUtil.hideSoftInputMode(BaseAct.this);
                    // Returning false lets the touch continue to the scroll view and its children.
                    return false;
                }
            });
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftKeyboardUtil.hideSoftInputMode(BaseAct.this);
                return false;
            }
        });

        if (titleLayout != null)
            titleLayout.clickBack_iv(backListenr);
        if (baseLoadingView != null)
            baseLoadingView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the first load with null rather than a refresh.
                    getData(null);
                }
            });
    }

    public View setEmpty(int resId) {
        // The empty view only takes effect when a refresh view exists; otherwise it is returned
        // without being attached.
        return setEmptyView(getLayoutInflater().inflate(resId, null));
    }

    /**
     * 当找不到数据的时候，显示的布局
     *
     * @param isShow 是否显示emptyview
     */
    public void showEmptyView(boolean isShow) {
        if (xRefreshView != null) xRefreshView.enableEmptyView(isShow);
    }

    public View setEmptyView(View emptyView) {
        if (xRefreshView != null) xRefreshView.setEmptyView(emptyView);
        return emptyView;
    }

    @Subscriber(tag = BaseCons.reloadData)
    public void reladData(String msg) {
        Lg.e("----reladData-----" + getClass().getSimpleName());
        // Loads as a refresh (true) but leaves page and start as they are.
        getData(true);
    }


    @Subscriber(tag = BaseCons.showViewState)
    public void showLoadingView(String viewState) {
        // Acts only when the foreground activity has the same simple class name as this one, so
        // every open instance of that class responds. Values other than the three cases, including
        // BaseCons.showError, are ignored, and so is every value without a loading view (root-view
        // mode or content id 0).
        if (isShowLoadingView && baseLoadingView != null && ActManagerUtil.getCurrentActivity().getClass().getSimpleName().equals(this.getClass().getSimpleName())) {
            switch (viewState) {
                case BaseCons.showLoadingView:
                    baseLoadingView.showLoading();
                    break;
                case BaseCons.showNetworkError:
                    baseLoadingView.showError();
                    break;
                case BaseCons.showContent:
                    baseLoadingView.showContent();
                default:
            }
        }
    }

    public void showContent() {
        // Requires framed mode with a non-zero layout, because baseLoadingView is dereferenced
        // without a check.
        baseLoadingView.showContent();
    }

    @Subscriber(tag = "request_finish")
    public void onRequestFinish(String msg) {
        // Stops both indicators at once, whichever of refresh or load-more started the request.
        onRefreshComplete();
        onLoadMoreComplete();
    }

    public XScrollView getXScrollView() {
        return this.xScrollView;
    }

    public void setToobarBackground(int resid) {
        if (titleLayout != null)
            titleLayout.setTitleBg(resid);
    }

    public void hideBack_iv() {
        if (titleLayout != null)
            titleLayout.hideBack_iv();
    }

    public void setSubTtitle(Object subtitle) {
        if (titleLayout != null)
            titleLayout.setSubTitle(subtitle);
    }

    public View addViewToTitleBottom(int resLayout) {
        // The header is passed as parent only to get layout params; the view is attached by the
        // overload, which then binds ButterKnife again so the new views are injected.
        return addViewToTitleBottom(getLayoutInflater().inflate(resLayout, headView, false));
    }

    public View addViewToTitleBottom(View bottomLayout) {
        headView.addView(bottomLayout);
        ButterKnife.bind(this, rootView);
        return bottomLayout;
    }

    /**
     * 重置标题布局，返回新加入的标题视图
     *
     * @param title_layout
     * @return
     */
    public View resetTitleLayout(int title_layout) {
        // Requires framed mode with a child at index 0. titleLayout keeps pointing at the removed
        // bar, so the title helpers affect that bar instead of the new view.
        headView.removeViewAt(0);
        View view = getLayoutInflater().inflate(title_layout, headView, false);
        headView.addView(view, 0);
        return view;
    }

    public void clickRight_iv(View.OnClickListener listener) {
        if (titleLayout != null)
            titleLayout.clickRight_iv(listener);
    }

    public TitleLayout clickRight_2tv(String FirstTextTitle, String SecontTextTitle, TitltClick titltClick) {
        if (titleLayout != null)
            titleLayout.clickRight_2tv(FirstTextTitle, SecontTextTitle, titltClick);
        // Returns null when there is no title bar.
        return titleLayout;
    }

    public void clickLeft_tv(int resString, View.OnClickListener listener) {
        clickLeft_tv(getString(resString), listener);
    }

    public void clickLeft_tv(String title, View.OnClickListener listener) {
        if (titleLayout != null)
            titleLayout.clickLeft_tv(title, listener);
    }

    public void clickRight_tv(int resString, View.OnClickListener listener) {
        clickRight_tv(getString(resString), listener);
    }

    public void clickRight_tv(String title, View.OnClickListener listener) {
        if (titleLayout != null)
            titleLayout.clickRight_tv(title, listener);
    }

    public void clickRight_tv(View.OnClickListener listener) {
        if (titleLayout != null)
            titleLayout.clickRight_tv(listener);
    }


    public void clickLeftAndRight_iv(int resIntLeft, int resIntRight, TitltClick click) {
        if (titleLayout != null)
            titleLayout.clickLeftAndRight_iv(resIntLeft, resIntRight, click);
    }

    public void clickRight_iv(int resIntLeft, int resIntRight, TitltClick tClick) {
        if (titleLayout != null)
            titleLayout.clickRight_iv(resIntLeft, resIntRight, tClick);
    }

    public void clickRight(int resIntLeft, String title, TitltClick tClick) {
        if (titleLayout != null)
            titleLayout.clickRight(resIntLeft, title, tClick);
    }

    public void clickLeft_iv_right_tv(int resIntLeft, int title, TitltClick tClick) {
        clickLeft_iv_right_tv(resIntLeft, getString(title), tClick);
    }

    public void clickLeft_iv_right_tv(int resIntLeft, String title, TitltClick tClick) {
        if (titleLayout != null)
            titleLayout.clickLeft_iv_right_tv(resIntLeft, title, tClick);
    }


    public void onRefreshComplete() {
        if (xRefreshView != null)
            xRefreshView.stopRefresh();
    }

    public void onLoadMoreComplete() {
        if (xRefreshView != null)
            xRefreshView.stopLoadMore();
    }

    public boolean setEnableRefresh(boolean ableRefresh) {
        if (xRefreshView != null)
            xRefreshView.setPullRefreshEnable(ableRefresh);
        return ableRefresh;
    }

    public boolean setEnableLoadMore(boolean ableLoadMore) {
        if (xRefreshView != null)
            xRefreshView.setPullLoadEnable(ableLoadMore);
        return ableLoadMore;
    }


    public void onRefresh(boolean isPullDown) {
        // Overridable. It is reached from the pull-down listener after the paging reset.
        isRefresh = true;
        getData(isRefresh);

    }


    public void onLoadMore() {
        isRefresh = false;
        getData(isRefresh);
    }

    public boolean getEnableRefreshAndLoadMore() {
        // Default that enables both pull-to-refresh and load-more.
        return true;
    }


    /**
     * 重写父类的setTitle方法
     *
     * @param titleId
     */
    @Override
    public void setTitle(int titleId) {
        // Resolves the string and updates the bar through the CharSequence overload, which also
        // calls super. The window title is therefore set twice.
        setTitle(getString(titleId));
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleLayout != null)
            titleLayout.setTitle(title);
        super.setTitle(title);

    }

    public String setTitle(Object object) {
        if (titleLayout != null)
            titleLayout.setTitle(object);
        // Returns a non-empty String as is and resolves an Integer as a string resource id. An
        // empty String and any other object fall through to toString(), so "" returns "". The
        // object must be non-null.
        if (object instanceof String) {
            if (!TextUtils.isEmpty(object.toString())) {
                return object.toString();
            }
        } else if (object instanceof Integer) {
            return getString((Integer) object);
        }
        return object.toString();
    }

    public void setTitleDrawable(int resId, CharSequence title) {
        if (titleLayout != null)
            titleLayout.setTitleDrawable(resId, title);
    }

    public View addViewToBottom(int resId) {
        View baseView = getLayoutInflater().inflate(resId, null);
        // Requires framed mode; baseBootomLayout is null in root-view mode.
        baseBootomLayout.addView(baseView);
        return baseView;
    }


    /**
     * 基本设置 只设置 图标 ，点击监听
     *
     * @param clickListener
     */
    public void clickBack(View.OnClickListener clickListener) {
        // Icon resource 0 is passed along with the listener.
        clickBack(0, clickListener);
    }

    /**
     * 基本设置 只设置 图标 ，点击监听
     *
     * @param resid
     */
    public void clickBack(int resid) {
        clickBack(resid, backListenr);
    }

    /**
     * Default back action, used whenever clickBack receives a null listener.
     */
    public View.OnClickListener backListenr = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            finish();
        }
    };

    public void clickBack(int resid, View.OnClickListener clickListener) {
        if (titleLayout != null)
            titleLayout.clickLeft_iv(resid, clickListener == null ? backListenr : clickListener);
    }


    public TitleLayout getTitleLayout() {
        return this.titleLayout;
    }

    public void clickLeft_iv(int resid, View.OnClickListener clickListener) {
        if (titleLayout != null)
            titleLayout.clickLeft_iv(resid, clickListener);
    }

    public void clickRight_iv(int resid, View.OnClickListener clickListener) {
        if (titleLayout != null)
            titleLayout.clickRight_iv(resid, clickListener);
    }

    public static void GoBigPicAct(String datasString) {
        // Wraps a single URL into a one-item list opened at position 0.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(datasString);
        GoBigPicAct(0, imgList);
    }

    public static void GoBigPicAct(int mPosition, String[] datasString) {
        // A null or empty array is ignored.
        if (datasString != null && datasString.length > 0)
            GoBigPicAct(mPosition, new ArrayList<>(Arrays.asList(datasString)));
    }

    public static void GoBigPicAct(int mPosition, ArrayList<String> datasString) {
        if (datasString != null) {
            datasString.size();
        }
    }

    public boolean showLoadingView() {
        return false;
    }
}
