/*
 * Places a wrap-content popup next to an anchor view on screen. calculatePopWindowPos measures the
 * content, checks whether it fits below the anchor and stores that choice in the static
 * isNeedShowUp flag. showPopupWindow reads that flag right after calling it, so the two must run
 * in that order. autoAdjustArrowPos is run on a shown popup to point its arrow at the anchor.
 */
package com.oblerex.tinyzk.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.ScreenUtils;

public class PopupWindowUtil {
	/**
	 * Shared by all callers and overwritten on each call to calculatePopWindowPos.
	 */
	public static boolean isNeedShowUp = false;

	public static PopupWindow showMsgPop(View parentView, View popupWindow_view) {
		// 创建一个PopuWidow对象
		PopupWindow pop = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A non-null background on a focusable popup lets a tap outside it or the back key dismiss
		// it.
		pop.setBackgroundDrawable(new ColorDrawable());
		int[] windowLocationXY = calculatePopWindowPos(parentView, popupWindow_view);
		int[] location = new int[2];
		parentView.getLocationOnScreen(location);
		// The left edge matches the anchor's left edge; only y comes from the calculation.
		pop.showAtLocation(parentView, Gravity.LEFT | Gravity.TOP, location[0], windowLocationXY[1]);
		return pop;
	}

	public static PopupWindow showPopupWindow(View parentView, View popupWindow_view) {
		// 创建一个PopuWidow对象
		PopupWindow pop = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new ColorDrawable());
		int[] windowLocationXY = calculatePopWindowPos(parentView, popupWindow_view);
		Lg.e("---anchorView.getHeight()---" + parentView.getHeight());
		// With the numbers below, x 680 becomes 340, and an upward y of 1400 becomes 1450 by
		// adding half of a 100 px anchor.
		pop.showAtLocation(parentView, Gravity.LEFT | Gravity.TOP, windowLocationXY[0] / 2, isNeedShowUp ? windowLocationXY[1] + parentView.getHeight() / 2 : windowLocationXY[1] - parentView.getHeight() / 2);
		return pop;
	}

	public static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
		final int windowPos[] = new int[2];
		final int anchorLoc[] = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchorView.getLocationOnScreen(anchorLoc);
		final int anchorHeight = anchorView.getHeight();
		// 获取屏幕的高宽
		final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
		final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
		// Zero is MeasureSpec UNSPECIFIED, so the content reports its natural size before it is
		// attached.
		contentView.measure(0, 0);
		// 计算contentView的高宽
		final int windowHeight = contentView.getMeasuredHeight();
		final int windowWidth = contentView.getMeasuredWidth();
		// 判断需要向上弹出还是向下弹出显示
		isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
		// Both branches right-align x with the screen; a 400 px wide popup gives x 680 and y 1700
		// - 300 = 1400.
		if (isNeedShowUp) {
			// 需要向上弹出
			// 横坐标靠右对齐
			windowPos[0] = screenWidth - windowWidth;
			// 纵坐标在锚点上方
			windowPos[1] = anchorLoc[1] - windowHeight;
		} else {
			// 向下弹出
			// 横坐标靠右对齐
			windowPos[0] = screenWidth - windowWidth;
			// 纵坐标在锚点下方
			windowPos[1] = anchorLoc[1] + anchorHeight;
		}
		return windowPos;
	}


	/**
	 * 自动调整箭头的位置
	 */
	public static void autoAdjustArrowPos(PopupWindow pw, View contentView, final View anchorView) {
		// Both arrows must be inside contentView, or the lookups return null.
		View up_arrow = contentView.findViewById(R.id.up_arrow);
		View down_arrow = contentView.findViewById(R.id.down_arrow);
		// Call this once the popup is laid out, because before that the positions and the arrow
		// width read as zero.
		int[] location = new int[2];
		contentView.getLocationOnScreen(location);
		int contentLeft = location[0];
		anchorView.getLocationOnScreen(location);
		int anchorLeft = location[0];
		// Left margin that centres the arrow on the anchor, relative to the popup's content. Example:
		// (300 - 100) + 400/2 - 20/2 = 390.
		int dis = anchorLeft - contentLeft + anchorView.getWidth() / 2 - up_arrow.getWidth() / 2;
		Lg.e(anchorLeft + "---" + contentLeft + "----" + anchorView.getWidth() / 2 + "----" + up_arrow.getWidth() / 2 + "---" + anchorView.getPaddingLeft());
		Lg.e("-----arrowLeftMargin----" + dis);
		// The down arrow shows when the popup sits above the anchor and the up arrow otherwise;
		// INVISIBLE keeps the arrow's space.
		up_arrow.setVisibility(pw.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
		down_arrow.setVisibility(!pw.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
		// The casts need both arrows to sit directly in a LinearLayout.
		LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) up_arrow.getLayoutParams();
		upParams.leftMargin = dis;
		LinearLayout.LayoutParams downParams = (LinearLayout.LayoutParams) down_arrow.getLayoutParams();
		downParams.leftMargin = dis;
		down_arrow.setLayoutParams(downParams);
	}
}
