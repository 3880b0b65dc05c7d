/*
 * Answers a permission dialog. The positive button starts a Media.SaveMediaTask with the stored
 * request, uri, type and title. Any other button, including negative or neutral, reports a
 * user-denied response to the request callback.
 */
package org.brivirel.features;

import android.content.DialogInterface;
import android.net.Uri;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.Response;

/**
 * 权限对话框点击监听
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final Media media;
    public final ActionRequest request;
    public final Uri uri;
    public final String type;
    public final String title;

    public PermissionDialogClickListener(Media media, ActionRequest request, Uri uri, String type,
                                  String title) {
        super();
        this.media = media;
        this.request = request;
        this.uri = uri;
        this.type = type;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // SaveMediaTask is an inner class of Media, so it is created through this media
            // instance.
            media.new SaveMediaTask(request, uri, type, title).execute();
        } else {
            request.callback.callback(
                    Response.getUserDeniedResponse(false));
        }
    }
}
