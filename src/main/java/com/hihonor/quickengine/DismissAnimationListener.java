/*
 * Closes an ActionSheetDialog once its slide-out ends, by calling dismissImmediately on the dialog
 * held by the DismissRunnable that started it and then setting ready back so a later dismiss() is
 * accepted.
 */
package com.hihonor.quickengine;

import android.view.animation.Animation;

public final class DismissAnimationListener implements Animation.AnimationListener
{

    public final DismissRunnable dismissRunnable;
    
    public DismissAnimationListener(final DismissRunnable dismissRunnable)
    {
        this.dismissRunnable = dismissRunnable;
    }
    
    @Override
    public final void onAnimationEnd(final Animation animation)
    {
        dismissRunnable.dialog.dismissImmediately();
        dismissRunnable.dialog.ready = true;
    }
    
    @Override
    public final void onAnimationRepeat(final Animation animation)
    {
    }
    
    @Override
    public final void onAnimationStart(final Animation animation)
    {
    }
}
