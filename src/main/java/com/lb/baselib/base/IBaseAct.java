/*
 * Contract for a base screen: its layout resource id, view setup, listener wiring, data loading
 * with a refresh flag, title divider flag and title content.
 */
package com.lb.baselib.base;

import android.os.Bundle;
import android.view.View;

public interface IBaseAct {

    int getContentView();

    void initView(View view, Bundle savedInstanceState);

    void setListener();

    void getData(Boolean isRefresh);

    /**
     * 是否显示标题分割线
     */
    boolean isShowTitleCuttingLine();

    /**
     * 标题内容
     */
    Object getTitles();
}
