/*
 * Builds one text chip per SearchBean for a flow layout and turns a lift of the finger on a chip's
 * right-hand icon into a deletion. getView styles the chip from the clickable and
 * showDrawableRight flags, then attaches the touch listener. Inside IndustrySelectionAct a hit
 * posts "del_industry" and drops the item at once. Elsewhere it goes through a dialog that posts
 * "del_skill" with the position and drops that index from the caller's list.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.bean.SearchBean;
import com.oblerex.tinyzk.ui.login.IndustrySelectionAct;
import com.oblerex.tinyzk.ui.my.LogoutAppDialog;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.flowlayout.FlowLayout;
import com.lb.baselib.view.flowlayout.TagAdapter;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TagSelectedListAdapter extends TagAdapter<SearchBean> {
    Context context;
    /**
     * When false, chips get the grey background, dark text and 11sp size in place of the layout's
     * own style.
     */
    boolean clickable = true;
    /**
     * When true, each chip shows the delete icon on its right, which is the only thing the touch
     * listener reacts to.
     */
    boolean showDrawableRight;
    /**
     * The caller's own list, so removals here change it too; it stays null under the TagFlowLayout
     * constructor.
     */
    List<SearchBean> datas;

    /**
     * With no list, datas stays null and showDrawableRight false, so chips show no delete icon.
     */
    public TagSelectedListAdapter(Activity context, TagFlowLayout tagFlowLayout ) {
        super(tagFlowLayout);
        this.context = context;
    }
    public TagSelectedListAdapter(Context context, List<SearchBean> datas) {
        super(datas);
        this.context = context;
        this.datas=datas;
    }
    public TagSelectedListAdapter(Context context, List<SearchBean> datas, boolean clickable) {
        super(datas);
        this.context = context;
        this.clickable = clickable;
        this.datas=datas;
    }
    public TagSelectedListAdapter(Context context, List<SearchBean> datas, boolean clickable, boolean showDrawableRight) {
        super(datas);
        this.context = context;
        this.clickable = clickable;
        this.showDrawableRight = showDrawableRight;
        this.datas=datas;
    }
    @Override
    public View getView(FlowLayout parent, int position, SearchBean item) {
        TextView tv;
        if (context instanceof IndustrySelectionAct) {
            // Inflating with no parent drops the layout parameters set on the item's root element;
            // other screens inflate against the flow layout and keep them.
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        } else {
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent,false);
        }
        if (!clickable) {
            tv.setBackgroundResource(R.drawable.shape_gray_f1f1f1_bg);
            tv.setTextColor(context.getResources().getColor(R.color.black_2c2c2c));
            tv.setTextSize(11);
        }
        if (showDrawableRight) {
            // setCompoundDrawables draws only within bounds already set, so the minimum size is
            // applied first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.del_ic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }
        tv.setText(item.name);
        tv.setOnTouchListener(new View.OnTouchListener() {
            // Index 2 is the right drawable; returning false leaves the touch unconsumed for the
            // view's own handling.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Drawable drawable = tv.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                // A touch counts as a delete when x reaches the icon plus right padding. For
                // example, width 200, padding 10 and icon 30 give x >= 160. Only the lift of the
                // finger counts, so one tap deletes once.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() >= (tv.getWidth() - tv.getPaddingRight() - drawable.getIntrinsicWidth())) {
                    Lg.e("-------点击了----------");
                    if (context instanceof IndustrySelectionAct) {
                        if (datas!=null) {
                            // The item is deselected before it is posted and removed by reference.
                            BusUtils.post("del_industry", item.setSelected(false));
                            datas.remove(item);
                            notifyDataChanged();
                        }
                    }else {
                        delSkillTag(position);
                    }
                }
                return false;
            }
        });
        return tv;
    }
    private void delSkillTag(int position) {
        new LogoutAppDialog(context, new LogoutAppDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                BusUtils.post("del_skill", position);
                if (datas!=null) {
                    // Removes by index: position 2 in a five-item list drops the third item and
                    // shifts the last two down.
                    datas.remove(position);
                    notifyDataChanged();
                }
            }
        }).showDialog().setMsg("确定要删除该标签吗?");
    }
}
