package com.hihonor.quickengine;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * The text style of a text widget: colour and font size, put on the built text as spans.
 */
public class TextStyle {
    public boolean hasColor;
    public int color;
    /** The font size in pixels; 0 keeps the view's size. */
    public int fontSize;

    public void apply(Spannable text) {
        if (hasColor) {
            text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (fontSize > 0) {
            text.setSpan(new AbsoluteSizeSpan(fontSize), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
}
