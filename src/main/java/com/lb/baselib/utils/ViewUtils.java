/*
 * Scales a view tree from a fixed design canvas to the current screen, and separately releases
 * drawables held by a view tree. initScreenScale reads the display size and orientation, picks a
 * factor and stores it in the shared static SCALE. relayoutViewHierarchy, scaleLayoutParams and
 * scaleViewSize then multiply sizes by that factor, so initScreenScale must run first or they
 * scale by 0. relayoutViewHierarchy walks the tree depth first and scales each view's text size,
 * padding, size and margins, so calling it twice on the same tree compounds the factor.
 * getWidthDpi and getHeightDpi report the full display size on their own.
 */
package com.lb.baselib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lb.baselib.base.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ViewUtils {

    /**
     * Short side of the design canvas in design pixels: the width divisor in portrait and the
     * height divisor in landscape.
     */
    private static final float UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH = 750;
    /**
     * Long side of the design canvas: 1334 plus the value StatusBarUtil.getStatusBarHeight returns
     * for the BaseApplication instance. It is computed once during class initialization, so that
     * instance must exist before ViewUtils is first used.
     */
    private static final float UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH = 1334 + StatusBarUtil.getStatusBarHeight(BaseApplication.getInstance());

    /**
     * Factor written by initScreenScale and read by the one-argument overloads; it stays 0 until
     * initScreenScale has run.
     */
    public static float SCALE;

    /**
     * Walks the tree depth first, detaching callbacks and clearing background and image drawables
     * so they no longer reference the views; a null view ends that branch.
     */
    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            // setBackground exists only from API 16; older releases need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(null);
            } else {
                view.setBackgroundDrawable(null);
            }
        }
        if (view instanceof ImageView) {
            ImageView img = (ImageView) view;
            if (img.getDrawable() != null) {
                img.getDrawable().setCallback(null);
                img.setImageDrawable(null);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
            // AdapterView throws UnsupportedOperationException from removeAllViews, so its
            // children are unbound but left attached.
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
            return;
        }
    }

    private ViewUtils() {
    }

    /**
     * 获取真实显示大小 - 宽
     */
    public static int getWidthDpi(final Context context) {
        // Gets the full display width in pixels from Display.getRealMetrics, which does not
        // subtract system decorations. The method is looked up by reflection, and any failure,
        // such as the method not existing on an older release, leaves the result at 0.
        int dpi = 0;
        WindowManager windowManager = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取真实显示大小 - 高
     */
    public static int getHeightDpi(final Context context) {
        // Same reflective lookup as getWidthDpi but returns heightPixels, with 0 on any failure.
        int dpi = 0;
        WindowManager windowManager = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 根据缩放比例重建View Hierarchy
     *
     * @param topView
     */
    public static void relayoutViewHierarchy(View topView) {
        // Uses the shared SCALE, so initScreenScale must have run first.
        relayoutViewHierarchy(topView, SCALE);
    }

    /**
     * 根据缩放比例重建View Hierarchy
     *
     * @param topView
     */
    public static void relayoutViewHierarchy(View topView, float scale) {
        Lg.e("-----scale----" + scale);
        // This check also ends the recursion for null entries of the child array read below.
        if (topView == null) {
            return;
        }
        scaleView(topView, scale);

        if (topView instanceof ViewGroup) {
            @SuppressWarnings("rawtypes")
            Class viewGroupClass = ViewGroup.class;
            Field field = null;
            View[] children = null;
            try {
                // Reads ViewGroup's private child array through reflection; if the field cannot be
                // read, children stays null and only topView itself is scaled.
                field = viewGroupClass.getDeclaredField("mChildren");
                field.setAccessible(true);
                children = (View[]) field.get(topView);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            int childCount = 0;
            if (children != null) {
                // Uses the array length rather than getChildCount, so any null entries in the
                // array reach the null check of the recursive call and are skipped there.
                childCount = children.length;
            }

            View childAt = null;
            for (int i = 0; i < childCount; i++) {
                childAt = children[i];
                relayoutViewHierarchy(childAt, scale);
            }
        }
    }

    /**
     * 根据缩放加权参数计算View
     *
     * @param view
     */
    private static void scaleView(View view, float scale) {
        if (view instanceof TextView) {
            resetTextSize((TextView) view, scale);
        }

        // Each padding is scaled and rounded separately, e.g. 20px at 1.44 is 28.8, stored as 29.
        view.setPadding(convertFloatToInt(view.getPaddingLeft() * scale),
                convertFloatToInt(view.getPaddingTop() * scale),
                convertFloatToInt(view.getPaddingRight() * scale),
                convertFloatToInt(view.getPaddingBottom() * scale));

        // Mutates the existing LayoutParams object in place; no setLayoutParams or requestLayout
        // call is made here.
        scaleLayoutParams(view.getLayoutParams(), scale);
    }

    public static int scaleViewSize(int size) {
        // Scales one design size by SCALE, e.g. 100 at 1.44 gives 144.
        return convertFloatToInt(size * SCALE);
    }

    public static void resetTextSize(TextView textView, float scale) {
        // getTextSize returns pixels, so setting the result in COMPLEX_UNIT_PX avoids applying the
        // sp density a second time, e.g. 30px at 1.44 becomes 43.2px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                textView.getTextSize() * scale);
    }

    public static void scaleLayoutParams(ViewGroup.LayoutParams lp) {
        scaleLayoutParams(lp, SCALE);
    }

    /**
     * 根据缩放加权参数计算LayoutParams
     *
     * @param lp
     */
    public static void scaleLayoutParams(ViewGroup.LayoutParams lp, float scale) {
        if (lp == null) {
            return;
        }
        // Only positive values are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero keep
        // their value, e.g. width 100 at 1.5 becomes 150.
        if (lp.width > 0) {
            lp.width = convertFloatToInt(lp.width * scale);
        }
        if (lp.height > 0) {
            lp.height = convertFloatToInt(lp.height * scale);
        }
        // Margins follow the same rule: zero and negative margins are left unchanged.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            if (((ViewGroup.MarginLayoutParams) lp).leftMargin > 0) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = convertFloatToInt(((ViewGroup.MarginLayoutParams) lp).leftMargin * scale);
            }
            if (((ViewGroup.MarginLayoutParams) lp).rightMargin > 0) {
                ((ViewGroup.MarginLayoutParams) lp).rightMargin = convertFloatToInt(((ViewGroup.MarginLayoutParams) lp).rightMargin * scale);
            }
            if (((ViewGroup.MarginLayoutParams) lp).topMargin > 0) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin = convertFloatToInt(((ViewGroup.MarginLayoutParams) lp).topMargin * scale);
            }
            if (((ViewGroup.MarginLayoutParams) lp).bottomMargin > 0) {
                ((ViewGroup.MarginLayoutParams) lp).bottomMargin = convertFloatToInt(((ViewGroup.MarginLayoutParams) lp).bottomMargin * scale);
            }
        }
    }

    /**
     * 根据设计分辨率按比例缩放
     */
    public static float initScreenScale(Context context) {
        // Any orientation other than ORIENTATION_PORTRAIT, including undefined, takes the
        // landscape design sizes below.
        int orientation = context.getResources().getConfiguration().orientation;   //获取屏幕方向
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //noinspection ConstantConditions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics gives the app's display area, which can be smaller than the getRealMetrics
        // size used by getWidthDpi.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels; //屏幕宽度(px)
        int heightPixels = displayMetrics.heightPixels;//屏幕高度(px)
        Lg.e(widthPixels + "---scale----" + heightPixels);
        Lg.e("----状态栏高度----" + UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH);

        //设计稿分辨率比例
        float uiFactor = orientation == Configuration.ORIENTATION_PORTRAIT ? UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH / UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH : UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH / UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH;
        //设备屏幕比例
        float deviceFactor = (float) heightPixels / widthPixels;
        //横向放大比
        float widthFactor = (float) widthPixels / (orientation == Configuration.ORIENTATION_PORTRAIT ? UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH : UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH); //横向放大比例
        //竖向放大比
        float heightFactor = (float) heightPixels / (orientation == Configuration.ORIENTATION_PORTRAIT ? UI_DESIGN_ORIENTATION_LANDSCAPE_WIDTH : UI_DESIGN_ORIENTATION_PORTRAIT_WIDTH); //竖向放大比例
        //设备比例小于设计稿比例时按高度缩放，否则按宽度缩放
        if (deviceFactor < uiFactor) {
            // deviceFactor < uiFactor holds exactly when heightFactor < widthFactor, so SCALE is
            // always the smaller factor and the whole design fits. Example: portrait 1080x1920
            // with a long side of 1334 gives widthFactor 1.44, heightFactor about 1.439, and
            // deviceFactor 1.7778 < uiFactor 1.7787, so the height factor is chosen.
            SCALE = heightFactor;
        } else {
            SCALE = widthFactor;
        }
        return SCALE;
    }

    private static int convertFloatToInt(float value) {
        // Rounds half up for non-negative values: 28.8 gives 29 and 28.4 gives 28.
        return (int) (value + 0.5f);
    }

}
