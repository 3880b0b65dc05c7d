package com.hihonor.quickengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that SettingsChangeObserver tells of each change of the settings provider.
 */
public final class SettingsWatcher {
    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private SettingsWatcher() {
    }

    public interface Listener {
        void onSettingsChanged();
    }
}
