/*
 * Rebuilds the text as the edit would leave it and drops the whole edit if it breaks the rule.
 */
package com.oblerex.tinyzk.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点后最多 decimals 位。
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimals;

    public DecimalDigitsInputFilter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // With decimals 2, "12.3" plus "4" passes, while "12.34" plus "5" leaves 3 digits after
        // the dot and returns "". A second dot is refused too, and returning null keeps the edit.
        if (dot >= 0 && (result.length() - dot - 1 > decimals || result.indexOf('.', dot + 1) >= 0))
            return "";
        return null;
    }
}
