/*
 * Reacts to a dialog button click by queuing a DeferredWebAction on a shared concurrent executor.
 * The action receives this listener and the shortcut context captured at construction: callback,
 * Context, package name, label and Uri.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import org.brivirel.common.executors.ConcurrentExecutor;
import org.brivirel.features.Shortcut;

public final class ShortcutClickListener implements DialogInterface.OnClickListener {
    public final Shortcut shortcut;
    public final ActionRequest callback;
    public final Context context;
    public final String packageName;
    public final String label;
    public final Uri uri;

    public ShortcutClickListener(Shortcut shortcut, ActionRequest callback, Context context, String packageName, String label, Uri uri) {
        this.shortcut = shortcut;
        this.callback = callback;
        this.context = context;
        this.packageName = packageName;
        this.label = label;
        this.uri = uri;
    }

    /**
     * The dialog and button index are not used. Every click queues a new action, so repeated
     * clicks queue repeated actions.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reading the static field makes sure the holder class is initialized
        int threadCount = ExecutorHolder.threadCount;
        ConcurrentExecutor executor = ExecutorHolder.ConcurrentHolder.instance;
        // Passing this listener lets the action reach the captured shortcut along with the other
        // values.
        executor.execute(new DeferredWebAction(this, this.callback, this.context, this.packageName, this.label, this.uri));
    }
}
