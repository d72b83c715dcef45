// Stand-in for the app's fork of LoopView (com.weigan.loopview.LoopView), which is not served here.
package com.weigan.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a vertical list of texts with the selected one in the middle between two lines.
 * Dragging or flinging scrolls it, tapping an item above or below the middle moves to it, and the
 * wheel settles on the nearest item and reports it to the listener. While hidden (isHide(true) or
 * hideValue()) the texts are not drawn.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private final int touchSlop;
    private final int maxFlingVelocity;
    private OnItemSelectedListener listener;
    private int selectedItem;
    /** Scroll position in px: item i is in the middle when scrollY == i * itemHeight. */
    private float scrollY;
    private boolean hidden;
    private VelocityTracker velocityTracker;
    private ValueAnimator settle;
    private float downY, lastY;
    private boolean dragged;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        itemHeight = textPaint.getTextSize() * 2.4f;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /** Replaces the items; the selection stays where it was, within the new list. */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        moveTo(Math.max(0, Math.min(selectedItem, items.size() - 1)));
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /** Selects an item without calling the listener; an index outside the items is ignored. */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) moveTo(position);
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** true hides the texts (the lines stay), false shows them. */
    public void isHide(boolean hide) {
        hidden = hide;
        invalidate();
    }

    public void hideValue() {
        isHide(true);
    }

    public void showVaule() {
        isHide(false);
    }

    private void moveTo(int index) {
        if (settle != null) settle.cancel();
        selectedItem = index;
        scrollY = index * itemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (hidden) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + i * itemHeight - scrollY;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            // The middle item is dark, the others grey.
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? 0xff313131 : 0xffafafaf);
            canvas.drawText(items.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) settle.cancel();
                downY = lastY = y;
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(y - downY) > touchSlop) dragged = true;
                scrollY = clamp(scrollY - (y - lastY));
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // A fling carries on for about a third of a second at its release speed.
                    target = scrollY - velocityTracker.getYVelocity() / 3;
                } else {
                    // A tap moves the tapped row into the middle.
                    target = scrollY + Math.round((y - getHeight() / 2f) / itemHeight) * itemHeight;
                    performClick();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                settleAt(Math.round(clamp(target) / itemHeight));
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float clamp(float y) {
        return Math.max(0, Math.min(y, (items.size() - 1) * itemHeight));
    }

    /** Scrolls to the item, then selects it and tells the listener. */
    private void settleAt(final int index) {
        settle = ValueAnimator.ofFloat(scrollY, index * itemHeight);
        settle.setDuration(250);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                selectedItem = index;
                if (listener != null) listener.onItemSelected(index);
            }
        });
        settle.start();
    }
}
