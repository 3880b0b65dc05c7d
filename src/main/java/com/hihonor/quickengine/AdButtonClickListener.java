package com.hihonor.quickengine;

import android.view.View;

import org.brivirel.widgets.ad.AdButton;

/**
 * The view click of an ad button (kind 9). The button's download view lets a click through only
 * when the button is fully shown; then the page gets the "click" event that the AdButton held
 * back in preConsumeEvent, with its params.
 */
public final class AdButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public AdButtonClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AdButton button = (AdButton) owner;
        button.mCallback.reportEvent(button.getPageId(), button.mRef, "click", button.eventParams, null);
    }
}
