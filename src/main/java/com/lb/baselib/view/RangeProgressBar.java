/*
 * Draws two labelled rows, each a rounded grey track with a gradient segment marking a value
 * range, both mapped onto one shared scale. setValue stores the four bounds, derives minValue and
 * maxValue from them and requests a redraw. onDraw lays out text and bars from top to bottom, and
 * while doing so sets left and right, which getRate then divides by the scale span to turn values
 * into pixels. Either row can show a text override, in which case its segment is drawn without the
 * gradient.
 */
package com.lb.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RangeProgressBar extends View {

    private LinearGradient linearGradient;
    /**
     * Reused to measure each label; its height drives the vertical layout.
     */
    Rect bounds;
    Paint textPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Five dp in pixels, used as bar thickness and corner radius.
     */
    int dip5;
    int controlRadius;
    private int h;
    private Paint mRulerPaint;
    /**
     * Track ends in pixels, assigned during onDraw; getRate reads them, so value-to-pixel
     * conversion is valid only after they are set.
     */
    float left, right,top,bottom;
    /**
     * 刻度线条的数量
     */
    private int mRulerCount = 9;

    /**
     * 刻度线条的宽度
     */
    private int mRulerWidth = 1;

    /**
     * 刻度的颜色
     */
    private int mRulerColor = Color.BLACK;


    private boolean isShowTopOfThumb = true;

    private Context mContext;
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scale endpoints: 0 to 100 until setValue or setSecondBarTextText replaces them.
     */
    float minValue = 0;
    float maxValue = 100;
    int minValue1, maxValue1, minValue2, maxValue2;
    float rate;
    boolean isTwoProgress = true;
    int progressColorS1 = Color.parseColor("#F6D996");
    int progressColorE1 = Color.parseColor("#E6BE77");
    int progressColorS2 = Color.parseColor("#74ACF6");
    int progressColorE2 = Color.parseColor("#3873EA");
    int bgColor = Color.parseColor("#f1f1f1");
    int controlColor = Color.TRANSPARENT;
    RectF rectf;
    /**
     * Bounds that feed the scale's min and max; setValue refills it on each call.
     */
    List<Integer> values;
    /**
     * When non-empty, shown instead of the generated range text, and that row's segment keeps the
     * track color.
     */
    String firstBarText, secondBarText;
    boolean showFirstBar = true, showSecondBar = true;

    public RangeProgressBar(Context context) {
        this(context, null);
    }

    public RangeProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        rectf = new RectF();
        bounds = new Rect();
        values = new ArrayList<>();
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        // Example at density 2: dip5 is 10 px, so controlRadius is 30 px.
        dip5 = dp2px(5);
        mPaint.setStyle(Paint.Style.FILL);
        controlRadius = dip5 * 3;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(sp2px(11));
        textPaint.setColor(Color.BLACK);

        mRulerPaint = new Paint();
        mRulerPaint.setColor(mRulerColor);
        mRulerPaint.setAntiAlias(true);
    }

    boolean isMianYi;

    /**
     * Example: isMianYi false with 10, 20, 15, 30 gives values [10, 20, 15, 30], a scale from 10
     * to 30. With isMianYi true only the second range builds the scale and the first row shows a
     * fixed label. The list always holds at least two entries, so min and max never see an empty
     * list.
     */
    public void setValue(boolean isMianYi, int minValue1, int maxValue1, int minValue2, int maxValue2) {
        values.clear();
        this.isMianYi = isMianYi;
        this.minValue1 = minValue1;
        this.maxValue1 = maxValue1;
        this.minValue2 = minValue2;
        this.maxValue2 = maxValue2;

        if (isMianYi) {
            firstBarText = "面议";
        } else {
            firstBarText = null;
            values.add(minValue1);
            values.add(maxValue1);
        }
        values.add(minValue2);
        values.add(maxValue2);

        minValue = Collections.min(values);
        maxValue = Collections.max(values);

        Log.e("tag", "-------最大最小值--------" + minValue + "-----maxValue------" + maxValue);
        // postInvalidate can be called off the UI thread; drawing happens later on it.
        postInvalidate();
    }
    /**
     * Also narrows the scale to the first range, replacing what setValue derived. No redraw is
     * requested, so both changes appear at the next draw.
     */
    public void setSecondBarTextText(String bottomBarText) {
        this.secondBarText = bottomBarText;
        minValue = minValue1;
        maxValue = maxValue1;
    }

    private LinearGradient getLinearGradient(int startColor, int endColor) {
        // A fresh shader is built on each call, running horizontally across the full view width
        // and clamped outside it.
        linearGradient = new LinearGradient(0, 0, getWidth(), dip5, startColor, endColor, Shader.TileMode.CLAMP);
        return linearGradient;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout the width is zero and the track ends would collapse, so nothing is drawn.
        if (getWidth() == 0) {
            return;
        }

        String firstBar;
        if (!TextUtils.isEmpty(firstBarText)) {
            firstBar = firstBarText;
        } else {
            // Example: bounds 10 and 20 produce "10～20k".
            firstBar = minValue1 + "～" + maxValue1 + "k";
        }
        textPaint.getTextBounds(firstBar, 0, firstBar.length(), bounds);

        // Both tracks are inset 18 dp from each side; right-hand labels end at that inset by
        // subtracting their measured width.
        left = dp2px(18);
        canvas.drawText("企业预算", left, bounds.height()+ dp2px(10), textPaint);
        right = getWidth() - dp2px(18);
        canvas.drawText(firstBar, right - bounds.width(), bounds.height()+ dp2px(10), textPaint);
        //重置画笔
        mPaint.setColor(bgColor);
        mPaint.setShader(null);

        rectf.left = left;
        rectf.right = right;
        // The first track sits two label heights plus 12 dp from the top; its bottom is kept in
        // the field to place the second row.
        rectf.top = bounds.height()*2 + dp2px(12);
        bottom = rectf.bottom = rectf.top + dip5;
        canvas.drawRoundRect(rectf, dip5, dip5, mPaint);
        Log.e("tag", bounds.width() + "---rate--" + rate + "--left---" + left + "---right---" + right);

        // Segment ends are offsets from the track ends. Example: 36 px to 636 px over a scale of
        // 10 to 30 gives 30 px per unit, so a range of 15 to 20 spans 186 px to 336 px.
        if (minValue1 != minValue) {
            rectf.left = left + getValueLen(minValue1 - minValue);
        }
        if (maxValue1 != maxValue) {
            rectf.right = right - getValueLen(maxValue - maxValue1);
        }

        // Without a shader the paint still holds bgColor, so an overridden row's segment matches
        // its track.
        if (TextUtils.isEmpty(firstBarText)) {
            mPaint.setShader(getLinearGradient(progressColorS1, progressColorE1));
        }
        canvas.drawRoundRect(rectf, dip5, dip5, mPaint);

        String bottomText;
        if (!TextUtils.isEmpty(secondBarText)) {
            bottomText = secondBarText;
        } else {
            bottomText = minValue2 + "～" + maxValue2 + "k";
        }

        // The bounds are measured again for the second label, whose baseline sits 16 dp plus its
        // height below the first track.
        textPaint.getTextBounds(bottomText, 0, bottomText.length(), bounds);
        canvas.drawText("谈薪建议", left, bottom = bottom + dp2px(16) + bounds.height(), textPaint);
        canvas.drawText(bottomText, getWidth() - dp2px(18) - bounds.width(), bottom, textPaint);

        //重置画笔
        mPaint.setColor(bgColor);
        mPaint.setShader(null);

        rectf.left = left;
        rectf.right = right;
        // The second track starts 12 dp below that baseline.
        rectf.top = bottom + dp2px(12);
        rectf.bottom = rectf.top + dip5;
        canvas.drawRoundRect(rectf, dip5, dip5, mPaint);

        // A bound equal to a scale end pins the segment to the track end; otherwise the same
        // offset math as the first row applies.
        if (minValue2 == minValue) {
            rectf.left = left;
        } else {
            rectf.left = left + getValueLen(minValue2 - minValue);
        }

        if (maxValue2 == maxValue) {
            rectf.right = right;
        } else {
            rectf.right = right - getValueLen(maxValue - maxValue2);
        }


        if (TextUtils.isEmpty(secondBarText)) {
            mPaint.setShader(getLinearGradient(progressColorS2, progressColorE2));
        }
        canvas.drawRoundRect(rectf, dip5, dip5, mPaint);


        mRulerCount = (int)((maxValue - minValue) / 10 -1 );
        float right = this.right;
        float left = this.left;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int count = mRulerCount;
        int rulerWidth = mRulerWidth;
        int center = getHeight() / 2;
        Rect rect = new Rect();

    }

    /**
     * Recomputes the pixel rate on every call, so it follows the current left, right and scale.
     */
    private float getValueLen(float value) {
        rate = getRate();
        return value * rate;
    }

    /**
     * 获取1个数所占的宽度
     */
    private float getRate() {
        // When maxValue equals minValue the float division is by zero, giving Infinity or NaN
        // instead of a width.
        float v = (right - left) / (maxValue - minValue);
        Log.e("tag", (right - left) + "-----right-left----" + (maxValue - minValue) + "----rate---" + v);
        return v;
    }

    public int dp2px(float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 2.75 is 13.75,
        // plus 0.5 truncates to 14.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public int sp2px(float spVal) {
        // scaledDensity includes the user's font scale, so text size follows that setting.
        return (int) (spVal * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    private boolean isInArea(float location, float x) {
        return x < location + controlRadius && location - controlRadius < x;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the pixel sizes and builds new text and ruler paints whenever the view is
        // resized.
        initViews();
    }

}
