package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashSet;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.render.RootView;

/**
 * Opens what a card's router can't show as one of its pages: a native app named by package, or a
 * URI of another scheme, and records each attempt in AppOpenStatistics.
 */
public final class NativeLauncher {
    /**
     * The packages that cards opened through the router in this process.
     */
    public static final HashSet<String> packageSet = new HashSet<>();

    private NativeLauncher() {
    }

    /**
     * The URL of the card page shown in rootView, or "" for any other view.
     */
    public static String getSourceUrl(View rootView) {
        return rootView instanceof RootView ? ((RootView) rootView).getUrl() : "";
    }

    /**
     * Opens request.pkg: at the request's URI when it has one, else at its launch activity.
     */
    public static boolean openNativeApp(Context context, String appPkg, Object extraInfo, View rootView,
            ApplicationCallback request) {
        String targetPkg = request.pkg;
        String uri = request.getUri();
        Intent intent;
        if (!TextUtils.isEmpty(uri)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage(targetPkg);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(targetPkg);
        }
        if (intent == null || context.getPackageManager().resolveActivity(intent, 0) == null) {
            recordLaunchResult(context, appPkg, uri, intent, "router", false, "no compatible activity found", null,
                    getSourceUrl(rootView));
            return false;
        }
        return start(context, appPkg, uri, intent, "router", null, rootView);
    }

    /**
     * Opens a URI that no card page handles with whatever activity the system chooses for it.
     */
    public static boolean launchFallback(Context context, String appPkg, ApplicationCallback request, Bundle extras,
            String pageFrom, String appFrom, View rootView) {
        String uri = request.getUri();
        if (TextUtils.isEmpty(uri)) {
            recordLaunchResult(context, appPkg, uri, null, pageFrom, false, "empty uri", appFrom,
                    getSourceUrl(rootView));
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            recordLaunchResult(context, appPkg, uri, intent, pageFrom, false, "no compatible activity found", appFrom,
                    getSourceUrl(rootView));
            return false;
        }
        return start(context, appPkg, uri, intent, pageFrom, appFrom, rootView);
    }

    private static boolean start(Context context, String appPkg, String uri, Intent intent, String pageFrom,
            String appFrom, View rootView) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            recordLaunchResult(context, appPkg, uri, intent, pageFrom, false, e.getMessage(), appFrom,
                    getSourceUrl(rootView));
            return false;
        }
        recordLaunchResult(context, appPkg, uri, intent, pageFrom, true, null, appFrom, getSourceUrl(rootView));
        return true;
    }

    /**
     * Records the outcome of opening uri for sourcePkg; the target is the activity the intent
     * resolves to, if any.
     */
    public static void recordLaunchResult(Context context, String sourcePkg, String uri, Intent intent,
            String pageFrom, boolean success, String reason, String appFrom, String sourceUrl) {
        String targetPackage = "";
        String targetClass = "";
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
                if (info != null && info.activityInfo != null) {
                    component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
            if (component != null) {
                targetPackage = component.getPackageName();
                targetClass = component.getClassName();
            } else if (intent.getPackage() != null) {
                targetPackage = intent.getPackage();
            }
        }
        if (success && !TextUtils.isEmpty(targetPackage)) {
            synchronized (packageSet) {
                packageSet.add(targetPackage);
            }
        }
        AppOpenStatistics.Holder.INSTANCE.recordOpenAppResult(sourcePkg, targetPackage, targetClass, uri, pageFrom,
                success, reason, appFrom, sourceUrl);
    }
}
