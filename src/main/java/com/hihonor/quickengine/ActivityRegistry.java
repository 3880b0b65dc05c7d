package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dispatching activities that are alive, and who started an activity.
 */
public final class ActivityRegistry {
    public static final List<Activity> activities = new CopyOnWriteArrayList<>();

    private ActivityRegistry() {
    }

    /** The package that started this activity, from the caller or the referrer; null if unknown. */
    public static String getCallingPackageName(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        String callingPackage = activity.getCallingPackage();
        if (callingPackage != null) {
            return callingPackage;
        }
        Uri referrer = activity.getReferrer();
        if (referrer != null && "android-app".equals(referrer.getScheme())) {
            return referrer.getHost();
        }
        return null;
    }
}
