/*
 * A full-screen popup with a title, up to three option rows and a cancel row, shown at the bottom
 * of the window. Callers construct it, chain setTitle and the option setters (each returns this),
 * then call show. Each option listener set through these methods dismisses the popup first and
 * then runs the caller's listener. The cancel row and any tap on the root view outside a child
 * that handles clicks go through onClick, which only dismisses.
 */
package com.lb.baselib.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lb.baselib.R;

public class PopupFromBottomSliding extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private LayoutInflater layoutInflater;
    private TextView pop_select1_tv, pop_select2_tv,pop_select3_tv, pop_cancel_tv, pop_title_tv;


    public PopupFromBottomSliding(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the layout's root size attributes are not applied; the
        // popup's own width and height below decide its size instead.
        mView = layoutInflater.inflate(R.layout.popup_personal_slide_from_bottom, null);

        pop_title_tv = mView. findViewById(R.id.pop_title_tv);
        pop_select1_tv = mView. findViewById(R.id.pop_select1_tv);
        pop_select2_tv = mView. findViewById(R.id.pop_select2_tv);
        pop_select3_tv = mView. findViewById(R.id.pop_select3_tv);
        pop_cancel_tv = mView. findViewById(R.id.pop_cancel_tv);

        // The root covers the whole popup, so tapping the dimmed area around the option rows
        // closes it the same way as cancel.
        pop_cancel_tv.setOnClickListener(this);
        mView.setOnClickListener(this);

        setContentView(mView);

        // Filling the window in both directions lets the background drawable dim everything behind
        // the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events such as back.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * 设置标题
     */
    public PopupFromBottomSliding setTitle(String title) {
        // A null or empty title keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            pop_title_tv.setText(title);
        }
        return this;
    }


    /**
     * 设置选项1
     */
    public PopupFromBottomSliding setSelect1TV(String title, final View.OnClickListener listener) {
        // The row is made visible even when title and listener are both empty; with a null
        // listener no click handler is attached here.
        pop_select1_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            pop_select1_tv.setText(title);
        }
        if (listener != null) {
            pop_select1_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the caller's listener runs means that listener already
                    // sees the popup closed and may open another one.
                    PopupFromBottomSliding.this.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 设置选项3
     */
    public PopupFromBottomSliding setSelect3TV(String title, final View.OnClickListener listener) {
        // Same pattern as option 1: visible, optional text, then dismiss followed by the caller's
        // listener.
        pop_select3_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            pop_select3_tv.setText(title);
        }
        if (listener != null) {
            pop_select3_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupFromBottomSliding.this.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return this;
    }
    /**
     * 设置选项2
     */
    public PopupFromBottomSliding setSelect2TV(String title, final View.OnClickListener listener) {
        // Same pattern as option 1, applied to the second row.
        pop_select2_tv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            pop_select2_tv.setText(title);
        }
        if (listener != null) {
            pop_select2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupFromBottomSliding.this.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Shows rows 1 and 2 without touching their text. Because a view keeps one click listener, a
     * non-null argument replaces any listener set earlier by setSelect1TV or setSelect2TV, while
     * null leaves that one in place.
     */
    public PopupFromBottomSliding setItemOnClick(final View.OnClickListener listener1, final View.OnClickListener listener2) {
        pop_select1_tv.setVisibility(View.VISIBLE);
        pop_select2_tv.setVisibility(View.VISIBLE);
        if (listener1 != null) {
            pop_select1_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener1 != null) {
                        PopupFromBottomSliding.this.dismiss();
                        listener1.onClick(v);
                    }

                }
            });
        }
        if (listener2 != null) {
            pop_select2_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener2 != null) {
                        PopupFromBottomSliding.this.dismiss();
                        listener2.onClick(v);
                    }
                }
            });
        }
        return this;
    }

    /**
     * The anchor view only supplies the window to attach to; the content is placed at the bottom
     * centre with no offset.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
