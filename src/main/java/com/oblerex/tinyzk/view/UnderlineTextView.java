/*
 * A text view that paints a 1dp bar in the line_bg color across its bottom edge, over the text,
 * and lowers the bottom padding passed to setPadding by that height.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.oblerex.tinyzk.R;

public class UnderlineTextView extends AppCompatTextView {
    private final Paint mPaint = new Paint();
    private int mUnderlineHeight = 0;

    public UnderlineTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        mUnderlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1, getResources().getDisplayMetrics());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Fields are set only after the superclass constructor returns, so padding set during that
        // constructor has 0 taken off. Later, at density 2, a bottom of 20 becomes 18.
        super.setPadding(left, top, right, bottom - mUnderlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getResources().getColor(R.color.line_bg));
        // The bar is drawn after super.onDraw and spans the full width over the last
        // mUnderlineHeight pixels.
        canvas.drawRect(0, getHeight() - mUnderlineHeight, getWidth(), getHeight(), mPaint);
    }
}
