/*
 * Detects the soft keyboard opening and closing by measuring the window's visible frame after each
 * global layout of the decor view. The first layout records a baseline height; later layouts
 * report a drop or rise of more than 200 px to the listener and make the new height the baseline,
 * while smaller changes are ignored.
 */
package com.lb.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：比较窗口可见区域高度的变化。
 */
public class SoftKeyBoardListener {
    /** A smaller change of the visible height is not taken for the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    /**
     * Last baseline height of the visible frame; 0 means no layout has been seen yet.
     */
    private int visibleHeight;

    public SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                } else if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    // The reported keyboard height is the visible height lost, e.g. 1800 to 1000
                    // px gives 800.
                    listener.keyBoardShow(visibleHeight - height);
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(height - visibleHeight);
                    visibleHeight = height;
                }
            }
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
