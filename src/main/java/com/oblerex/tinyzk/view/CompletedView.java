/*
 * Draws a grey circular track, a blue arc for progress out of max, and a text label centred
 * inside. Only the measured width is used for centre, radius and arc bounds, so height plays no
 * part in the layout. setProgressAndText stores the values and requests a redraw. setMax only
 * stores the value, which takes effect at the next draw.
 */
package com.oblerex.tinyzk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lb.baselib.utils.ScreenUtils;

public class CompletedView extends View {

    public CompletedView(Context context) {
        super(context);
    }


    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int progress = 0;
    private String text = "0%";
    private int max = 100;

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        // 去除锯齿
        paint.setAntiAlias(true);
        // 设置风格为空心
        paint.setStyle(Paint.Style.STROKE);
        // 设置空心的外框的宽度
        paint.setStrokeWidth(ScreenUtils.dp2px(3));
        // 设置空心的外框的颜色
        paint.setColor(Color.parseColor("#f1f1f1"));
        // The centre and radius both come from the width, so the circle's path touches the left
        // and right edges of the view.
        canvas.drawCircle(getMeasuredWidth()/2, getMeasuredWidth()/2,
                getMeasuredWidth()/2, paint);
        paint.setStrokeWidth(ScreenUtils.dp2px(5));


        RectF oval =new RectF(0, 0,  //左，上
                getMeasuredWidth(), getMeasuredWidth());  //右，下
        // The sweep uses integer arithmetic; progress 33 of 100 gives 11880 / 100 = 118 degrees,
        // and a max of 0 throws ArithmeticException.
        paint.setColor(Color.parseColor("#4259ED"));
        //画弧，第一个参数是RectF：该类是第二个参数是角度的开始，第三个参数是多少度，第四个参数是真的时候时扇形，是假的时候为弧形
        canvas.drawArc(oval, -90, progress*360/max, false, paint);
        // A size of 40 is in raw pixels and does not scale with screen density.
        paint.setTextSize(40);
        paint.setStrokeWidth(1);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // The text bounds centre the label: x is the centre minus half the bound width, and the
        // baseline is the centre plus half the bound height.
        canvas.drawText(text, getMeasuredWidth()/2-rect.width()/2, getMeasuredWidth()/2+rect.height()/2, paint);

    }

    /**
     * Takes effect only at the next draw, since nothing is invalidated here.
     */
    public void setMax(int max){
        this.max = max;
    }

    public void setProgressAndText(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setProgressAndText(int progress, String text) {
        this.progress = progress;
        this.text = text;
        postInvalidate();
    }
}
