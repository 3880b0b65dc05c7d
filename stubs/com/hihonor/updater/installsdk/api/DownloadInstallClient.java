// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.hihonor.updater.installsdk.exception.GetSettingValueException;

/** The app store's download-install service: not on this device, so every call answers "not supported". */
public final class DownloadInstallClient {
    public static final int CODE_NOT_SUPPORT = -1;
    private static final String NOT_SUPPORT = "download-install service not available";
    private static final List<DownloadInstallListener> LISTENERS = new CopyOnWriteArrayList<>();

    private DownloadInstallClient() {
    }

    public static boolean checkVersionSupport(Context activity) {
        return false;
    }

    public static void checkCallSupport(Context activity, ResultCallback callback) {
        callback.onCall(CODE_NOT_SUPPORT, NOT_SUPPORT);
    }

    public static void checkCallSupport(Context activity, boolean showAgreement, ResultCallback callback) {
        checkCallSupport(activity, callback);
    }

    public static void getAppStatus(Context activity, List<String> packageNames, AppStatusCallback callback) {
        callback.onStatusLoaded(CODE_NOT_SUPPORT, new ArrayList<>());
    }

    public static void getAppStatus(Context activity, boolean showAgreement, List<String> packageNames, AppStatusCallback callback) {
        getAppStatus(activity, packageNames, callback);
    }

    public static void start(Context activity, DIInfo info, ResultCallback callback) {
        callback.onCall(CODE_NOT_SUPPORT, NOT_SUPPORT);
    }

    public static void pause(Context activity, DIInfo info, ResultCallback callback) {
        callback.onCall(CODE_NOT_SUPPORT, NOT_SUPPORT);
    }

    public static void cancel(Context activity, DIInfo info, ResultCallback callback) {
        callback.onCall(CODE_NOT_SUPPORT, NOT_SUPPORT);
    }

    public static boolean isSwitchLimitVersion(Context activity) {
        return false;
    }

    /**
     * Always throws here, whereas the store's client returns the switch setting and throws only
     * when that setting cannot be read.
     */
    public static boolean isSwitchOn(Context activity) throws GetSettingValueException {
        throw new GetSettingValueException(NOT_SUPPORT);
    }

    public static boolean isDownloadInstallEnable(Context activity) throws GetSettingValueException {
        throw new GetSettingValueException(NOT_SUPPORT);
    }

    /**
     * Listeners are kept in the static list but no method of this stub ever calls them, so no
     * connection, download or install event reaches them, unlike the store's client, which reports
     * progress to registered listeners.
     */
    public static void registerListener(DownloadInstallListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregisterListener(DownloadInstallListener listener) {
        LISTENERS.remove(listener);
    }
}
