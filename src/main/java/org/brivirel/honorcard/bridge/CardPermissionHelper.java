package org.brivirel.honorcard.bridge;

import android.app.Activity;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.CardManifest;
import com.hihonor.quickengine.HapApplicationContext2;

import org.brivirel.honorcard.model.CardInfo;
import org.brivirel.honorcard.runtime.HapEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands between a card's activity (or permission activity) and the code that asks for
 * permissions: it hands the activity's lifecycle and permission results on to the listeners that
 * are registered, and names the card package whose permissions are asked for.
 */
public class CardPermissionHelper {

    /**
     * Hears the activity's lifecycle and permission results; every method has a default.
     */
    public interface LifecycleListener {
        default void onStart() {
        }

        default void onResume() {
        }

        default void onPause() {
        }

        default void onStop() {
        }

        default void onDestroy() {
        }

        default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    public final Activity activity;
    public final HybridView hybridView;
    /** The card package; never null once the activity has set it. */
    public String cardPackage = "";
    /** The card's path in its package, when the helper serves a rendered card. */
    public String cardPath;
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public CardPermissionHelper(Activity activity, HybridView hybridView) {
        this.activity = activity;
        this.hybridView = hybridView;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addLifecycleListener(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public HapApplicationContext2 getAppContext() {
        return HapEngine.getInstance(cardPackage).getApplicationContext();
    }

    /**
     * The app info of the card's package; null when the package is not installed.
     */
    public ManifestAppInfo getAppInfo() {
        return getAppContext().getAppInfo(true);
    }

    /**
     * The manifest entry of the card that this helper serves; null when the package is not
     * installed or declares no card at cardPath.
     */
    public CardInfo getCardInfo() {
        ManifestAppInfo appInfo = getAppContext().getAppInfo(true);
        CardManifest manifest = appInfo == null ? null : appInfo.manifest;
        return manifest == null || cardPath == null ? null : manifest.getCardInfo(cardPath);
    }

    public void onStart() {
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    public void onResume() {
        for (LifecycleListener listener : listeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (LifecycleListener listener : listeners) {
            listener.onPause();
        }
    }

    public void onStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    /**
     * Tells the listeners and forgets them.
     */
    public void onDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
        listeners.clear();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (LifecycleListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
