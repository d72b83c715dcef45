package com.oblerex.tinyzk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.ScreenUtils;

import java.util.List;

/**
 * A row of tabs above a content view. Tapping tab i shows popupViews[i] over the content on a
 * dim mask; tapping the same tab again, or the mask, closes it.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TAB_COLOR = 0xFF333333;

    private final LinearLayout tabLayout;
    private final FrameLayout containerView;
    private final View maskView;
    private final FrameLayout popupLayout;
    /** Index of the open tab, -1 when closed. */
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(44));
        View line = new View(context);
        line.setBackgroundColor(0xFFF1F1F1);
        addView(line, LayoutParams.MATCH_PARENT, 1);

        // Content at the bottom, then the mask, then the popup panels on top.
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        maskView = new View(context);
        maskView.setBackgroundColor(0x88000000);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupLayout = new FrameLayout(context);
        popupLayout.setVisibility(GONE);
    }

    /** One tab per text; popupViews[i] is the panel of tab i. */
    public void setDropDownMenu(List<String> tabTexts, View contentView, View... popupViews) {
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setTextColor(TAB_COLOR);
            tab.setText(tabTexts.get(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        containerView.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        containerView.addView(maskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupLayout.addView(popup, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        containerView.addView(popupLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Hides the open panel, if any. */
    public void closeMenu() {
        if (current == -1) return;
        showTab(current, false);
        current = -1;
        maskView.setVisibility(GONE);
        popupLayout.setVisibility(GONE);
    }

    /** Opens tab index's panel, or closes it when it is the open one. */
    private void switchMenu(int index) {
        if (index == current) {
            closeMenu();
            return;
        }
        if (current != -1) showTab(current, false);
        current = index;
        showTab(index, true);
        maskView.setVisibility(VISIBLE);
        popupLayout.setVisibility(VISIBLE);
    }

    private void showTab(int index, boolean open) {
        ((TextView) tabLayout.getChildAt(index))
                .setTextColor(open ? getResources().getColor(R.color.blue) : TAB_COLOR);
        popupLayout.getChildAt(index).setVisibility(open ? VISIBLE : GONE);
    }
}
