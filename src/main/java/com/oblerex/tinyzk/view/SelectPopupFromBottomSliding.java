/*
 * A bottom-anchored popup that fills the screen over a translucent dark backdrop and shows a wheel
 * picker (LoopView) loaded from a list of strings, plus up to three optional text buttons. The
 * constructor runs init, which inflates the layout, makes cancel and the backdrop dismiss the
 * popup, and makes the confirm button report the wheel's selection. The callers then chain the
 * setters, which all return this, before calling show. The confirm handler looks up the wheel's
 * selected index in datas, so setDatas should run before the user can confirm.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class SelectPopupFromBottomSliding extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private LinearLayout mView;
    private TextView pop_select1_tv, pop_select2_tv, pop_select3_tv,
            pop_sure_tv, pop_title_tv, pop_cancel_tv;
    private LoopView loopView;
    /**
     * Optional; when null, confirm only dismisses the popup.
     */
    OnClickGetValue clickGetValue;

    /**
     * The list the wheel displays; confirm maps the wheel index back into this same list, so it
     * must stay in step with what LoopView was given.
     */
    List<String> datas = new ArrayList<>();

    public SelectPopupFromBottomSliding(Context context) {
        mContext = context;
        init();
    }

    public SelectPopupFromBottomSliding(Context context, OnClickGetValue clickGetValue) {
        mContext = context;
        this.clickGetValue = clickGetValue;
        init();
    }


    private void init() {
        layoutInflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the root's own layout params are not applied; the popup's
        // size comes from setWidth and setHeight below.
        mView = (LinearLayout) layoutInflater.inflate(R.layout.popup_select, null);
        pop_title_tv = mView.findViewById(R.id.pop_title_tv);
        pop_select1_tv = mView.findViewById(R.id.pop_select1_tv);
        pop_select2_tv = mView.findViewById(R.id.pop_select2_tv);
        pop_select3_tv = mView.findViewById(R.id.pop_select3_tv);
        pop_sure_tv = mView.findViewById(R.id.pop_sure_tv);
        loopView = mView.findViewById(R.id.year_pv);
        pop_cancel_tv = mView.findViewById(R.id.pop_cancel_tv);
        pop_cancel_tv.setOnClickListener(this);

        // A tap on the content root itself, rather than on a child that handles clicks, dismisses
        // the popup just like cancel.
        mView.setOnClickListener(this);

        setContentView(mView);
        // Both dimensions are MATCH_PARENT so the popup covers the screen and the background
        // colour below acts as a dim layer behind the panel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow takes key events, so the back key dismisses it.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        pop_sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three overloads are called in this order; for ["a","b","c"] with index 2
                // selected, this calls getValue(2), then getValue("c"), then getValue(2, "c").
                if (clickGetValue != null) {
                    clickGetValue.getValue(loopView.getSelectedItem());
                    clickGetValue.getValue(datas.get(loopView.getSelectedItem()));
                    clickGetValue.getValue(loopView.getSelectedItem(), datas.get(loopView.getSelectedItem()));
                }
                // Dismisses whether or not a callback was set.
                dismiss();
            }
        });
    }

    /**
     * Keeps the same list reference that the wheel gets, so that confirm's datas.get(index)
     * matches the displayed item.
     */
    public SelectPopupFromBottomSliding setDatas(List<String>datas) {
        this.datas = datas;
        loopView.setItems(datas);
        return this;
    }

    public SelectPopupFromBottomSliding setSelectPostion(int pos) {
        loopView.setCurrentPosition(pos);
        return this;
    }
    /**
     * Uses indexOf, so a value absent from datas gives -1, and that -1 is passed to the wheel as
     * is.
     */
    public SelectPopupFromBottomSliding setSelectPostion(String value) {
        loopView.setCurrentPosition(datas.indexOf(value));
        return this;
    }

    /**
     * A null or empty title leaves the title text from the layout in place.
     */
    public SelectPopupFromBottomSliding setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            pop_title_tv.setText(title);
        return this;
    }

    /**
     * Makes the first button visible; its listener runs after dismiss, so the popup is already
     * closing when the listener is called.
     */
    public SelectPopupFromBottomSliding setSelect1TV(String title, final View.OnClickListener listener) {
        pop_select1_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title))
            pop_select1_tv.setText(title);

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
     * Same as setSelect1TV, for the third button.
     */
    public SelectPopupFromBottomSliding setSelect3TV(String title, final View.OnClickListener listener) {
        pop_select3_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title))
            pop_select3_tv.setText(title);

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
     * Same as setSelect1TV, for the second button.
     */
    public SelectPopupFromBottomSliding setSelect2TV(String title, final View.OnClickListener listener) {
        pop_select2_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title))
            pop_select2_tv.setText(title);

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
     * Shows the first two buttons and keeps their layout text; each non-null listener runs after
     * dismiss.
     */
    public SelectPopupFromBottomSliding setItemOnClick(final View.OnClickListener listener1, final View.OnClickListener listener2) {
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
     * The anchor only supplies the window to attach to; the popup is placed at the bottom centre
     * with no offset.
     */
    public void show(View v) {
        showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shared by the cancel button and the content root.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Every overload is an empty default, so a subclass overrides only the forms it needs.
     */
    public static abstract class OnClickGetValue {
        public void getValue(String value) {
        }

        public void getValue(int pos) {
        }

        public void getValue(int pos, String value) {
        }
    }
}
