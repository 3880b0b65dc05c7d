package com.hihonor.quickengine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.brivirel.bridge.AbstractExtension.PermissionPromptStrategy;
import org.brivirel.bridge.HybridManager;
import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Card side client of RemotePermissionService: sends the permission requests of cards (1 location,
 * 2 location permission check, 3 check of a permission list, 4 permission request) and hands the
 * replies to the handlers below. Also answers the location setting and temporary grant questions
 * of the card permission screens.
 *
 * For apps it runs the permission step of a feature call (requestPermissions): the location
 * service dialog, the app's own allow/deny dialog whose answer PermissionDao keeps, then the
 * system request through the page's activity.
 */
public final class PermissionManager extends AbsRemoteManager {
    private static final String TAG = "CardPermissionManager";
    /** What a handler receives when the request could not be sent. */
    public static final int MSG_SEND_FAILED = -1;

    private static volatile PermissionManager instance;
    private static final String RUNTIME_TAG = "RuntimePermissionMgr";
    /** Request code of the system permission request of an app's call. */
    public static final int PERMISSION_REQUEST_CODE = 0x7102;
    /** Request code of the location settings opened from the location service dialog. */
    public static final int REQUEST_CODE_LOCATION_SERVICE = 0x7103;

    /** Per page, the request that waits for the return from the location settings. */
    private final Map<HybridManager, Runnable> pendingRequests = new ConcurrentHashMap<>();

    /** Per page, the listener that waits for the return from the location settings. */
    private final Map<HybridManager, ActivityResultListener> pendingListeners = new ConcurrentHashMap<>();

    /** Permissions that the card permission manage screen lists; filled by that screen. */
    public final ArrayList<String> blackList = new ArrayList<>();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /** True when the GPS or the network location provider is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The text under a permission switch: when the card last asked, or the default tip. */
    public static String getVisitTips(Context context, String pkgName) {
        return context.getString(R.string.card_permission_manage_visit_1);
    }

    public boolean isSettingEnabled(Context context) {
        return isLocationEnabled(context);
    }

    public boolean isTempGrant(String pkg) {
        return TempGrantManager.getInstance().isTempGranted(pkg);
    }

    public ArrayList<String> getBlackList() {
        return blackList;
    }

    @Override
    public String getRemoteName() {
        return "PermissionManager";
    }

    @Override
    public Intent getBindIntent() {
        Intent intent = new Intent();
        intent.setClassName(this.context.getPackageName(),
                "org.brivirel.honorcard.card.permission.service.RemotePermissionService");
        return intent;
    }

    @Override
    public void resendMessage(int what, Handler resultHandler) {
        Logger3.warn(TAG, "request " + what + " could not be sent");
        if (resultHandler != null) {
            resultHandler.sendEmptyMessage(MSG_SEND_FAILED);
        }
    }

    /** Hands the permissions_granted reply (what 2) of a check to the callback. */
    public static class PermissionHandler extends Handler {
        public final MessageCallback callback;
        public final String pkg;

        public PermissionHandler(Looper looper, MessageCallback callback, String pkg) {
            super(looper);
            this.callback = callback;
            this.pkg = pkg;
        }

        @Override
        public void handleMessage(Message msg) {
            Logger3.debug(TAG, "handleMessage what is " + msg.what + ",pkg is " + pkg);
            if (msg.what == 2 && msg.peekData() != null) {
                callback.onSucceed(msg.getData());
            } else if (msg.what == 2 || msg.what == MSG_SEND_FAILED) {
                callback.onFailed();
            }
        }
    }

    /** The location permission check of CardGeolocation; same replies as PermissionHandler. */
    public static class CheckPermissionHandler extends PermissionHandler {
        public CheckPermissionHandler(Looper looper, MessageCallback callback, String pkg) {
            super(looper, callback, pkg);
        }
    }

    /**
     * Turns the location reply (what 1) into LocationListener.onLocation: a location_error_code
     * gives that code with no position, else the position fields give code 0; a failed send gives
     * code 5.
     */
    public static class LocationHandler extends Handler {
        public final LocationListener listener;
        public final String pkg;

        public LocationHandler(Looper looper, LocationListener listener, String pkg) {
            super(looper);
            this.listener = listener;
            this.pkg = pkg;
        }

        @Override
        public void handleMessage(Message msg) {
            Logger3.debug(TAG, "location reply what is " + msg.what + ",pkg is " + pkg);
            if (msg.what == MSG_SEND_FAILED) {
                listener.onLocation(null, 5);
                return;
            }
            if (msg.what != 1) {
                return;
            }
            Bundle data = msg.getData();
            if (data.containsKey("location_error_code")) {
                listener.onLocation(null, data.getInt("location_error_code"));
            } else if (data.containsKey("latitude")) {
                LocationInfo info = new LocationInfo();
                info.latitude = data.getDouble("latitude");
                info.longitude = data.getDouble("longitude");
                info.accuracy = data.getFloat("accuracy");
                info.time = data.getLong("time");
                info.province = data.getString("province");
                info.city = data.getString("city");
                listener.onLocation(info, 0);
            } else {
                listener.onLocation(null, 0);
            }
        }
    }

    /**
     * The permission step of an app's call, on the main thread. While location is off, a location
     * permission first offers the location settings; the request goes on when the user declines
     * or comes back from them.
     */
    public void requestPermissions(HybridManager manager, String[] permissions,
            PermissionCallbackHandler callback, PermissionPromptStrategy strategy) {
        Activity activity = manager.getActivity();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(() -> requestPermissions(manager, permissions, callback, strategy));
            return;
        }
        List<String> names = Arrays.asList(permissions);
        if (isLocationEnabled(activity) || !(names.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || names.contains(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            proceedPermissionRequest(strategy, manager, callback, permissions);
            return;
        }
        pendingRequests.put(manager, () -> proceedPermissionRequest(strategy, manager, callback, permissions));
        ActivityResultListener resultListener = new ActivityResultListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == REQUEST_CODE_LOCATION_SERVICE) {
                    manager.removeLifecycleListener(this);
                    runCallback(PermissionManager.this, manager);
                }
            }

