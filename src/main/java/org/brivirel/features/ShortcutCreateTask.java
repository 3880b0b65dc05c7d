/*
 * Prevents overlapping shortcut prompts. It looks up the dialog last stored by the Shortcut
 * feature through a reference that may have been cleared. If that dialog is still showing, it
 * replies with code 205 asking the caller to wait. Otherwise it forwards every stored argument to
 * createShortcut.
 */
package org.brivirel.features;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.hihonor.quickengine.ActionRequest;

import java.lang.ref.Reference;

import org.brivirel.bridge.Response;

public final class ShortcutCreateTask implements Runnable {
    final Shortcut shortcut;

    final ActionRequest request;

    final Activity activity;

    final String pkg;

    final String name;

    final String message;

    final Uri iconUri;

    final Drawable iconDrawable;

    public ShortcutCreateTask(Shortcut shortcut, ActionRequest request, Activity
            activity, String pkg, String name, String message, Uri iconUri, Drawable iconDrawable) {
        super();
        this.shortcut = shortcut;
        this.request = request;
        this.activity = activity;
        this.pkg = pkg;
        this.name = name;
        this.message = message;
        this.iconUri = iconUri;
        this.iconDrawable = iconDrawable;
    }

    @Override
    public void run() {
        Reference<?> dialogRef = this.shortcut.dialogRef;
        Dialog dialog;
        // A missing reference, a cleared one or a dismissed dialog all let creation proceed.
        if (dialogRef == null) {
            dialog = null;
        } else {
            dialog = (Dialog) dialogRef.get();
        }
        if (dialog != null && dialog.isShowing()) {
            Response response = new Response(205, "Please wait last request finished.");
            this.request.callback.callback(response);
            return;
        }
        this.shortcut.createShortcut(this.request, this.activity, this.pkg, this.name, this.message, this.iconUri, this.iconDrawable);
    }
}
