package com.hihonor.quickengine;

import org.brivirel.widgets.ad.QuickAppDownloadButton;

/**
 * The click listener that a component hands to its view: the view does the click work itself and
 * reads back the component through this listener (an ad button's QuickAppDownloadButton reports
 * the click of its AdButton, kind 4; the analyzer panel keeps one as its tap listener, kind 2).
 */
public final class AdButtonTapListener implements QuickAppDownloadButton.ClickListener {
    /** The component whose view the click lands on. */
    public final Object adButton;
    public final int kind;

    public AdButtonTapListener(Object adButton, int kind) {
        this.adButton = adButton;
        this.kind = kind;
    }
}
