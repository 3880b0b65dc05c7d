/*
 * Makes a tappable span inside an ExpandTextView that forwards clicks to the view's
 * textClickListener, if one is set. The span draws its text without an underline, and each click
 * is bracketed by NBS instrumentation enter and exit calls.
 */
package com.hihonor.quickengine;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.brivirel.analyzer.views.ExpandTextView;

@NBSInstrumented
public final class ExpandClickableSpan2 extends ClickableSpan {
    public final ExpandTextView view;

    public ExpandClickableSpan2(ExpandTextView expandTextView) {
        this.view = expandTextView;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@Nullable View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The listener is read at click time, so one set after the span was created is still used;
        // if it is null, the click does nothing.
        View.OnClickListener onClickListener = this.view.textClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // super is not called, so the paint keeps its incoming colour instead of the link colour,
        // and only the underline is turned off.
        textPaint.setUnderlineText(false);
    }
}
