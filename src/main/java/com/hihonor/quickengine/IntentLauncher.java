package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class IntentLauncher {

    public static String defaultSource = "";
    public static String defaultReferrer = "";

    /**
     * Sends a VIEW intent for uri and reports the result to statistics either way. It returns
     * false without starting anything when no activity resolves.
     */
    public static boolean startViewIntent(HapApplicationContext2 hapApplicationContext2, Uri uri, String str, Bundle bundle, String str2) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.putExtras(bundle);
        // An empty type means no MIME type, so only the data URI is set.
        if (TextUtils.isEmpty(str)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, str);
        }
        // 1 is FLAG_GRANT_READ_URI_PERMISSION and 268435456 is FLAG_ACTIVITY_NEW_TASK, which is
        // needed when the context is not an Activity.
        intent.addFlags(1);
        intent.addFlags(268435456);
        Context context = hapApplicationContext2.context;
        PackageManager packageManager = context.getPackageManager();
        // Resolving first avoids starting an intent nothing handles, and it supplies the target
        // package and class for the report.
        ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
        if (resolveActivity != null) {
            context.startActivity(intent);
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRouterNative(hapApplicationContext2.packageName, uri.toString(), resolveActivity.activityInfo.packageName, resolveActivity.activityInfo.name, defaultReferrer, true, null, defaultSource, str2);
            return true;
        } else {
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportRouterNative(hapApplicationContext2.packageName, uri.toString(), "", "", defaultReferrer, false, "no compatible activity found", defaultSource, str2);
            return false;
        }
    }
}
