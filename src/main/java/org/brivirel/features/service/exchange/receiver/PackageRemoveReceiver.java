package org.brivirel.features.service.exchange.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.brivirel.PlatformRuntime;

/**
 * Listens for removed packages: the system's ACTION_PACKAGE_FULLY_REMOVED (package in the data
 * URI) and the engine's "org.brivirel.action.PACKAGE_REMOVED" (package in
 * PlatformRuntime.EXTRA_PACKAGE). It logs which package went; the exchange service whose data
 * it would drop is not part of this program.
 */
public class PackageRemoveReceiver extends BroadcastReceiver {
    private static final String TAG = "PackageRemoveReceiver";
    private static final String ACTION_QUICK_PACKAGE_REMOVED = "org.brivirel.action.PACKAGE_REMOVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String pkg = getPackage(intent);
        if (pkg == null || pkg.isEmpty()) {
            Log.w(TAG, "removed package unknown, action=" + intent.getAction());
            return;
        }
        Log.i(TAG, "package removed: " + pkg);
    }

    private static String getPackage(Intent intent) {
        if (ACTION_QUICK_PACKAGE_REMOVED.equals(intent.getAction())) {
            return intent.getStringExtra(PlatformRuntime.EXTRA_PACKAGE);
        }
        Uri data = intent.getData();
        return data == null ? null : data.getSchemeSpecificPart();
    }
}
