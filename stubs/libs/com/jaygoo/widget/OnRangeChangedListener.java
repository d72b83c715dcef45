// Stand-in for Jay-Goo RangeSeekBar's com.jaygoo.widget.OnRangeChangedListener (the library is not served here).
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    /** isFromUser is false when the values came from setProgress. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
