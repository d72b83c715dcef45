/*
 * Draws a vertical dashed line across the view's full width: gray dashes pointLength pixels tall
 * with space-pixel gaps, starting at the top edge. All three constructors go through init, so the
 * paint and the reused rect exist before the first onDraw.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.oblerex.tinyzk.R;

/**
 * 虚线View（竖直）
 */
public class DottedLineView extends View {

    /**
     * Dash height and gap are raw pixels, not dp.
     */
    private int pointLength = 25;
    private int space = 10;
    Paint paint;
    Rect rect;

    public DottedLineView(Context context) {
        super(context);
        init();
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.gray_d8d8d8));
        // One Rect is kept and refilled for every dash, so onDraw allocates nothing.
        rect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with height 100: dashes cover 0–25, 35–60, 70–95 and 105–130, and that last one
        // ends the loop since 130 >= 100. A height of 0 still draws one dash before breaking.
        int num = 0;
        int startTop = 0;
        while (true) {
            if (num != 0) {
                startTop += pointLength + space;
            }
            rect.left = 0;
            rect.right = 0 + getWidth();
            rect.top = startTop;
            rect.bottom = rect.top + pointLength;
            canvas.drawRect(rect, paint);
            //画到底部时跳出循环
            if (rect.bottom >= getHeight()) {
                break;
            }
            num++;
        }


    }
}
