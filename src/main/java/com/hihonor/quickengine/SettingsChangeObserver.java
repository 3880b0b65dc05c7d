/*
 * Forwards each content change to every listener in SettingsWatcher's static list, in index order.
 */
package com.hihonor.quickengine;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsChangeObserver extends ContentObserver {
    public SettingsChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The size is re-read on each pass, so listeners added during dispatch are also called.
        for (int i = 0; i < SettingsWatcher.listeners.size(); i++) {
            ((SettingsWatcher.Listener) SettingsWatcher.listeners.get(i)).onSettingsChanged();
        }
    }
}
