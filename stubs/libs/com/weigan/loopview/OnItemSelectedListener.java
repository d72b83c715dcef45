// Stand-in for LoopView's com.weigan.loopview.OnItemSelectedListener (the library is not served here).
package com.weigan.loopview;

/** Called when a drag or fling on the wheel settles on an item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
