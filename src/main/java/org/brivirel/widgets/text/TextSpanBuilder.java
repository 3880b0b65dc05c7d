package org.brivirel.widgets.text;

import android.text.SpannableString;

import com.hihonor.quickengine.TextStyle;

/**
 * Builds the styled text of a text widget; dirty tells that the text must be built again.
 */
public class TextSpanBuilder {
    public boolean dirty = true;
    public final TextStyle textStyle = new TextStyle();

    public SpannableString build(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        textStyle.apply(spannable);
        return spannable;
    }
}
