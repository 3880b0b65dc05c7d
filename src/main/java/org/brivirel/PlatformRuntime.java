package org.brivirel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.brivirel.runtime.HapEngine;
import org.brivirel.runtime.Runtime;

/**
 * The app runtime of a process: it takes the application context and tells the process's
 * launchers when app packages come and go.
 */
public class PlatformRuntime {
    public static final String EXTRA_PACKAGE = "org.brivirel.extra.PACKAGE";

    public Context context;

    public void onCreate(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runtime.getInstance().setContext(this.context);
    }

    /**
     * Makes the engine of the package ready before it is launched; without a package only the
     * runtime's context is set.
     */
    public static void preloadRuntime(Context context, String pkg, boolean fromStartup) {
        if (Runtime.getInstance().getContext() == null && context != null) {
            Runtime.getInstance().setContext(context);
        }
        if (!TextUtils.isEmpty(pkg)) {
            HapEngine.getInstance(pkg);
        }
    }

    /**
     * Makes the engine of a package that was installed or updated ready.
     */
    public static void handlePackageInstalled(Context context, String pkg, boolean update) {
        preloadRuntime(context, pkg, false);
    }

    /**
     * Sends action within this program with the package as EXTRA_PACKAGE.
     */
    public static void sendPackageBroadcast(PlatformRuntime runtime, String pkg, String action) {
        if (runtime == null || runtime.context == null) {
            return;
        }
        Intent intent = new Intent(action)
                .setPackage(runtime.context.getPackageName())
                .putExtra(EXTRA_PACKAGE, pkg);
        runtime.context.sendBroadcast(intent);
    }
}
