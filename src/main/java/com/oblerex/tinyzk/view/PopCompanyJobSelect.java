/*
 * Shows a full-width popup list of SearchBean names below an anchor view, with the popup height
 * set to the screen space left under that anchor. The constructor reads the anchor's on-screen
 * position, so the anchor must already be laid out. updateData fills the adapter, and
 * setOnItemClickListener both sets the row listener and shows the popup if it is not showing,
 * which makes it the call that opens the list.
 */
package com.oblerex.tinyzk.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.lb.baselib.base.CommonAdapter;
import com.lb.baselib.base.ViewHolder;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.ScreenUtils;

import java.util.List;

public class PopCompanyJobSelect extends PopupWindow {
    Activity context;
    View rootView;
    ListView lv;
    MyAdapter adapter;
    View parent;

    public PopCompanyJobSelect(Activity context, View parent) {
        super(context);

        this.context = context;
        this.parent = parent;

        this.rootView = LayoutInflater.from(context).inflate(
                R.layout.pop_compnay_job, null);

        this.lv = rootView.findViewById(R.id.lv);
        setContentView(this.rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 获取点击tag的坐标位置
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Example: screen height 1920, anchor top at 300 and anchor height 100 give 1520 pixels
        // for the popup.
        int spaceBelow = ScreenUtils.getScreenHeight() - location[1] - parent.getHeight();
        Lg.e("---ScreenUtils.getScreenHeight()---" + ScreenUtils.getScreenHeight());
        setHeight(spaceBelow);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        this.lv.setAdapter(adapter = new MyAdapter(context));

        // A tap on the root view dismisses the popup.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public PopCompanyJobSelect updateData(List<SearchBean> data) {
        // Changes the caller's list: the 全部 entry goes in at index 0, so list positions are one
        // higher than the indexes in the data passed in.
        data.add(0, new SearchBean("全部"));
        adapter.addData(data);
        return this;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        lv.setOnItemClickListener(listener);
        if (!isShowing()) {
            // The 8dp offset is converted to pixels before the drop-down is placed under the
            // stored anchor.
            this.showAsDropDown(parent, 0, ScreenUtils.dp2px(8.0F));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    class MyAdapter extends CommonAdapter<SearchBean> {
        public MyAdapter(Activity context) {
            super(context, R.layout.item_city);
        }

        @Override
        public void convert(ViewHolder holder, int position, SearchBean searchBean) {
            holder.setTextBg(R.id.city_tv, searchBean.name, R.color.white);
        }
    }

    /**
     * Shows the popup below any given view with a fixed 20-pixel offset, ignoring the stored
     * anchor.
     */
    public void showDownPop(View view) {
        this.showAsDropDown(view, 0, 20);

    }
}
