package com.hihonor.quickengine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

/**
 * Where the document being opened from a card was reached from: the card page and the app.
 * Both are "" unless the document is an internal file of the card.
 */
public final class DocumentUtils {
    public static volatile String pageFrom = "";
    public static volatile String appFrom = "";

    private DocumentUtils() {
    }

    /**
     * Opens the document with the app that views its type and records the outcome with the
     * card's package, the page and app it was opened from and the source url.
     */
    public static boolean openUriWithIntent(HapApplicationContext2 appContext, Uri uri, String type,
            Bundle extras, String sourceUrl) {
        Context context = appContext.context;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        String targetPackage = info == null || info.activityInfo == null ? "" : info.activityInfo.packageName;
        String targetClass = info == null || info.activityInfo == null ? "" : info.activityInfo.name;
        boolean success = false;
        String reason = null;
        if (info == null) {
            reason = "no compatible activity found";
        } else {
            try {
                context.startActivity(intent);
                success = true;
            } catch (ActivityNotFoundException | SecurityException e) {
                reason = e.getMessage();
            }
        }
        AppOpenStatistics.Holder.INSTANCE.recordOpenAppResult(appContext.pkg, targetPackage, targetClass,
                String.valueOf(uri), pageFrom, success, reason, appFrom, sourceUrl);
        return success;
    }
}
