package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import minigame.ui.MiniGameBackView;

/**
 * Loads the icon of the game that the back view returns to (its own app info, else the game that
 * runs in front) and shows it in the view's icon, on the main thread. Without a game or an icon
 * url the view keeps its placeholder.
 */
public final class GameIconLoadTask implements Runnable {
    private static final String TAG = "GameIconLoadTask";

    private final MiniGameBackView view;

    public GameIconLoadTask(MiniGameBackView view) {
        this.view = view;
    }

    @Override
    public void run() {
        MiniAppInfo info = view.appInfo;
        if (info == null) {
            IMiniAppContext runtime = AppLoaderFactory.g().getCurrentBaseRuntime();
            info = runtime == null ? null : runtime.getMiniAppInfo();
        }
        if (info == null || TextUtils.isEmpty(info.iconUrl)) {
            return;
        }
        Bitmap bitmap;
        try (InputStream in = new URL(info.iconUrl).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "icon not loaded: " + e.getMessage());
            return;
        }
        if (bitmap != null) {
            new Handler(Looper.getMainLooper()).post(() -> view.gameIcon.setImageBitmap(bitmap));
        }
    }
}
