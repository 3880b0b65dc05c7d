/*
 * Declares what a host exposes to the engine. This covers lifecycle steps (create, start, pause,
 * stop, restart, destroy), activity pause and resume, and loading, showing, hiding, refreshing,
 * resetting and releasing. It also covers queries for status, version, icons, colors, parameters,
 * page id and page mode, plus builders for shortcuts and dialogs. The interface itself fixes no
 * order of calls; each implementation decides how these steps relate.
 */
package com.hihonor.quickengine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.HashMap;

import org.brivirel.render.Page;

public interface QuickEngineHost {
    void onStart();

    void onStop();

    void onDestroy();

    boolean open(Context context, String str, String str2);

    void onPause();

    int getIconRes(Context context, int id);

    boolean isEnabled();

    int getStatusColor(Context context, int id);

    void init();

    ComponentName getComponentName();

    void prepare();

    HashMap getParams(Context context);

    Intent getIntent();

    void load();

    void show();

    void hide();

    void refresh();

    void reset();

    void release();

    void clearCache();

    void dispose();

    int getPageId(Page page);

    boolean checkSource(Context context, SourceInfo sourceInfo);

    void onActivityPause();

    void onActivityResume();

    boolean isReady();

    void onCreate();

    void onRestart();

    boolean createShortcut(Context context, String str, String str2, Bitmap bitmap);

    int getStatus(ManifestAppInfo appInfo);

    int getVersionCode(Context context);

    int getPageMode(Page page);

    void update();

    void start();

    void stop();

    CustomDialog createDialog(Context context, ManifestAppInfo appInfo);

    /** Asks the host for the current multi-window state. */
    void queryMultiWindowState();
}
