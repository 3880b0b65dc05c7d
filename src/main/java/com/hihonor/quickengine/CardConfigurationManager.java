/*
 * Keeps one process-wide record of the current locale, night-mode bits and orientation, and pushes
 * each configuration change to registered listeners. An activity passes its new Configuration to
 * dispatchConfigChanged. That method rewrites the resource configuration, sets the default locale,
 * updates the shared ConfigState, notifies listeners, and then records the values as the last ones
 * seen. When the engine for appContext's package runs in card mode, listener registration and
 * dispatch are both skipped. Other code must assign appContext; while it is null, card mode counts
 * as off.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.brivirel.honorcard.runtime.HapEngine;

public final class CardConfigurationManager {
    public final ConfigState state = new ConfigState();
    /**
     * Copy-on-write, so a listener may add or remove listeners during dispatch; the loop walks a
     * snapshot and is not disturbed.
     */
    public final CopyOnWriteArrayList<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    public HapApplicationContext2 appContext;

    private CardConfigurationManager() {
    }

    public interface ConfigListener {
        void onConfigChanged(ConfigState state);
    }

    public static final class SingletonHolder {
        public static final CardConfigurationManager INSTANCE = new CardConfigurationManager();

        private SingletonHolder() {
        }
    }

    public static void updateResourcesConfiguration(Context context, Configuration configuration) {
        // Works on a copy so the caller's Configuration is not changed. An AppCompat default other
        // than yes or no keeps the incoming uiMode.
        Configuration configuration2 = new Configuration(configuration);
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            configuration2.uiMode = Configuration.UI_MODE_NIGHT_YES;
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            configuration2.uiMode = Configuration.UI_MODE_NIGHT_NO;
        }
        context.getResources().updateConfiguration(configuration2, context.getResources().getDisplayMetrics());
        if (context instanceof Activity) {
            context.getApplicationContext().getResources().updateConfiguration(configuration2, context.getResources().getDisplayMetrics());
        }
    }

    public final void addListener(ConfigListener configListener) {
        if (isCardMode()) {
            return;
        }
        this.listeners.add(configListener);
    }

    public final void removeListener(ConfigListener configListener) {
        this.listeners.remove(configListener);
    }

    public final boolean isCardMode() {
        HapApplicationContext2 hapApplicationContext2 = this.appContext;
        if (hapApplicationContext2 == null || !HapEngine.getInstance(hapApplicationContext2.packageName).isCardMode()) {
            return false;
        }
        return true;
    }

    public final void dispatchConfigChanged(Activity activity, Configuration newConfig) {
        if (isCardMode()) {
            return;
        }
        updateResourcesConfiguration(activity, newConfig);
        Locale locale = newConfig.getLocales().get(0);
        Locale.setDefault(locale);
        ConfigState configState = this.state;
        configState.locale = locale;
        // Keeps only the night bits: a uiMode of 0x21 (normal type, night yes) becomes 0x20.
        configState.uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        configState.orientation = newConfig.orientation;
        for (ConfigListener listener : this.listeners) {
            listener.onConfigChanged(configState);
        }
        // These are updated only after the listeners run, so during the callback lastUiMode and
        // lastOrientation still hold the previous values for comparison.
        configState.lastUiMode = configState.uiMode;
        configState.lastOrientation = newConfig.orientation;
    }
}
