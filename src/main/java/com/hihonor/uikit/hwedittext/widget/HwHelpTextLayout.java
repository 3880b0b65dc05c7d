package com.hihonor.uikit.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * A LinearLayout pairing a help text view with an edit text, exposed through getTextView and
 * getEditText.
 */
public class HwHelpTextLayout extends LinearLayout {

    public HwHelpTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Get honor widget name
     *
     * @return class name of this widget
     */
    public String getHonorWidgetName() {
        // Uses the class literal rather than getClass(), so subclasses still report
        // HwHelpTextLayout.
        return HwHelpTextLayout.class.getName();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Get text view.
     *
     * @return text view.
     */
    public HwTextView getTextView() {
        return null;
    }

    /**
     * Get edit text.
     *
     * @return edit text in the help text layout.
     */
    public HwEditText getEditText() {
        return null;
    }

    /**
     * Access the hint text of editText.
     *
     * @return The hint text of the help text.
     */
    public CharSequence getHint() {
        throw null;
    }

    /**
     * Access the text of textView.
     *
     * @return The text of the help text.
     */
    public CharSequence getText() {
        throw null;
    }

    /**
     * Access the help text of textView.
     *
     * @return The help text.
     */
    public CharSequence getHelp() {
        throw null;
    }

    /**
     * Set the hint text of editText.
     *
     * @param hint hint text of editText
     */
    public void setHint(CharSequence hint) {
        throw null;
    }

    /**
     * Set text of textview.
     *
     * @param text text of textView
     */
    public void setText(CharSequence text) {
        throw null;
    }

    /**
     * Set help text of textview.
     *
     * @param helpText help text of textView
     */
    public void setHelp(CharSequence helpText) {
        throw null;
    }
}
