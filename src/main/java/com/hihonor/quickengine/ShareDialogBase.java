/*
 * Builds one ACTION_SEND intent from the request and wraps it in a chooser titled with the
 * request's title. It reports the outcome to the optional listener, naming the platform stored by
 * ShareApi.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import org.brivirel.features.service.share.Platform;

/**
 * Shares through the system's share dialog: an image share sends the image, every other share
 * sends its title, summary and link as text. The share counts as done once the dialog is shown.
 */
public class ShareDialogBase extends ShareApi {
    public ShareDialogBase(Activity activity, ShareRequest request, Platform platform) {
        super(activity, request, platform);
    }

    @Override
    public void share(ShareRequest request, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A share of type 2 without an imageUri falls back to the text share instead of sending an
        // empty stream.
        if (request.shareType == 2 && request.imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, request.imageUri);
            // Lets the app picked in the chooser read the content URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            StringBuilder text = new StringBuilder();
            append(text, request.title);
            append(text, request.summary);
            // The link prefers targetUrl and uses mediaUrl only when targetUrl is null or empty.
            append(text, TextUtils.isEmpty(request.targetUrl) ? request.mediaUrl : request.targetUrl);
            intent.putExtra(Intent.EXTRA_SUBJECT, request.title);
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        // If no activity can handle the chooser, the listener gets onError and the method returns
        // before onSuccess.
        try {
            activity.startActivity(Intent.createChooser(intent, request.title));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, "no app to share with");
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess(platform);
        }
    }

    /**
     * Joins the non-empty parts with newlines and skips null or empty ones. For example, title
     * "A", no summary and link "u" give "A\nu", with no blank line.
     */
    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }
}
