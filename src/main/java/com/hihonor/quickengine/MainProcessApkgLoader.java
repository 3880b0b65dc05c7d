/*
 * Starts loading a mini-app package once per appId, queuing callbacks that arrive while a load is
 * in flight. loadApkg reads the app config from the Bundle and replies at once when not running in
 * the main process. Otherwise it registers the callback in pendingCallbacks and sends mini games
 * to MiniGameLoader. Other apps reuse an unpacked folder when it is valid, or else download the
 * package or an independent first-page sub package through DownloaderProxy. This loader is handed
 * to the callback objects it creates.
 */
package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.model.ApkgInfo;
import com.tencent.qqmini.sdk.launcher.core.proxy.DownloaderProxy;
import com.tencent.qqmini.sdk.launcher.ipc.MiniCmdCallback;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.FirstPageInfo;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.SubPkgInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import qmini.sdk.core.base.utils.file.FileUtils;

public final class MainProcessApkgLoader {
    public static final MainProcessApkgLoader INSTANCE = new MainProcessApkgLoader();

    /**
     * Checked before a main-process load starts; an appId found here makes loadApkg return without
     * answering its callback.
     */
    public final Set<String> downloadingAppIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * A key present means a load for that appId has started. Later callers are appended to its
     * CopyOnWriteArrayList, which can take additions while another thread iterates it.
     */
    public final ConcurrentHashMap<String, List<MiniCmdCallback>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * Load Apkg
     */
    public void loadApkg(Bundle bundle, final MiniCmdCallback callback) {
        MiniAppInfo miniAppInfo = bundle.getParcelable("key_mini_app_config");
        boolean runInMainProcess = bundle.getBoolean("key_run_in_mainprocess", false);

        // A missing config returns without invoking the callback.
        if (miniAppInfo == null) {
            return;
        }

        // computeIfPresent appends atomically only when a list already exists; a non-null result
        // means this call joined an in-flight load.
        if (pendingCallbacks.computeIfPresent(miniAppInfo.appId, (k, v) -> {
            v.add(callback);
            return v;
        }) != null) {
            return;
        }

        if (!runInMainProcess) {
            try {
                // Outside the main process the call is answered with success and an empty Bundle;
                // a RemoteException is printed and not rethrown.
                callback.onCmdResult(true, new Bundle());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }

        if (downloadingAppIds.contains(miniAppInfo.appId)) {
            QMLog.w("ApkgMainProcessManager", "pkg already download in sub process! " + miniAppInfo);
            return;
        }

        // A one-element array lets the lambda report back. compute covers a list inserted by
        // another thread after computeIfPresent, so only the thread that creates the list goes on
        // to load.
        final boolean[] queued = {false};
        pendingCallbacks.compute(miniAppInfo.appId, (k, v) -> {
            if (v != null) {
                v.add(callback);
                queued[0] = true;
                return v;
            }
            return new CopyOnWriteArrayList<MiniCmdCallback>(Collections.singletonList(callback));
        });
        if (queued[0]) {
            return;
        }
        QMLog.d("ApkgMainProcessManager", "load apkg in main process start " + miniAppInfo);

        if (miniAppInfo.isEngineTypeMiniGame()) {
            MiniGameLoader.load(miniAppInfo, new MiniGameLoadCallback(this, miniAppInfo));
        } else {
            // Double-checked creation of the shared ApkgManager under its class lock.
            if (ApkgManager.instance == null) {
                synchronized (ApkgManager.class) {
                    if (ApkgManager.instance == null) {
                        ApkgManager.instance = new ApkgManager();
                    }
                }
            }
            ApkgManager apkgManager = ApkgManager.instance;
            ApkgConfigCallback configCallback = new ApkgConfigCallback(this, miniAppInfo);
            // startTime is taken before the launch report and passed to loadCallback.
            long startTime = System.currentTimeMillis();
            LaunchReporter.report(miniAppInfo, 12, null, null, 0);
            ApkgLoadCallback loadCallback = new ApkgLoadCallback(apkgManager, configCallback, startTime, miniAppInfo);
            QMLog.d("ApkgManager", "getApkgInfoByConfig version:" + miniAppInfo.version);
            String folderPath = ApkgManager.getApkgFolderPath(miniAppInfo);
            // Per the log text, verType 3 is the online type; any other type deletes the existing
            // unpacked folder before the cache lookup below.
            if (miniAppInfo.verType != 3) {
                QMLog.d("ApkgManager", "verType is not online, delete unPackFolderPath." + miniAppInfo.verType);
                if (new File(folderPath).exists()) {
                    FileUtils.deleteFile(folderPath, false);
                }
            }
            if (miniAppInfo.launchParam.isFlutterMode) {
                try {
                    // Flutter mode first tries folderPath plus "_maintmp". A successful load sets
                    // loadSource to 1 and ends here, while any exception is logged and falls
                    // through to the normal lookup.
                    String mainTmpPath = folderPath + "_maintmp";
                    // When an ApkgInfo loads from the _maintmp folder, loading ends here.
                    // Otherwise loading continues below.
                    if (new File(mainTmpPath).exists()) {
                        ApkgInfo apkgInfo = ApkgInfo.loadApkgInfoFromFolderPath(mainTmpPath, null, miniAppInfo);
                        if (apkgInfo != null) {
                            QMLog.i("ApkgManager", "apkg has download in main process. folder:" + mainTmpPath);
                            MiniAppRuntimeState.get(miniAppInfo.appId).loadSource = 1;
                            loadCallback.onResult(0, apkgInfo, "\u52a0\u8f7d\u6210\u529f");
                            return;
                        }
                    }
                } catch (Throwable e) {
                    QMLog.e("ApkgManager", "", e);
                }
            }

            // Try the already unpacked package first
            ApkgInfo apkgInfo = null;
            // The unpacked folder is used only when FileChecks accepts it and the loaded ApkgInfo
            // has a non-empty mConfigStr; otherwise apkgInfo stays null and a download starts.
            if (FileChecks.isAvailable(folderPath)) {
                try {
                    apkgInfo = ApkgInfo.loadApkgInfoFromFolderPath(folderPath, null, miniAppInfo);
                    if (apkgInfo != null && TextUtils.isEmpty(apkgInfo.mConfigStr)) {
                        QMLog.e("ApkgManager", "apkgInfo.mConfigStr is null!");
                        apkgInfo = null;
                    }
                } catch (Throwable e) {
                    QMLog.e("ApkgManager", "exception when loadApkgInfoFromFolderPath.", e);
                }
            }

            String hitResult;
            if (apkgInfo != null) {
                loadCallback.onResult(0, apkgInfo, "");
                hitResult = "hit";
            } else {
                // An independent sub package of the first page is downloaded instead of the main package
                FirstPageInfo firstPage = miniAppInfo.firstPage;
                String subPkgDownloadUrl = null;
                String subPkgName = null;
                String firstPagePath = null;
                if (firstPage != null) {
                    String firstSubPkgName = firstPage.subPkgName;
                    // A sub package named like the first page's stops the scan when independent ==
                    // 1, and its URL and name are used. A non-independent match only records the
                    // first page path and keeps scanning.
                    for (SubPkgInfo subPkgInfo : miniAppInfo.subpkgs) {
                        if (subPkgInfo != null) {
                            String name = subPkgInfo.subPkgName;
                            if (name != null && name.equals(firstSubPkgName)) {
                                if (subPkgInfo.independent == 1) {
                                    subPkgDownloadUrl = subPkgInfo.downloadUrl;
                                    subPkgName = firstSubPkgName;
                                    break;
                                }
                                firstPagePath = miniAppInfo.firstPage.pagePath;
                            }
                        }
                    }
                }
                // Falls back to the main package URL when no independent sub package was found.
                String apkUrl = subPkgDownloadUrl == null ? miniAppInfo.downloadUrl : subPkgDownloadUrl;
                // Example: appId "abc" and version "1.2" give root + "abc_1.2.qapkg".
                String savePath = ApkgManager.pathProvider.getRootPath() + miniAppInfo.appId + "_"
                        + miniAppInfo.version + ".qapkg";
                System.currentTimeMillis();
                if (TextUtils.isEmpty(apkUrl)) {
                    // An empty URL ends the load with result code 1 and no download.
                    loadCallback.onResult(1, null, "apkUrl is Null!");
                    QMLog.e("ApkgManager", "downloadApkgByResumableDownloader apkUrl is null!");
                } else {
                    long fileSize = miniAppInfo.fileSize;
                    LaunchReporter.reportResult(miniAppInfo, 619, "0");
                    // The download listener receives both the unpack folder and save path, plus
                    // the sub package name and first page path. An IO task for the same folder is
                    // queued right after.
                    ProxyManager.get(DownloaderProxy.class)
                            .miniAppDownload(miniAppInfo.isContainerInfo(), apkUrl, null, savePath, 60, fileSize,
                            new ApkgDownloadListener(apkgManager, loadCallback, miniAppInfo, apkUrl, folderPath,
                                    savePath, firstPagePath, subPkgName));
                    ThreadManager.runIOTask(new ApkgIoTask(apkgManager, miniAppInfo, folderPath));
                }
                hitResult = "unhit";
            }
            LaunchParam launchParam = miniAppInfo.launchParam;
            // Reports whether the unpacked cache was hit, with an empty entry path when
            // launchParam is null.
            String entryPath = launchParam == null ? "" : launchParam.entryPath;
            MiniAppReporter.report(miniAppInfo, "cache_apkg_hit", hitResult, entryPath);
        }
    }
}
