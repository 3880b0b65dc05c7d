/*
 * A clickable text span that expands its ExpandTextView. A click sets the view's expanded flag and
 * posts a task to the view's queue, so the follow-up work runs after the current click event
 * finishes.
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
public final class ExpandClickableSpan extends ClickableSpan {
    public final ExpandTextView textView;

    public ExpandClickableSpan(ExpandTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(@Nullable View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.textView.expanded = true;
        this.textView.post(new MultiTaskRunnable(this, 14));
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Drops the underline that ClickableSpan draws by default.
        textPaint.setUnderlineText(false);
    }
}
