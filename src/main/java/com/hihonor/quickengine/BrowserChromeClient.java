/*
 * Connects WebView chrome events to a BaseBrowserFragment. Window closes go to the fragment's
 * qm_a, and console errors are logged. A received title can fill the fragment's title view.
 * File-upload requests run through a FileChooserHelper kept on the fragment. That helper holds the
 * WebView's callback, and the page's first accept type and capture flag decide between an action
 * sheet (capture or file browser) and the plain file chooser.
 */
package com.hihonor.quickengine;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.ui.BaseBrowserFragment;

public final class BrowserChromeClient extends WebChromeClient {

    /**
     * Fragment that the close, title and file-chooser callbacks act on.
     */
    public final BaseBrowserFragment fragment;

    public BrowserChromeClient(BaseBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCloseWindow(WebView webView) {
        super.onCloseWindow(webView);
        this.fragment.qm_a(webView);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only error-level messages are logged, with source and line, while the superclass still
        // decides the return value for every level.
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            QMLog.e("BaseBrowserFragment", "[minigame-webview] " + consoleMessage.message() +
                    ", trace:" + consoleMessage.sourceId() + ", line:" + consoleMessage.lineNumber());
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Only fill in the page title when the title bar is shown and still empty
        if (this.fragment.mTitleView.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(this.fragment.mTitleView.getText())) {
            this.fragment.mTitleView.setText(title);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbackNew, FileChooserParams fileChooserParams) {
        // The helper is created lazily on the first upload request and reused afterwards, so the
        // state set below stays on the fragment between requests.
        if (BaseBrowserFragment.qm_a(this.fragment) == null) {
            BaseBrowserFragment.qm_a(this.fragment, new FileChooserHelper());
        }

        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            FileChooserHelper chooserHelper = BaseBrowserFragment.qm_a(this.fragment);
            // With no callback there is nowhere to deliver a result, so the request is declined,
            // although the helper has already been created.
            if (filePathCallbackNew == null) {
                return false;
            }

            chooserHelper.filePathCallback = filePathCallbackNew;
            String acceptType = "";

            String acceptMineType;
            String[] acceptMineTypes = fileChooserParams.getAcceptTypes();
            if (acceptMineTypes != null) {
                acceptMineType = acceptMineTypes[0];
            } else {
                acceptMineType = "";
            }

            String capture = "";
            if (fileChooserParams.isCaptureEnabled()) {
                // capture is either empty or "*", and "*" never equals one of the three capture
                // names, so any capture request goes through the MIME-based choice below.
                capture = "*";
            }

            if (chooserHelper.filePathCallback != null) {
                chooserHelper.requestCode = 10009;
                chooserHelper.cameraUri = null;
                String mineType;
                if (acceptMineType != null) {
                    mineType = acceptMineType.toLowerCase();
                } else {
                    mineType = acceptType;
                }

                String cameraType = capture.toLowerCase();
                if (!TextUtils.isEmpty(cameraType)) {
                    boolean isCameraSupported = "camera".equals(cameraType) ||
                            "camcorder".equals(cameraType) ||
                            "microphone".equals(cameraType);

                    if (!isCameraSupported) {
                        // Infers the capture kind from the MIME type: "image/png" gives camera,
                        // "video/mp4" camcorder and "audio/mpeg" microphone, while anything else
                        // leaves "*" and the plain chooser opens.
                        if (mineType.contains("image/")) {
                            cameraType = "camera";
                        } else if (mineType.contains("video/")) {
                            cameraType = "camcorder";
                        } else if (mineType.contains("audio/")) {
                            cameraType = "microphone";
                        }

                        isCameraSupported = "camera".equals(cameraType) ||
                                "camcorder".equals(cameraType) ||
                                "microphone".equals(cameraType);
                    }

                    if (isCameraSupported) {
                        ActionSheetDialog actionSheetDialog = ActionSheetDialog.create(activity);
                        // Dismiss and cancel each get a listener bound to the helper that holds
                        // the pending callback.
                        actionSheetDialog.dismissListener = new DismissCallbackAdapter(chooserHelper);
                        actionSheetDialog.setOnCancelListener(new FileChooserCancelListener(chooserHelper));
                        // Each sheet gets two buttons, a capture action and the file browser, plus
                        // a listener of the matching kind given the helper, activity, MIME type
                        // and the sheet.
                        if (cameraType.equals("camera")) {
                            actionSheetDialog.addButton(activity.getString(com.tencent.qqmini.sdk.R.string.mini_sdk_take_a_picture), 0);
                            actionSheetDialog.addButton(activity.getString(com.tencent.qqmini.sdk.R.string.mini_sdk_file_browser_title), 0);
                            actionSheetDialog.itemClickListenerCallback = new PhotoCaptureListener(chooserHelper, activity, mineType, actionSheetDialog);
                        } else if (cameraType.equals("camcorder")) {
                            actionSheetDialog.addButton(activity.getString(com.tencent.qqmini.sdk.R.string.mini_sdk_send_video_by_camera), 0);
                            actionSheetDialog.addButton(activity.getString(com.tencent.qqmini.sdk.R.string.mini_sdk_file_browser_title), 0);
                            actionSheetDialog.itemClickListenerCallback = new VideoCaptureListener(chooserHelper, activity, mineType, actionSheetDialog);
                        } else if (cameraType.equals("microphone")) {
                            actionSheetDialog.addButton(activity.getString(com.tencent.qqmini.sdk.R.string.mini_sdk_record_sound), 0);
                            actionSheetDialog.addButton(activity.getString(com.tencent.qqmini.sdk.R.string.mini_sdk_file_browser_title), 0);
                            actionSheetDialog.itemClickListenerCallback = new AudioCaptureListener(chooserHelper, activity, mineType, actionSheetDialog);
                        }

                        actionSheetDialog.show();
                    } else {
                        // Capture was requested but no kind could be inferred, so the chooser
                        // opens directly with the MIME type.
                        chooserHelper.openFileChooser(activity, mineType);
                    }
                } else {
                    chooserHelper.openFileChooser(activity, mineType);
                }
            }
            // true tells the WebView this client handles the request, whichever UI was shown.
            return true;
        } else {
            // Without an attached activity there is nothing to show UI on, so the default handling
            // is used.
            return super.onShowFileChooser(webView, filePathCallbackNew, fileChooserParams);
        }
    }
}
