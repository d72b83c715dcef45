/*
 * Base fragment that registers with BusUtils when its view is created and unregisters in
 * onDestroy. It creates the shared bundle and intent fields only if they are still null. It
 * records visibility from setUserVisibleHint or from onHiddenChanged, chosen by apiCallType, and
 * only while attached. It also offers a loading dialog, click binding by id, activity launches
 * from the host activity, and child fragment insertion.
 */
package com.lb.baselib.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.MyLoading;

public abstract class AppFt extends Fragment implements View.OnClickListener{



    /**
     * Static, so every AppFt instance shares it and it holds the time of the last onCreateView of
     * any fragment.
     */
    public static long startTime;//onCreateView调用时间
    public View rootView;


    public Bundle bundle;
    public Intent intent;

    public boolean isRefresh;

    /**
     * Set to 1, only onHiddenChanged updates isHidden; set to 2, only setUserVisibleHint updates
     * isVisible; any other value updates neither.
     */
    protected int apiCallType = 2;//1 按onHiddenChanged判断，2 按setUserVisibleHint判断
    private boolean isHidden;

    private boolean isVisible;
    /**
     * Set in onAttach and cleared in onDetach; a visibility hint that arrives while it is false is
     * dropped.
     */
    private boolean isAttached = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * 设置沉浸式状态栏
     */
    public void initSystemBar() {
        // setStatusBarColor exists only from API 21, so older devices get no change. getActivity()
        // must be non-null here, so call this only while attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            //两个标志一块使用，而不是单独使用，否则页面会内容会向上偏移状态栏高度
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Lg.e("----cls--fragment--"+this.getClass().getSimpleName());




        BusUtils.register(this);
        startTime = System.currentTimeMillis();
        // The null checks keep any bundle or intent a subclass set earlier when the view is
        // recreated.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (intent == null) {
            intent = new Intent();
        }
        // Fragment's default returns no view unless a layout was given to its constructor, so
        // subclasses that inflate a layout override this and call super to keep the registration
        // and setup steps.
        return super.onCreateView(inflater, container, savedInstanceState);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (apiCallType == 2) {
            if (isAttached) {
                isVisible = isVisibleToUser;
            }
        }
    }




    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        BusUtils.unregister(this);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        isAttached = true;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (apiCallType == 1) {
            this.isHidden = hidden;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 显示dialog
     */
    public void showLoadingDialog() {
        // The dialog is obtained for the host activity before show is called.
        MyLoading.getLoadingDialog(getActivity());
        MyLoading.show();
    }

    /**
     * 关闭加载图标
     */
    public void dissmissDialog() {
        MyLoading.dismiss();
    }



    /**
     * If an id is not found under rootView, bindView returns null and setOnClickListener throws
     * NullPointerException.
     */
    public void setOnClickListener(View rootView, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            bindView(rootView, id).setOnClickListener(this);
        }
    }



    /**
     * 通过id获取控件
     */
    public <VT extends View> VT bindView(View rootView,int id) {
        // The cast to VT is unchecked, so asking for the wrong view type fails with
        // ClassCastException where the result is assigned.
        return rootView.findViewById(id);
    }


    //*******************************************************************Fragment跳转Activity******************************************************************************

    public final void forward(Class<?> clz) {
        forward(clz, null);
    }

    public final void forward(Class<?> clz, Bundle bundle) {
        forward(clz, bundle, -1);
    }

    public final void forward(Class<?> clz, int requestCode) {
        forward(clz, null, requestCode);
    }

    public final void forward(Class<?> clz, Bundle bundle, int requestCode) {
        forward(clz, bundle, requestCode, -1);
    }

    public final void forward(Class<?> clz, int flags, Bundle bundle) {
        forward(clz, bundle, -1, flags);
    }

    /**
     * The intent uses the host activity as its context, but starting it through the fragment sends
     * any result back to this fragment's onActivityResult.
     */
    public final void forward(Class<?> clz, Bundle bundle, int requestCode, int flags) {
        if (clz == null) return;
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flags != -1) {
            intent.addFlags(flags);
        }
        if (requestCode != -1) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }




    /**
     * 往子Fragment中添加Fragment
     */
    public void addFragment(int layId, Fragment fragment) {

        // The child manager ties the added fragment to this fragment's lifecycle, so layId must be
        // inside this fragment's view.
        getChildFragmentManager().beginTransaction().add(layId, fragment).commit();

    }


    /**
     * 是否显示头部
     */
    public boolean showTitleBar(){
        // Defaults to false here, while AppAct defaults showTitleBar to true.
        return false;
    }

    /**
     * 是否整个缩放
     */
    public boolean isLayoutScale(){
        return false;
    }

    /**
     * 头部是否使用缩放
     */
    public boolean isTitleLayoutScale(){
        return false;
    }

    /**
     * 是否将内容加入ScrollView中
     */
    public boolean isAddViewToSV(){
        return false;
    }


    /**
     * 重新访问
     */
    public boolean isNeedRefresh(){

        return false;
    }




    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {

    }

}
