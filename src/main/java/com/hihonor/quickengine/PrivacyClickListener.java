package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.brivirel.widgets.view.ClickEssentialView;

/**
 * Opens a privacy policy when its link is clicked: the privacy agreement of the ad an ad footer
 * shows (through the footer, which reports and routes it), or a given URL from an activity.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    private final ClickEssentialView footer;
    private final Activity activity;
    private final String url;

    public PrivacyClickListener(ClickEssentialView footer) {
        this.footer = footer;
        this.activity = null;
        this.url = null;
    }

    public PrivacyClickListener(Activity activity, String url) {
        this.footer = null;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (footer != null) {
            footer.openUrl(footer.ad == null ? null : footer.ad.getPrivacyAgreementUrl());
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger3.error("PrivacyClickListener", "no activity opens the privacy url");
        }
    }
}
