package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Puts the fallback (crash) card in place of the cards of a package that keeps crashing. The cards
 * of the process hear it through a local broadcast, so the switch happens on the main thread.
 */
public final class FallbackCardManager {
    public static final String ACTION_SHOW_CRASH_CARD = "org.brivirel.card.action.SHOW_CRASH_CARD";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_VERSION_CODE = "versionCode";
    public static final String EXTRA_STYLE = "style";
    public static final String EXTRA_LITE_CARD = "isLiteCard";

    public static final FallbackCardManager instance = new FallbackCardManager();

    private FallbackCardManager() {
    }

    /**
     * An empty package stands for every card of the process. style tells which guard asked for it;
     * it is handed on with the version and card kind.
     */
    public void showCrashCard(Context context, String pkgName, int versionCode, int style, boolean isLiteCard) {
        if (context == null) {
            Logger3.error("FallbackCardManager", "showCrashCard: context is null");
            return;
        }
        Intent intent = new Intent(ACTION_SHOW_CRASH_CARD);
        intent.putExtra(EXTRA_PACKAGE, pkgName);
        intent.putExtra(EXTRA_VERSION_CODE, versionCode);
        intent.putExtra(EXTRA_STYLE, style);
        intent.putExtra(EXTRA_LITE_CARD, isLiteCard);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
