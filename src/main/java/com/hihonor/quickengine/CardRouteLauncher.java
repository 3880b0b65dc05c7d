/*
 * Opens the request's URI as an ACTION_VIEW intent aimed at the calling app's own package,
 * carrying the caller's extras, and returns whether the activity was started. Each outcome,
 * including the empty-URI and no-match cases, is logged once through
 * NativeLauncher.recordLaunchResult with the source URL read from the root view.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.render.PageManager;

/**
 * Hands a card's route to another quick app or card (a hybrid URI such as "hap://app/...") to the
 * engine's own dispatcher, with the launch extras of the calling card.
 */
public final class CardRouteLauncher {
    private CardRouteLauncher() {
    }

    public static boolean launchCardRoute(Context context, String appPkg, PageManager pageManager,
            ApplicationCallback request, Bundle extras, String pageFrom, View rootView) {
        String uri = request.getUri();
        // The source URL is read before any check so that even the empty-URI record carries it.
        String sourceUrl = NativeLauncher.getSourceUrl(rootView);
        if (TextUtils.isEmpty(uri)) {
            NativeLauncher.recordLaunchResult(context, appPkg, uri, null, pageFrom, false, "empty uri", null, sourceUrl);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Only activities of this app's package can resolve the URI.
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Resolving first turns a missing handler into a named failure reason instead of an
        // exception.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            NativeLauncher.recordLaunchResult(context, appPkg, uri, intent, pageFrom, false,
                    "no compatible activity found", null, sourceUrl);
            return false;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NativeLauncher.recordLaunchResult(context, appPkg, uri, intent, pageFrom, false, e.getMessage(), null,
                    sourceUrl);
            return false;
        }
        NativeLauncher.recordLaunchResult(context, appPkg, uri, intent, pageFrom, true, null, null, sourceUrl);
        return true;
    }
}
