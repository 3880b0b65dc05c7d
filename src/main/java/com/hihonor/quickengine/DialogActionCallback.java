/*
 * Turns the three outcomes of a simple dialog activity into a tracked event and an activity
 * result. Negative and cancel both send event 11 with RESULT_CANCELED, and positive sends event 12
 * with RESULT_OK. Each path then sets the dialog's tag to Boolean.TRUE when a dialog exists, so
 * all three leave the same marker.
 */
package com.hihonor.quickengine;

import android.app.Activity;

import org.brivirel.third.sdk.base.ability.updater.BaseSimpleDlgActivity;

public final class DialogActionCallback implements BaseSimpleDlgActivity.ActionCallback {
    public final BaseSimpleDlgActivity activity;

    public DialogActionCallback(BaseSimpleDlgActivity baseSimpleDlgActivity) {
        this.activity = baseSimpleDlgActivity;
    }

    @Override
    public final void onNegative() {
        BaseSimpleDlgActivity baseSimpleDlgActivity = this.activity;
        // Cancel and negative share event 11, so the event alone cannot tell them apart.
        baseSimpleDlgActivity.trackEvent(11);
        baseSimpleDlgActivity.setResult(Activity.RESULT_CANCELED);
        // The dialog is marked as answered only when it exists.
        if (baseSimpleDlgActivity.getDialog() != null) {
            baseSimpleDlgActivity.getDialog().tag = Boolean.TRUE;
        }
    }

    @Override
    public final void onPositive() {
        BaseSimpleDlgActivity baseSimpleDlgActivity = this.activity;
        baseSimpleDlgActivity.trackEvent(12);
        baseSimpleDlgActivity.setResult(Activity.RESULT_OK);
        if (baseSimpleDlgActivity.getDialog() != null) {
            baseSimpleDlgActivity.getDialog().tag = Boolean.TRUE;
        }
    }

    @Override
    public final void onCancel() {
        // Same steps as onNegative.
        BaseSimpleDlgActivity baseSimpleDlgActivity = this.activity;
        baseSimpleDlgActivity.trackEvent(11);
        baseSimpleDlgActivity.setResult(Activity.RESULT_CANCELED);
        if (baseSimpleDlgActivity.getDialog() != null) {
            baseSimpleDlgActivity.getDialog().tag = Boolean.TRUE;
        }
    }
}
