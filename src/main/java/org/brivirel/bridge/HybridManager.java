/*
 * Relays the host activity's lifecycle and result callbacks to a set of registered listeners. On
 * destroy it tells each listener to finish and release, then drops every instance recorded under
 * this manager in the shared InstanceManager. Registration is guarded by the listener list's own
 * lock, and each dispatch walks a copy of the list, so a listener may add or remove listeners
 * while being called.
 */
package org.brivirel.bridge;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.quickengine.ActivityResultListener;

import org.brivirel.runtime.HapEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Ties the features of one hybrid view to its activity: it hands the activity's lifecycle on to
 * the listeners and drops the view's instances when it is destroyed.
 */
public class HybridManager {
    public final Activity activity;
    private final HapEngine hapEngine;
    private final List<ActivityResultListener> lifecycleListeners = new ArrayList<>();

    public HybridManager(Activity activity, HapEngine hapEngine) {
        this.activity = activity;
        this.hapEngine = hapEngine;
    }

    public Activity getActivity() {
        return activity;
    }

    public HapEngine getHapEngine() {
        return hapEngine;
    }

    /**
     * The app's own cache folder, made on first use.
     */
    public File getCacheDir() {
        // The folder is named after the engine's package, so each app gets its own folder under
        // the activity's cache; without an engine every caller shares the folder "app".
        File dir = new File(activity.getCacheDir(), hapEngine == null ? "app" : hapEngine.getPackage());
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        return dir;
    }

    public void addLifecycleListener(ActivityResultListener listener) {
        synchronized (lifecycleListeners) {
            // The contains check makes a repeated add harmless, so a listener is told once per
            // event.
            if (!lifecycleListeners.contains(listener)) {
                lifecycleListeners.add(listener);
            }
        }
    }

    public void removeLifecycleListener(ActivityResultListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.remove(listener);
        }
    }

    private List<ActivityResultListener> listeners() {
        synchronized (lifecycleListeners) {
            // The copy is taken under the lock, but the callbacks run on the copy outside it, so a
            // listener that calls back into add or remove cannot deadlock.
            return new ArrayList<>(lifecycleListeners);
        }
    }

    public void onResume() {
        for (ActivityResultListener listener : listeners()) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (ActivityResultListener listener : listeners()) {
            listener.onPause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : listeners()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ActivityResultListener listener : listeners()) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Listeners may remove themselves while they are told; the features' calls are released after.
     */
    public void onDestroy() {
        for (ActivityResultListener listener : listeners()) {
            // Each listener gets onDestroy and then onRelease before the next listener is told.
            listener.onDestroy();
            listener.onRelease();
        }
        // This runs only after every listener has released. It matches instances to owners by
        // identity, so only this manager's instances go.
        InstanceManager.Holder.instance.removeInstances(this);
    }
}
