// Stand-in for Jay-Goo's com.jaygoo.widget.RangeSeekBar, which is not served here.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with two thumbs over the range 0..max (android:max in the layout, 100 by default).
 * Dragging the thumb nearer the touch moves it; the left value never passes the right one.
 */
public class RangeSeekBar extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final float max;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float left;
    private float right;
    private OnRangeChangedListener listener;
    /** The thumb being dragged: true left, false right, null none. */
    private Boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In this stub the range comes from android:max, and the minimum is always 0. The
        // library's own RangeSeekBar takes its range from its rsb_min and rsb_max attributes or
        // from setRange.
        max = attrs == null ? 100 : attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
        right = max;
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Sets both values (kept within 0..max, left not above right) and tells the listener. */
    public void setProgress(float leftValue, float rightValue) {
        right = Math.max(0, Math.min(rightValue, max));
        left = Math.max(0, Math.min(leftValue, right));
        changed(false);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2);
    }

    private float xOf(float value) {
        return trackStart() + value / max * trackWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(0xffd8d8d8);
        canvas.drawLine(trackStart(), cy, trackStart() + trackWidth(), cy, paint);
        paint.setColor(0xff3fc27e);
        canvas.drawLine(xOf(left), cy, xOf(right), cy, paint);
        for (float value : new float[]{left, right}) {
            paint.setColor(0xffffffff);
            canvas.drawCircle(xOf(value), cy, thumbRadius, paint);
            paint.setColor(0xff3fc27e);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(xOf(value), cy, thumbRadius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float value = Math.max(0, Math.min(max, (x - trackStart()) / trackWidth() * max));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - xOf(left));
                float dr = Math.abs(x - xOf(right));
                // On a tie (thumbs together) the side of the touch decides.
                draggingLeft = dl < dr || (dl == dr && x < xOf(left));
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                // falls through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft == null) return false;
                if (draggingLeft) left = Math.min(value, right);
                else right = Math.max(value, left);
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft == null) return false;
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                draggingLeft = null;
                performClick();
                return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
