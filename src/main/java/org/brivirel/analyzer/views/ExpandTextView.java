package org.brivirel.analyzer.views;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.hihonor.quickengine.ExpandClickableSpan;
import com.hihonor.quickengine.ExpandClickableSpan2;

/**
 * A text view of the analyzer that shows its first lines with a "more" link; tapping the link
 * shows the whole text. A tap on the text itself goes to the click listener {@link #textClickListener}.
 */
public class ExpandTextView extends TextView {
    public static final String MORE_TEXT = "more";
    public static final String ELLIPSIS = "\u2026 ";

    public boolean expanded;
    public View.OnClickListener textClickListener;
    public int expandLines = 3;
    public CharSequence fullText;

    public ExpandTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Collapses the laid-out text to expandLines lines ending in the "more" link. */
    public static void collapse(ExpandTextView view) {
        if (view.expanded) {
            return;
        }
        Layout layout = view.getLayout();
        if (view.fullText == null) {
            view.fullText = view.getText();
        }
        if (layout == null || layout.getLineCount() <= view.expandLines) {
            return;
        }
        int end = layout.getLineEnd(view.expandLines - 1);
        int cut = Math.max(0, end - ELLIPSIS.length() - MORE_TEXT.length());
        SpannableStringBuilder sb = new SpannableStringBuilder(view.fullText.subSequence(0, cut));
        sb.setSpan(new ExpandClickableSpan2(view), 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(ELLIPSIS);
        int moreStart = sb.length();
        sb.append(MORE_TEXT);
        sb.setSpan(new ExpandClickableSpan(view), moreStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sb);
    }

    /** Shows the whole text after the "more" link was tapped. */
    public static void expand(ExpandTextView view) {
        CharSequence text = view.fullText != null ? view.fullText : view.getText();
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(new ExpandClickableSpan2(view), 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setMaxLines(Integer.MAX_VALUE);
        view.setText(sb);
    }
}
