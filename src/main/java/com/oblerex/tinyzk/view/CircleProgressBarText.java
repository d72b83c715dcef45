/*
 * Draws a circular progress ring with the progress value and a fixed caption in its centre. The
 * XML attributes set the radius, stroke width, colours and text size once, in the constructor.
 * initAttrs then builds the paints through initVariable, which must run after those fields are
 * read. setProgress animates mProgress from 0 to the target over one second, passing each frame
 * through MyMath.double0 and redrawing. onDraw reads mProgress both for the arc sweep and for the
 * label text and colour.
 */
package com.oblerex.tinyzk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.MyMath;
import com.lb.baselib.utils.ScreenUtils;

public class CircleProgressBarText extends View {

    private Paint mCirclePaint;
    private Paint mRingPaint;
    private Paint mTextPaint;
    private int mCircleColor;
    private int mRingColor;
    private int mTextColor;
    private float mTextSize;
    private float mRingRadius;
    private float mStrokeWidth;
    private int mXCenter;
    private int mYCenter;
    private float mTxtHeight;
    private float mTxtWidth;
    private int mTotalProgress = 100;
    private float mProgress = 0;
    private float mRadius;


    public CircleProgressBarText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * 读取自定义属性的值
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBarText, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.CircleProgressBarText_mradius, 40);
        mStrokeWidth = typedArray.getDimension(R.styleable.CircleProgressBarText_mstrokeWidth, 5);
        mCircleColor = typedArray.getColor(R.styleable.CircleProgressBarText_mcircleColor, 0xFFF1F1F1);
        mRingColor = typedArray.getColor(R.styleable.CircleProgressBarText_mringColor, 0xFF4259ED);
        mTextColor = typedArray.getColor(R.styleable.CircleProgressBarText_mtextColor, 0xFF000000);
        mTextSize = typedArray.getDimension(R.styleable.CircleProgressBarText_mtextSize, 20);
        // The ring is inset by half the stroke so the stroke's outer edge lies on mRadius; a
        // radius of 40 with a stroke of 5 gives 37.5.
        mRingRadius = mRadius - mStrokeWidth / 2;
        initVariable();
    }

    public void setRingColor(int color) {
        // The argument is a colour resource id, resolved here. The text colour is set to the same
        // value, so a positive label follows the ring colour.
        mRingColor = mTextColor = getContext().getResources().getColor(color);
        mRingPaint.setColor(mRingColor);
        postInvalidate();
    }

    /**
     * 初始化画笔
     */
    private void initVariable() {


        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        // The progress arc is 3 pixels wider than the background circle drawn with mCirclePaint,
        // so it overlaps that track on both edges.
        mRingPaint.setStrokeWidth(mStrokeWidth + 3);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // This height comes from the attribute text size. onDraw later changes the paint size but
        // keeps using this value to place both lines vertically.
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw, so the ring follows resizes, but its radius
        // stays fixed and does not scale with the view.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRingRadius, mCirclePaint);

        // This is the square that bounds the ring: each edge is the centre plus or minus
        // mRingRadius.
        RectF oval = new RectF();
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
        oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);

        // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by the fraction of 360;
        // progress 25 of 100 sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(oval, -90, (mProgress / mTotalProgress) * 360, false, mRingPaint);
        String progressText;
        // Zero or negative progress shows a grey placeholder. Positive progress shows the float
        // with a percent sign, so 85 is drawn as "85.0%".
        if (mProgress <= 0) {
            progressText = "? ? ?";
        } else {
            progressText = mProgress + "%";
        }
        if (mProgress <= 0) {
            mTextPaint.setColor(Color.parseColor("#979797"));
        }else {
            mTextPaint.setColor(mTextColor);
        }
        // These fixed sp sizes override the mTextSize attribute: 16sp bold for the value and 11sp
        // regular for the caption.
        mTextPaint.setTextSize(ScreenUtils.sp2px(16));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTxtWidth = mTextPaint.measureText(progressText, 0, progressText.length());
        // Each line is centred horizontally by subtracting half its measured width. The value's
        // baseline sits a quarter text-height below the centre minus 2dp; the caption's sits 15dp
        // lower.
        canvas.drawText(progressText, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4 - dipToPx(2), mTextPaint);
        mTextPaint.setTextSize(ScreenUtils.sp2px(11));
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTxtWidth = mTextPaint.measureText("匹配度", 0, "匹配度".length());
        canvas.drawText("匹配度", mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4 + dipToPx(15), mTextPaint);

    }

    /**
     * Non-positive values are ignored and the previous progress stays. Each call starts a new
     * animation from 0, and overlapping animations all write mProgress.
     */
    public void setProgress(float progress) {
        if (progress > 0) {
            ValueAnimator countAnim = ValueAnimator.ofFloat(0, progress);
            countAnim.setDuration(1000);
            countAnim.setInterpolator(new LinearInterpolator());
            countAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mProgress = MyMath.double0((float) valueAnimator.getAnimatedValue());
                    postInvalidate();
                }
            });
            countAnim.start();
        }
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero; 2dp at density 2.75 gives 5.5 + 0.5 = 6 pixels.
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }
}
