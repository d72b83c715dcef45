// Stand-in for com.xl.ratingbar.MyRatingBar, a star rating view that is not served here.
package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Touching or dragging across it sets the rating to the star under the
 * finger (1 to 5) and tells the listener; setStar sets it from code without the listener.
 */
public class MyRatingBar extends View {

    private static final int STARS = 5;

    private final float starSize;
    private final float gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(MyRatingBar ratingBar, float rating);
    }

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 24 * density;
        gap = 8 * density;
        // A five-pointed star in a starSize square.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = starSize / 2 * (i % 2 == 0 ? 1 : 0.4f);
            float x = starSize / 2 + (float) (r * Math.cos(angle));
            float y = starSize / 2 + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setStar(float rating) {
        this.rating = Math.max(0, Math.min(rating, STARS));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize((int) (STARS * starSize + (STARS - 1) * gap) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < Math.round(rating) ? 0xffffb400 : 0xffdddddd);
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + gap), getPaddingTop());
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int touched = (int) ((event.getX() - getPaddingLeft()) / (starSize + gap)) + 1;
            touched = Math.max(1, Math.min(touched, STARS));
            if (touched != rating) {
                setStar(touched);
                if (listener != null) listener.onRatingChange(this, rating);
            }
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
