/*
 * An EditText with its default background removed that instead draws a black hairline near its
 * bottom edge as an underline.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class UnderLineEditText extends AppCompatEditText {
    private Paint paint = new Paint();

    public UnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the text, two pixels above the bottom, running from the left edge to two
        // pixels short of the right edge.
        canvas.drawLine(0, getHeight() - 2, getWidth() - 2, getHeight() - 2, paint);
    }
}
