/*
 * Colours keyword matches by searching a lowercased copy of the text and setting spans at the same
 * positions on a SpannableString of the original; both public methods share color.
 */
package com.lb.baselib.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * 关键字着色
 */
public class KeywordUtil {

    /**
     * text with every occurrence of keyword (ignoring case) in colorRes; a null text gives "".
     */
    public static CharSequence matcherSearchTitle(Context context, int colorRes, String text, String keyword) {
        return color(context, colorRes, text == null ? "" : text, keyword);
    }

    /**
     * Colours the keywords inside the text the TextView already shows.
     */
    public static void matcherSearchTitle(Context context, int colorRes, TextView tv, String... keywords) {
        tv.setText(color(context, colorRes, tv.getText(), keywords));
    }

    private static SpannableString color(Context context, int colorRes, CharSequence text, String... keywords) {
        SpannableString s = new SpannableString(text);
        String lower = text.toString().toLowerCase(Locale.ROOT);
        int color = ContextCompat.getColor(context, colorRes);
        for (String key : keywords) {
            // An empty key would match at every position without advancing, so the loop would
            // never end.
            if (TextUtils.isEmpty(key)) continue;
            String k = key.toLowerCase(Locale.ROOT);
            // The search resumes after each match, so matches don't overlap: "aa" in "aaa" colours
            // only 0 to 2.
            for (int i = lower.indexOf(k); i >= 0; i = lower.indexOf(k, i + k.length())) {
                // Each match needs its own span object; reusing one would move it to the last
                // match.
                s.setSpan(new ForegroundColorSpan(color), i, i + k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
