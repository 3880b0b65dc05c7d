package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.quickengine.common.R;

/**
 * The "privacy statement" link of the privacy change notice: a tap opens the statement page on the
 * quick app host in a browser, when one is there to show it.
 */
public final class PrivacyLinkSpan extends ClickableSpan {
    private static final String TAG = "PrivacyLinkSpan";
    public final Activity activity;

    public PrivacyLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + activity.getString(R.string.quickapp_host) + "/privacy"));
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            Logger3.info(TAG, "no activity shows the privacy statement");
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour comes from the ForegroundColorSpan set beside this span.
        ds.setUnderlineText(false);
    }
}
