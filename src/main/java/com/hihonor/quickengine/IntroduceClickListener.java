package com.hihonor.quickengine;

import android.view.View;

import org.brivirel.widgets.view.ClickEssentialView;

/**
 * Opens the introduction page of the ad an ad footer shows, through the footer, which reports and
 * routes the link.
 */
public final class IntroduceClickListener implements View.OnClickListener {
    private final ClickEssentialView footer;

    public IntroduceClickListener(ClickEssentialView footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        footer.openUrl(footer.ad == null ? null : footer.ad.getIntroUrl());
    }
}
