/*
 * Builds one TextView tag per string for a flow layout. Non-clickable tags are grey and smaller,
 * and showDrawableRight adds a delete icon on the right. Lifting a finger over that icon opens a
 * confirmation dialog. On confirm, the adapter posts a del_skill bus event with the position,
 * removes the string from the list and refreshes the layout.
 */
package com.oblerex.tinyzk.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.oblerex.tinyzk.ui.login.IndustrySelectionAct;
import com.oblerex.tinyzk.ui.my.LogoutAppDialog;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.flowlayout.FlowLayout;
import com.lb.baselib.view.flowlayout.TagAdapter;

import java.util.List;

public class TagSearchKeyWordListAdapter extends TagAdapter<String> {
    Context context;
    /**
     * Same list passed to super, so removing from it here changes what the base adapter displays.
     */
    List<String> datas;
    //展示右边删除图标
    boolean showDrawableRight;
    boolean clickable = true;

    public TagSearchKeyWordListAdapter(Context context, List<String> datas, boolean clickable) {
        super(datas);
        this.context = context;
        this.clickable = clickable;
        this.datas = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, String data) {
        // Inside IndustrySelectionAct the tag is inflated with no parent, so its root layout
        // params are dropped; elsewhere the parent supplies them without attaching.
        TextView tv = (TextView) (context instanceof IndustrySelectionAct
                ? LayoutInflater.from(context).inflate(R.layout.item_tag, null)
                : LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
        if (!clickable) {
            tv.setBackgroundResource(R.drawable.shape_gray_f1f1f1_bg);
            tv.setTextColor(context.getResources().getColor(R.color.black_2c2c2c));
            // The size is 11 in scaled pixels, the unit setTextSize(float) uses.
            tv.setTextSize(11);
        }

        if (showDrawableRight) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.del_ic);
            // Bounds are required because setCompoundDrawables draws with the drawable's set
            // bounds, here its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);

        }
        tv.setText(data);

        tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right drawable. A touch deletes when x lands in the icon area,
                // e.g. width 200, padding 10, icon 30 gives x >= 160, on the lift of the finger only.
                Drawable drawableRight = tv.getCompoundDrawables()[2];
                if (drawableRight != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() >= (tv.getWidth() - tv.getPaddingRight() - drawableRight.getIntrinsicWidth())) {
                    Lg.e("-------点击了----------");
                    delSkillTag(position);
                }
                // Returning false leaves the touch to the view's normal handling.
                return false;
            }
        });
        return tv;
    }

    /**
     * Runs on both dialog buttons: it dismisses the dialog, then deletes only when confirm is
     * true.
     */
    private void delSkillTag(int index) {
        new LogoutAppDialog(context, new LogoutAppDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                // Posts the original position before the list shrinks, so listeners receive the
                // index the user saw.
                BusUtils.post("del_skill", index);
                if (datas != null) {
                    // remove(int) removes by position, which shifts every later tag down by one
                    // before the refresh.
                    datas.remove(index);
                    notifyDataChanged();
                }
            }
        }).showDialog().setMsg("确定要删除该标签吗?");

    }
}
