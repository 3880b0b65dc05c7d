// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

/** The SDK's preferences. */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static SharedPreferences getPreference() {
        return AppLoaderFactory.g().getContext().getSharedPreferences("qqmini_sdk_storage", Context.MODE_PRIVATE);
    }
}
