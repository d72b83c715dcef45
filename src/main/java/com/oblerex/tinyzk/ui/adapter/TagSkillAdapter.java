/*
 * Builds text chips for skill tags, each able to carry a right-hand delete icon. getView styles a
 * chip from the clickable and showDrawableRight flags, then restyles it on the two job details
 * screens, where required tags turn blue and industry experience tags gain a year requirement. A
 * lift of the finger over the icon opens a dialog; when it closes, the position is posted under
 * "del_skill" and that index leaves the caller's list.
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
import com.oblerex.tinyzk.ui.guidemode.GuideJobDetailsAct;
import com.oblerex.tinyzk.ui.jobmarket.JobDetailsAct;
import com.oblerex.tinyzk.ui.my.LogoutAppDialog;
import com.lb.baselib.utils.BusUtils;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.flowlayout.FlowLayout;
import com.lb.baselib.view.flowlayout.TagAdapter;
import com.lb.baselib.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TagSkillAdapter extends TagAdapter<SearchBean> {
    Context context;
    boolean clickable = true;
    /**
     * Set only by the TagFlowLayout constructor, and read only on the job details screens.
     */
    boolean isIndustryExperience;
    boolean showDrawableRight;
    List<SearchBean> datas;

    /**
     * No list is kept, so datas stays null and a deletion only posts the bus event.
     */
    public TagSkillAdapter(Activity context, TagFlowLayout tagFlowLayout, boolean isIndustryExperience) {
        super(tagFlowLayout);
        this.context = context;
        this.isIndustryExperience = isIndustryExperience;
    }

    /**
     * showDrawableRight stays false here, so these chips never show the delete icon.
     */
    public TagSkillAdapter(Context context, List<SearchBean> datas, boolean clickable) {
        super(datas);
        this.context = context;
        this.clickable = clickable;
        this.datas = datas;
    }

    public TagSkillAdapter(Context context, List<SearchBean> datas, boolean clickable, boolean showDrawableRight) {
        super(datas);
        this.context = context;
        this.clickable = clickable;
        this.showDrawableRight = showDrawableRight;
        this.datas = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, SearchBean bean) {
        TextView tv;
        // Always inflated without a parent, so the layout parameters on the item's root are not
        // applied.
        tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, null);
        if (!clickable) {
            tv.setBackgroundResource(R.drawable.shape_gray_f1f1f1_bg);
            tv.setTextColor(context.getResources().getColor(R.color.black_2c2c2c));
            tv.setTextSize(11);
        }
        if (showDrawableRight) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.del_ic);
            // Bounds must be set before setCompoundDrawables, or the icon is drawn with no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }
        tv.setText(bean.name);
        // Runs after the clickable styling and overrides its background, colour and size on these
        // two screens.
        if (context instanceof JobDetailsAct || context instanceof GuideJobDetailsAct) {
            tv.setBackgroundResource(R.drawable.shape_gray_f9f9f9_bg);
            tv.setTextColor(context.getResources().getColor(bean.must ? R.color.blue : R.color.black_2c2c2c));
            tv.setTextSize(11);
            if (isIndustryExperience) {
                // A year of 0 appends the 不限 text; a year of 3 gives the name followed by "3年及以上".
                tv.setText(bean.name + (bean.year == 0 ? "  不限" : bean.year + "年及以上"));
            }
        }
        tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 is the right drawable; the final false leaves the touch unconsumed.
                Drawable drawable = tv.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                // Same threshold as the chip list: x >= width - right padding - icon width, on
                // the lift of the finger only.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getX() >= (tv.getWidth() - tv.getPaddingRight() - drawable.getIntrinsicWidth())) {
                    Lg.e("-------点击了----------");
                    delSkillTag(position);
                }
                return false;
            }
        });
        return tv;
    }

    /**
     * On close the listener dismisses the dialog and posts the position before removing anything,
     * so the event goes out even when datas is null.
     */
    private void delSkillTag(int position) {
        new LogoutAppDialog(context, new LogoutAppDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                BusUtils.post("del_skill", position);
                if (datas != null) {
                    datas.remove(position);
                    notifyDataChanged();
                }
            }
        }).showDialog().setMsg("确定要删除该技能标签吗?");
    }
}
