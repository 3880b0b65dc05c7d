/*
 * Treats a button on the shortcut permission prompt as a rejection. If the dialog's box is
 * checked, it stores the current time as shortcut_forbidden_time in that package's preferences. It
 * then tells the adapter the prompt was rejected and whether the box was checked.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import org.brivirel.features.adapter.ShortcutAdapter;

public final class ShortcutConfirmListener implements DialogInterface.OnClickListener {
    public final ShortcutAdapter shortcutAdapter;
    public final PermissionDialog forbidCheckBox;
    public final String packageName;
    public final ActionRequest shortcutCallback;

    public ShortcutConfirmListener(ShortcutAdapter shortcutAdapter, PermissionDialog permissionDialog, String packageName, ActionRequest shortcutCallback) {
        this.shortcutAdapter = shortcutAdapter;
        this.forbidCheckBox = permissionDialog;
        this.packageName = packageName;
        this.shortcutCallback = shortcutCallback;
    }

    /**
     * The button index is ignored, so every button routed here counts as a rejection.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean isChecked = this.forbidCheckBox.isChecked();
        if (isChecked) {
            long currentTimeMillis = System.currentTimeMillis();
            // apply writes asynchronously, so the timestamp may not be on disk yet when the
            // adapter is told.
            HapPreferences.getSharedPreferences(this.packageName).edit().putLong("shortcut_forbidden_time", currentTimeMillis).apply();
        }
        this.shortcutAdapter.onShortcutPromptRejected(this.shortcutCallback, isChecked);
    }
}
