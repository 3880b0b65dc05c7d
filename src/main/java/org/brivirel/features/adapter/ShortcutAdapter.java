/*
 * Customizes the shortcut feature's prompt. A package may not be prompted while its stored
 * forbidden time falls within the last week. The confirmation dialog gets its own message and a
 * negative button wired to ShortcutConfirmListener. Shown, accepted and rejected prompts each run
 * the superclass handling first, then record a statistics event. An event is recorded only when
 * the shared StatisticsTracker has a statisticsProvider. Each event carries the package, the
 * category "app", an event name and a map starting with sourceFrom=api.
 */
package org.brivirel.features.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.PermissionDialog;
import com.hihonor.quickengine.HapPreferences;
import com.hihonor.quickengine.MapFactory;
import com.hihonor.quickengine.ShortcutConfirmListener;
import com.hihonor.quickengine.StatisticsTracker;

import java.util.HashMap;

import org.brivirel.bridge.annotation.InheritedAnnotation;
import org.brivirel.features.Shortcut;

@InheritedAnnotation
public class ShortcutAdapter extends Shortcut {
    @Override
    public final boolean isShortcutForbidden(String pkg) {
        // Preferences are looked up per package, so one app's forbidden time never affects
        // another.
        SharedPreferences sp = HapPreferences.getSharedPreferences(pkg);
        // Example: a time stored 3 days ago exceeds now minus 7 days, so the package is forbidden;
        // one stored 8 days ago is not.
        long preTime =
                sp.getLong("shortcut_forbidden_time", 0L);
        // Forbidden while the stored time lies in the last week. A missing value reads as 0, which
        // lies outside the window.
        return preTime > (System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS);
    }

    @Override
    public final void onShortcutPromptRejected(
            ActionRequest actionRequest, boolean promptForbidden) {
        super.onShortcutPromptRejected(actionRequest, promptForbidden);

        String pkg = actionRequest.applicationContext.getPackage();

        StatisticsTracker tracker = StatisticsTracker.Holder.INSTANCE;
        // With no statistics provider the event is dropped silently; the superclass handling above
        // has already run.
        if (tracker.statisticsProvider != null) {
            HashMap map = MapFactory.createMap("sourceFrom", "api");
            // The flag is stored as the text "true" or "false", since the map values are strings.
            map.put("promptForbidden", String.valueOf(promptForbidden));
            tracker.statisticsProvider.recordEvent(
                    pkg,
                    "app",
                    "shortcutPromptReject",
                    map);
        }
    }

    @Override
    public final PermissionDialog createShortcutDialog(
            ActionRequest actionRequest,
            Context context,
            String pkg,
            String shortcutTitle,
            String shortcutDesc,
            Uri uri,
            Drawable icon) {
        PermissionDialog builder =
                super.createShortcutDialog(
                        actionRequest, context, pkg, shortcutTitle, shortcutDesc, uri, icon);
        // Replaces the message the superclass dialog was built with.
        builder.setMessage(org.brivirel.platform.R.string.dlg_shortcut_silent);
        // Overrides the negative button; the listener receives this adapter, the dialog, the
        // package and the request so it can act on them when the button is pressed.
        builder.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                org.brivirel.features.R.string.features_dlg_shortcut_cancel,
                new ShortcutConfirmListener(this, builder, pkg, actionRequest));

        // The same dialog instance built by the superclass is returned, now carrying the changed
        // message and button.
        return builder;
    }

    @Override
    public final void onShortcutPromptAccepted(
            ActionRequest actionRequest,
            Context context,
            String pkg,
            String shortcutTitle,
            Uri data) {
        super.onShortcutPromptAccepted(actionRequest, context, pkg, shortcutTitle, data);

        StatisticsTracker tracker = StatisticsTracker.Holder.INSTANCE;
        if (tracker.statisticsProvider != null) {
            HashMap map = MapFactory.createMap("sourceFrom", "api");
            // Same event shape as the reject event but without promptForbidden.
            tracker.statisticsProvider.recordEvent(
                    pkg,
                    "app",
                    "shortcutPromptAccept",
                    map);
        }
    }

    @Override
    public final void onShortcutPromptShown(
            ActionRequest actionRequest,
            Activity activity,
            String pkg,
            String appName,
            String shortcutTitle,
            Uri data,
            Drawable icon) {
        super.onShortcutPromptShown(
                actionRequest, activity, pkg, appName, shortcutTitle, data, icon);

        StatisticsTracker tracker = StatisticsTracker.Holder.INSTANCE;
        if (tracker.statisticsProvider != null) {
            HashMap map = MapFactory.createMap("sourceFrom", "api");
            tracker.statisticsProvider.recordEvent(
                    pkg,
                    "app",
                    "shortcutPromptShow",
                    map);
        }
    }
}
