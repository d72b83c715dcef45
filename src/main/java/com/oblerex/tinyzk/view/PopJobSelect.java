/*
 * Builds a popup holding a LoopView wheel, a title, up to three optional text options, and cancel
 * and confirm buttons. The constructor creates it, then chained setters that return this
 * (setDatas, setTitle, setSelect1TV to setSelect3TV, setItemOnClick) set it up before one of the
 * show methods runs. Confirm reports loopView.getSelectedItem() to OnClickGetValue and dismisses;
 * cancel and taps on the root view go to this class's own onClick, which only dismisses. The
 * location array is shared by both showPopupWindow overloads and overwritten on each call.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.ScreenUtils;
import com.weigan.loopview.LoopView;

import java.util.List;

public class PopJobSelect extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private View mView;
    private TextView pop_title_tv, pop_select1_tv, pop_select2_tv, pop_select3_tv;
    private TextView pop_cancel_tv, pop_sure_tv;
    private LoopView loopView;
    /**
     * Reused buffer for getLocationOnScreen: index 0 holds x and index 1 holds y.
     */
    int[] location = new int[2];
    OnClickGetValue clickGetValue;

    public PopJobSelect(Context mContext, OnClickGetValue clickGetValue) {

        this.mContext = mContext;
        this.clickGetValue = clickGetValue;
        layoutInflater = LayoutInflater.from(mContext);
        mView = layoutInflater.inflate(R.layout.popup_select, null);
        pop_title_tv = mView.findViewById(R.id.pop_title_tv);
        pop_select1_tv = mView.findViewById(R.id.pop_select1_tv);
        pop_select2_tv = mView.findViewById(R.id.pop_select2_tv);
        pop_select3_tv = mView.findViewById(R.id.pop_select3_tv);
        pop_sure_tv = mView.findViewById(R.id.pop_sure_tv);
        loopView = mView.findViewById(R.id.year_pv);
        pop_cancel_tv = mView.findViewById(R.id.pop_cancel_tv);
        pop_cancel_tv.setOnClickListener(this);
        // The root view and cancel both use the onClick below.
        mView.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Dialog);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // With no clickGetValue set, confirm only dismisses.
        pop_sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickGetValue != null)
                    clickGetValue.getValue(loopView.getSelectedItem());
                dismiss();
            }
        });
    }


    /**
     * The confirm callback reports an index into this list.
     */
    public PopJobSelect setDatas(List<String> datas) {
        loopView.setItems(datas);
        return this;
    }

    /**
     * Null or empty text keeps the title already in the layout.
     */
    public PopJobSelect setTitle(String text) {
        if (!TextUtils.isEmpty(text))
            pop_title_tv.setText(text);
        return this;
    }

    /**
     * The option becomes visible even with empty text. With a listener, the popup dismisses before
     * the listener runs, so the listener sees it closed. A null listener leaves any existing click
     * listener on the view.
     */
    public PopJobSelect setSelect1TV(String text, final View.OnClickListener listener) {
        pop_select1_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text))
            pop_select1_tv.setText(text);
        if (listener != null)
            pop_select1_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
        return this;
    }

    /**
     * Same rules as setSelect1TV, for the third option.
     */
    public PopJobSelect setSelect3TV(String text, final View.OnClickListener listener) {
        pop_select3_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text))
            pop_select3_tv.setText(text);
        if (listener != null)
            pop_select3_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
        return this;
    }

    /**
     * Same rules as setSelect1TV, for the second option.
     */
    public PopJobSelect setSelect2TV(String text, final View.OnClickListener listener) {
        pop_select2_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(text))
            pop_select2_tv.setText(text);
        if (listener != null)
            pop_select2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
        return this;
    }

    /**
     * Shows options one and two and sets their listeners without changing their text. A null
     * listener leaves that option's earlier listener, for example one set by setSelect1TV, in
     * place.
     */
    public PopJobSelect setItemOnClick(final View.OnClickListener listener1, final View.OnClickListener listener2) {
        pop_select1_tv.setVisibility(View.VISIBLE);
        pop_select2_tv.setVisibility(View.VISIBLE);
        if (listener1 != null)
            pop_select1_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener1 != null) {
                        dismiss();
                        listener1.onClick(v);
                    }
                }
            });
        if (listener2 != null)
            pop_select2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener2 != null) {
                        dismiss();
                        listener2.onClick(v);

                    }
                }
            });
        return this;
    }

    /**
     * Drops the popup directly below v with no offset.
     */
    public void show(View v) {
        this.showAsDropDown(v, 0, 0);
    }


    @Override
    public void onClick(View v) {
        dismiss();

    }

    //自定义接口
    public interface OnClickGetValue {
        /**
         * position is the index currently selected on the wheel.
         */
        public void getValue(int position);


    }


    /**
     * Places the popup with Gravity.LEFT at the anchor's on-screen x and a y of -500, whichever
     * half of the screen the anchor is in.
     */
    public void showPopupWindow(View view) {
        // 获取位置
        view.getLocationOnScreen(location);
        mView.measure(0, 0);  //可以测量出popHeight和poWidth
        if (location[1] > (ScreenUtils.getScreenHeight() / 2 + 100)) {
            this.showAtLocation(view, Gravity.LEFT, location[0], -500);
        } else {
            this.showAtLocation(view, Gravity.LEFT, location[0], -500);

        }
    }

    /**
     * Example: with screen height 1920 the threshold is 1060. An anchor at y=1200 gets the popup
     * at screen y 1200 minus its measured height, so it sits above the anchor; an anchor at y=500
     * gets a drop-down below it.
     */
    public void showPopupWindow(View btn, View imageView_shadow) {
        // 获取位置
        btn.getLocationOnScreen(location);
        // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight gives the content's natural
        // height before the popup is shown.
        mView.measure(0, 0);  //可以测量出popHeight和poWidth
        // Shows the caller's shadow view along with the popup.
        imageView_shadow.setVisibility(View.VISIBLE);


        //显示在正上方
        if (location[1] > (ScreenUtils.getScreenHeight() / 2 + 100)) {
            //减去popHeight，防止位于屏幕底部时显示不完全
            this.showAtLocation(btn, Gravity.NO_GRAVITY, location[0], location[1] - mView.getMeasuredHeight());
        } else {

            this.showAsDropDown(btn, 0, 0);
        }


    }


}
