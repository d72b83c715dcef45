/*
 * Builds the loading dialog in code: a rounded, translucent black box with a spinner above the
 * text, on a transparent window with no title. The dialog and the Context it was built for live in
 * static fields; show and dismiss act on whichever dialog is kept and do nothing when there is
 * none.
 */
package com.lb.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog of the process. getLoadingDialog picks the screen it shows on and keeps
 * the same dialog while that screen stays the same; show and dismiss may be called any number of
 * times.
 */
public class MyLoading {
    private static Dialog dialog;
    /**
     * Context the current dialog belongs to, compared by identity to decide whether to rebuild.
     */
    private static Context owner;

    public static Dialog getLoadingDialog(Context context) {
        if (dialog == null || owner != context) {
            // An old dialog still showing on another screen is closed before it is replaced.
            dismiss();
            owner = context;
            dialog = new Dialog(context);
            // Sizes are given in dp and scaled by density, e.g. 20 dp at density 3 is 60 px of
            // padding.
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (20 * dp);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xcc000000);
            bg.setCornerRadius(8 * dp);
            box.setBackground(bg);
            box.addView(new ProgressBar(context));
            TextView tv = new TextView(context);
            tv.setText("加载中...");
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, (int) (10 * dp), 0, 0);
            box.addView(tv);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    public static void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