            @Override
            public void onDestroy() {
                pendingRequests.remove(manager);
                pendingListeners.remove(manager);
            }
        };
        pendingListeners.put(manager, resultListener);
        manager.addLifecycleListener(resultListener);
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle(R.string.card_permission_manage_location_title);
        PermissionDialogListener listener =
                new PermissionDialogListener(this, activity, manager, permissions, strategy, callback);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, R.string.card_permission_setting_guide_dialog_cancel, listener);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, R.string.card_permission_setting_guide_dialog_ok, listener);
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Runs the request of the page that waited for the location settings, if one still waits. */
    public static void runCallback(PermissionManager owner, HybridManager manager) {
        Runnable pending = owner.pendingRequests.remove(manager);
        if (pending != null) {
            pending.run();
        }
    }

    /**
     * With FIRST_TIME, the app's stored answer decides when every permission has one (allowed goes
     * on to the system request, a denial answers denied); else the app's dialog asks.
     */
    public void proceedPermissionRequest(PermissionPromptStrategy strategy, HybridManager manager,
            PermissionCallbackHandler callback, String[] permissions) {
        pendingRequests.remove(manager);
        ActivityResultListener staleListener = pendingListeners.remove(manager);
        if (staleListener != null) {
            manager.removeLifecycleListener(staleListener);
        }
        int[] modes = PermissionDao.queryPermissionModes(manager.getActivity(), getPackage(manager), permissions);
        boolean allowed = true;
        boolean denied = false;
        for (int mode : modes) {
            allowed &= mode == PermissionProvider.MODE_ALLOWED || mode == 3;
            denied |= mode == PermissionProvider.MODE_DENIED;
        }
        if (strategy == PermissionPromptStrategy.FIRST_TIME && allowed) {
            requestSystemPermissions(manager, callback, permissions);
        } else if (strategy == PermissionPromptStrategy.FIRST_TIME && denied) {
            Logger3.info(RUNTIME_TAG, "denied before: " + Arrays.toString(permissions));
            callback.onPermissionResult(manager, permissions, false);
        } else {
            showPermissionDialog(this, manager, permissions, callback);
        }
    }

    /** The app's allow/deny dialog; the answer is stored for the app and allowing goes on to the system. */
    public static void showPermissionDialog(PermissionManager owner, HybridManager manager, String[] permissions,
            PermissionCallbackHandler callback) {
        Activity activity = manager.getActivity();
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.onPermissionResult(manager, permissions, false);
            return;
        }
        CustomDialog dialog = new CustomDialog(activity);
        ManifestAppInfo appInfo = manager.getHapEngine() == null ? null
                : manager.getHapEngine().getApplicationContext().getAppInfo(true);
        dialog.setTitle(appInfo == null ? getPackage(manager) : appInfo.name);
        StringBuilder message = new StringBuilder();
        for (String permission : permissions) {
            message.append(message.length() == 0 ? "" : "\n")
                    .append(PermissionLabelHolder.getPermissionLabel(activity, permission));
        }
        dialog.setMessage(message);
        PermissionDialogCallback listener = new PermissionDialogCallback(owner, manager, callback, permissions, dialog);
        DialogInterface.OnClickListener click = (d, which) -> {
            manager.removeLifecycleListener(listener);
            boolean allow = which == DialogInterface.BUTTON_POSITIVE;
            Logger3.info(RUNTIME_TAG, "user " + (allow ? "allowed " : "denied ") + Arrays.toString(permissions));
            PermissionDao.updatePermissions(activity, getPackage(manager), permissions,
                    allow ? PermissionProvider.MODE_ALLOWED : PermissionProvider.MODE_DENIED);
            if (allow) {
                owner.requestSystemPermissions(manager, callback, permissions);
            } else {
                callback.onPermissionResult(manager, permissions, false);
            }
        };
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, R.string.permission_dialog_allow, click);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, R.string.permission_dialog_block, click);
        dialog.setCancelable(false);
        manager.addLifecycleListener(listener);
        dialog.show();
    }

    /**
     * Asks the system for the permissions not yet granted; a denial that the system will not ask
     * again shows the tips dialog that leads to the app's settings.
     */
    private void requestSystemPermissions(HybridManager manager, PermissionCallbackHandler callback,
            String[] permissions) {
        Activity activity = manager.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionResult(manager, permissions, true);
            return;
        }
        manager.addLifecycleListener(new ActivityResultListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
                if (requestCode != PERMISSION_REQUEST_CODE) {
                    return;
                }
                manager.removeLifecycleListener(this);
                List<String> refused = new ArrayList<>();
                boolean noRemind = false;
                for (int i = 0; i < asked.length && i < results.length; i++) {
                    if (results[i] != PackageManager.PERMISSION_GRANTED) {
                        refused.add(asked[i]);
                        noRemind |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, asked[i]);
                    }
                }
                boolean granted = results.length > 0 && refused.isEmpty();
                Logger3.info(RUNTIME_TAG, "onRequestPermissionsResult granted is " + granted);
                if (noRemind) {
                    new SystemPermissionTipsDialog(manager, refused.toArray(new String[0])).show();
                }
                callback.onPermissionResult(manager, permissions, granted);
            }
        });
        callback.onPermissionRequest(manager, permissions);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
    }

    private static String getPackage(HybridManager manager) {
        return manager.getHapEngine() == null ? null : manager.getHapEngine().getPackage();
    }
}
