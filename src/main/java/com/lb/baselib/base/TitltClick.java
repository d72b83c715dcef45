/*
 * Callback pair that two-target TitleLayout setters route their clicks through.
 */
package com.lb.baselib.base;

import android.view.View;

public interface TitltClick {
    void clickLeft(TitleLayout titleLayout, View view);
    void clickRight(TitleLayout titleLayout, View view);

}
