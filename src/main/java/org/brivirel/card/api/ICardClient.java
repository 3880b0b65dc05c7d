/*
 * Host-facing contract with no behaviour of its own. Cards come from the createCard methods and go
 * back through removeCard, while package work is asked for by package name, with versionCode and
 * force added through overloads.
 */
package org.brivirel.card.api;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import org.brivirel.card.api.debug.CardDebugHost;

import java.util.List;

/**
 * What a host may do with cards: make and remove them, install and preload their packages, and
 * follow them.
 */
public interface ICardClient {
    Card createCardOnActivity(Activity activity, String path);

    Card createCardOnActivity(Activity activity, int mode);

    Card createCardOnActivity(Activity activity);

    Card createCardOnWindow(Context context, String path, Window window);

    Card createCardOnWindow(Context context);

    CardInfo getCardInfo(String path);

    boolean grantPermissions(String path);

    void removeCard(Card card);

    void removeAllCard();

    void getAllApps(GetAllAppsListener listener);

    AppInfo getAppInfo(String pkg);

    void uninstall(String pkg, UninstallListener listener);

    void install(String pkg, String path, InstallListener listener);

    void installOrUpdate(String pkg);

    void installOrUpdate(String pkg, int versionCode);

    void installOrUpdate(String pkg, int versionCode, boolean force);

    void preload(String pkg);

    void preload(List<String> pkgs);

    void preload(String pkg, int versionCode);

    void preload(String pkg, int versionCode, boolean force);

    /**
     * unregisterMonitor takes no callback, so it cannot pick which registered monitor to drop.
     */
    void registerMonitor(IMonitorCallback callback);

    void unregisterMonitor();

    void setCardDebugHost(CardDebugHost host);

    void onResumeV8();

    void onPauseV8();

    void setAnimationSupported(boolean supported);

    /**
     * Only the two bounds are passed, and the signature fixes no unit for them.
     */
    void setFrequencyDuration(int min, int max);

    /**
     * Unlike the other setters, this one returns a boolean.
     */
    boolean setAvoidTopTheme(boolean avoid);

    /**
     * As with the monitor, this callback is unregistered without naming it.
     */
    void registerStartActivityCallback(IStartActivityCallback callback);

    void unregisterStartActivityCallback();
}
