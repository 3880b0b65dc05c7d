/*
 * Runs the slide-out half of ActionSheetDialog.dismiss(): it replaces the dialog's slideAnimation
 * with a 200ms move of actionView down by its own height and attaches a DismissAnimationListener
 * that closes the window when the move ends.
 */
package com.hihonor.quickengine;

import android.view.animation.TranslateAnimation;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class DismissRunnable implements Runnable
{

    public transient NBSRunnableInspect nbsHandler;

    public final ActionSheetDialog dialog;
    
    public DismissRunnable(final ActionSheetDialog dialog)
    {
        nbsHandler = new NBSRunnableInspect();
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        NBSRunnableInstrumentation.preRunMethod(this);
        dialog.slideAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, dialog.actionView.getHeight());
        dialog.slideAnimation.setDuration(200L);
        // fillAfter keeps the sheet at its lowered position until the window closes, instead of
        // snapping back.
        dialog.slideAnimation.setFillAfter(true);
        dialog.actionView.startAnimation(dialog.slideAnimation);
        dialog.slideAnimation.setAnimationListener(new DismissAnimationListener(this));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
