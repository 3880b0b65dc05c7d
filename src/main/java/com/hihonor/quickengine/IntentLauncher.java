/*
 * Starts an ACTION_VIEW intent for a URI on behalf of an app context. It reports the outcome,
 * success or failure, to the host runtime statistics together with the boot URL and the static
 * default source and referrer.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class IntentLauncher {

    /**
     * Sent with every router report from this class and empty until assigned.
     */
    public static String defaultSource = "";
    public static String defaultReferrer = "";

    public static boolean startViewIntent(HapApplicationContext2 appContext, Uri uri, String mimeType, Bundle bundle, String bootUrl) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtras(bundle);
        // An empty MIME type sets only the data, so the system infers the type from the URI.
        if (TextUtils.isEmpty(mimeType)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, mimeType);
        }
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = appContext.context;
        PackageManager packageManager = context.getPackageManager();
        // Resolving first means a URI with no handler returns false instead of making
        // startActivity throw.
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        if (resolveInfo != null) {
            context.startActivity(intent);
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRouterNative(appContext.packageName, uri.toString(), resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name, defaultReferrer, true, null, defaultSource, bootUrl);
            return true;
        } else {
            // A failure reports empty package and activity names with a fixed reason.
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRouterNative(appContext.packageName, uri.toString(), "", "", defaultReferrer, false, "no compatible activity found", defaultSource, bootUrl);
            return false;
        }
    }
}
