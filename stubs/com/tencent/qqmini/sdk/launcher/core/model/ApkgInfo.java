// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** A mini-app package unpacked in a folder, with its app config. */
public class ApkgInfo {
    public final String folderPath;
    public final MiniAppInfo miniAppInfo;
    public String mConfigStr;

    public ApkgInfo(String folderPath, MiniAppInfo miniAppInfo) {
        this.folderPath = folderPath;
        this.miniAppInfo = miniAppInfo;
    }

    /** Reads app-config.json (or app.json) of the folder; null when the folder holds no package. */
    public static ApkgInfo loadApkgInfoFromFolderPath(String folderPath, String subPkgName, MiniAppInfo miniAppInfo) {
        File folder = new File(folderPath);
        if (!folder.isDirectory()) {
            return null;
        }
        ApkgInfo info = new ApkgInfo(folderPath, miniAppInfo);
        for (String name : new String[] {"app-config.json", "app.json", "game.json"}) {
            File config = new File(folder, name);
            if (config.isFile()) {
                try {
                    info.mConfigStr = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    info.mConfigStr = null;
                }
                break;
            }
        }
        return info;
    }
}
