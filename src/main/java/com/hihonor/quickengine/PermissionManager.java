package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import org.brivirel.honorcard.card.remote.AbsRemoteManager;

/**
 * Card side client of RemotePermissionService: sends the permission requests of cards (1 location,
 * 2 location permission check, 3 check of a permission list, 4 permission request) and hands the
 * replies to the handlers below. Also answers the location setting and temporary grant questions
 * of the card permission screens.
 */
public final class PermissionManager extends AbsRemoteManager {
    private static final String TAG = "CardPermissionManager";
    /** What a handler receives when the request could not be sent. */
    public static final int MSG_SEND_FAILED = -1;

    private static volatile PermissionManager instance;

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
}
