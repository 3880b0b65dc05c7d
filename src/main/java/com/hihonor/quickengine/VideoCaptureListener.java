/*
 * Handles the two entries of a sheet that offers video recording or file picking, and closes the
 * sheet after any click.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import qm_m.qm_a.qm_b.qm_b.qm_k.qm_f.qm_g;

public final class VideoCaptureListener implements ActionSheetDialog.ItemClickListener {

    public final FileChooserHelper helper;

    public final Activity activity;

    public final String errorMessage;

    public final ActionSheetDialog dialog;

    public VideoCaptureListener(
            FileChooserHelper fileChooserHelper,
            FragmentActivity fragmentActivity,
            String str,
            ActionSheetDialog actionSheetDialog) {
        helper = fileChooserHelper;
        activity = fragmentActivity;
        errorMessage = str;
        dialog = actionSheetDialog;
    }

    @Override
    public final void onItemClick(int position) {
        Activity activity2 = activity;
        FileChooserHelper fileChooserHelper = helper;
        if (position == 0) {
            StringBuilder sb = new StringBuilder();
            fileChooserHelper.getClass();
            // The target folder is the app's external files directory plus "/photo/", which is
            // passed to qm_g.e before the file is named.
            sb.append(activity2.getExternalFilesDir(""));
            sb.append("/photo/");
            String sb2 = sb.toString();
            qm_g.e(sb2);
            // The name uses the current time in milliseconds, so 12345 gives "VID_12345.mp4", and
            // the URI is kept on the helper.
            fileChooserHelper.cameraUri = Uri.fromFile(new File(sb2, "VID_" + System.currentTimeMillis() + ".mp4"));
            Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
            // "output" is the MediaStore extra that tells the camera app where to write, and a
            // video quality of 1 asks for high quality.
            intent.putExtra("output", fileChooserHelper.cameraUri);
            intent.putExtra("android.intent.extra.videoQuality", 1);
            fileChooserHelper.startActivityOrToast(
                    activity2,
                    intent,
                    com.tencent.qqmini.sdk.R.string.mini_sdk_camera_can_not_start);
        } else if (1 == position) {
            fileChooserHelper.openFileChooser(activity2, errorMessage);
        }
        // This runs for every position, including any other than 0 and 1, which do nothing else.
        dialog.dismiss();
    }
}
