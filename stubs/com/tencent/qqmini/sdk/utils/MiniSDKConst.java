// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.utils;

import java.io.File;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;

public final class MiniSDKConst {
    private MiniSDKConst() {
    }

    public static String getMiniCacheFilePath() {
        return new File(AppLoaderFactory.g().getContext().getCacheDir(), "mini").getAbsolutePath();
    }
}
