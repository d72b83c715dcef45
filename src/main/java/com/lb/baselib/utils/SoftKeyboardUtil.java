/*
 * Hides or shows the soft keyboard through InputMethodManager, attaches a SoftKeyBoardListener to
 * an activity, and resizes activity content to stay above the keyboard. assistActivity changes the
 * layout height of the first child of android.R.id.content on every global layout.
 */
package com.lb.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示、隐藏与监听
 */
public class SoftKeyboardUtil {

    public static void hideSoftInputMode(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so the keyboard can still be
        // hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInputMode(View view) {
        // showSoftInput acts only on the focused view, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void softKeyboardStateListener(Activity activity, SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener) {
        // The new listener stays registered as the decor view's layout observer, so the instance
        // need not be kept.
        new SoftKeyBoardListener(activity, listener);
    }

    /**
     * Keeps the content above the keyboard where adjustResize does not (full-screen or
     * translucent status bar): while the keyboard is up, the content view ends at the top of it.
     */
    public static void assistActivity(Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        final View child = ((ViewGroup) content).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int[] location = new int[2];
                content.getLocationOnScreen(location);
                int rootHeight = content.getRootView().getHeight();
                // The keyboard counts as up when more than a quarter of the root view lies below
                // the visible frame; the child then ends at the frame bottom, e.g. root 2000,
                // bottom 1200, content top 80 gives height 1120.
                int height = rootHeight - r.bottom > rootHeight / 4
                        ? r.bottom - location[1] : ViewGroup.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp.height != height) {
                    lp.height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
