/*
 * Content provider that serves card resource files and a few stored settings, answering only
 * callers that pass CallerChecker. doOpenFile resolves a URI path inside the app's private
 * "resource" directory. When that file is absent, it splits the path into package and source, may
 * have DistributionManager schedule an install, and blocks in waitForFileInstalling until the file
 * appears, the install flag file goes away or a time limit passes. doCall answers "getSize" from
 * AppWhiteListManager and "getSharedPreferenceInfo" from preferences or a token client. fileLocks
 * lets concurrent waiters on one file share a monitor.
 */
package org.brivirel.honorcard.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.hihonor.quickengine.AppWhiteListManager;
import com.hihonor.quickengine.BaseApiClient;
import com.hihonor.quickengine.BaseProvider;
import com.hihonor.quickengine.CallerChecker;
import com.hihonor.quickengine.InstallFlagFiles;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.LogTextKt;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PkiTokenManager;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.PackageFilesValidator;
import com.hihonor.quickengine.SourceInfo;
import com.hihonor.secure.android.common.encrypt.keystore.aes.AesGcmKS;
import com.hihonor.quickengine.TokenHolder;
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils;

import org.brivirel.honorcard.distribution.DistributionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class CacheProvider extends BaseProvider {

    /**
     * Passed as the mode to getDir and getSharedPreferences, where 0 equals Context.MODE_PRIVATE.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Maps a target file's canonical path to the monitor that waiters synchronize and wait on.
     * Entries are created with putIfAbsent, so threads waiting on the same path share one lock. An
     * entry is removed when a waiter sees the file or hits its time limit.
     */
    public final ConcurrentHashMap fileLocks = new ConcurrentHashMap();

    /**
     * Hands pkg and the requested resource path to DistributionManager, along with the runtime
     * source parsed from the "runtime.source" system property; the -1 arguments are passed
     * unchanged.
     */
    public static void scheduleInstall(String pkg, String source) {
        Logger3.debug("Card.CacheProvider", "scheduleInstall pkg=" + pkg + ", resPath=" + source);
        SourceInfo runtimeSource = SourceInfo.parse(System.getProperty("runtime.source"));
        DistributionManager.InstanceHolder.INSTANCE.scheduleInstall(pkg, -1, source, runtimeSource, -1, -1);
    }

    /**
     * Returns null for callers that CallerChecker rejects and for any method name other than
     * "getSize" or "getSharedPreferenceInfo". "getSize" returns a Bundle with the cache size under
     * "size", or null when arg is empty or has no cache. "getSharedPreferenceInfo" returns a
     * Bundle filled according to arg.
     */
    @Override
    public final Bundle doCall(String method, String arg, Bundle extras) {
        Logger3.info("Card.CacheProvider", "doCall: " + method);
        Context context = this.getContext();
        if (!CallerChecker.isAllowed(Binder.getCallingUid(), context)) {
            return null;
        } else {
            Bundle result;
            if ("getSize".equals(method)) {
                AppWhiteListManager cacheManager = AppWhiteListManager.getInstance(this.getContext());
                if (!TextUtils.isEmpty(arg) && cacheManager.hasCache(arg)) {
                    long size = cacheManager.getCache(arg).size();
                    result = new Bundle();
                    result.putLong("size", size);
                    return result;
                } else {
                    Logger3.warn("Card.CacheProvider", "no cache for " + arg);
                    return null;
                }
            } else if (!"getSharedPreferenceInfo".equals(method)) {
                return null;
            } else {
                try {
                    result = new Bundle();
                    int keyType;
                    // Turns the requested key into a case number. An unknown key gives -1, which
                    // matches no case below, so an empty Bundle is returned. A null arg makes the
                    // String switch throw NullPointerException, which the outer catch turns into a
                    // null result.
                    switch (arg) {
                        case "frequencyWhiteList":
                            keyType = 0;
                            break;
                        case "monitorFeatureList":
                            keyType = 2;
                            break;
                        case "quickapp_token":
                            keyType = 3;
                            break;
                        case "pki-uuid":
                            keyType = 4;
                            break;
                        case "imageConfig":
                            keyType = 1;
                            break;
                        default:
                            keyType = -1;
                            break;
                    }

                    switch (keyType) {
                        case 0:
                            String whiteList = SharedPreferenceUtils.getString(this.getContext(), "frequencyWhiteList", "");
                            // Only a non-empty value is added, so an unset whitelist leaves
                            // "spInfo" absent rather than present and empty.
                            if (!TextUtils.isEmpty(whiteList)) {
                                result.putString("spInfo", whiteList);
                            }
                            break;
                        case 1:
                            // Unset values take defaults: resizeSwitch false, resizeOptionValue
                            // 320 and resizeMonitorValue 1048576, which is 1024 × 1024. The first
                            // two are read from default shared preferences, the rest through
                            // SharedPreferenceUtils.
                            result.putBoolean("resizeSwitch", PreferenceManager.getDefaultSharedPreferences(this.getContext()).getBoolean("resizeSwitch", false));
                            result.putInt("resizeOptionValue", PreferenceManager.getDefaultSharedPreferences(this.getContext()).getInt("resizeOptionValue", 320));
                            result.putLong("resizeMonitorValue", SharedPreferenceUtils.getLong(this.getContext(), "resizeMonitorValue", 1048576L));
                            String resizeWhiteList = SharedPreferenceUtils.getString(this.getContext(), "resizePackageWhiteList", "");
                            if (!TextUtils.isEmpty(resizeWhiteList)) {
                                result.putString("resizePackageWhiteList", resizeWhiteList);
                            }
                            break;
                        case 2:
                            String featureList = SharedPreferenceUtils.getString(this.getContext(), "monitorFeatureList", "");
                            if (!TextUtils.isEmpty(featureList)) {
                                result.putString("monitorFeatureList", featureList);
                            }
                            break;
                        case 3:
                            // Prefers the in-memory token from the PkiTokenManager client. Only
                            // when that is missing or empty does it read the encrypted copy from
                            // preferences and decrypt it with AesGcmKS under TOKEN_ALIAS.
                            String token = null;
                            BaseApiClient apiClient = PkiTokenManager.getInstance4(this.getContext());
                            if (apiClient != null) {
                                TokenHolder tokenHolder = apiClient.getListenerRegistry();
                                if (tokenHolder != null && !tokenHolder.isEmpty()) {
                                    token = tokenHolder.getToken();
                                    Logger3.debug("Card.CacheProvider", "get token from memory");
                                }
                            }

                            if (TextUtils.isEmpty(token)) {
                                String encryptedToken = SharedPreferenceUtils.getString(this.getContext(), "quickapp_token", "");

                                try {
                                    if (!TextUtils.isEmpty(encryptedToken)) {
                                        token = AesGcmKS.decrypt(PkiTokenManager.TOKEN_ALIAS, encryptedToken);
                                    }
                                } catch (Exception e) {
                                    Logger3.error("Card.CacheProvider", "getToken() | decrypt error!");
                                    Logger3.recordError("Card.CacheProvider", "getToken() | decrypt error!");
                                }

                                Logger3.debug("Card.CacheProvider", "get token from sp");
                            }

                            // When neither source yields a token, "bundle_token_key" is absent, so
                            // callers must handle a Bundle without it.
                            if (!TextUtils.isEmpty(token)) {
                                result.putString("bundle_token_key", token);
                            }
                            break;
                        case 4:
                            // Unlike the other cases, an unset "pki-uuid" is still put, as an
                            // empty string; a null context adds nothing and returns an empty
                            // Bundle.
                            if (this.getContext() != null) {
                                String udid = this.getContext().getSharedPreferences("Pki-service", DEFAULT_VALUE).getString("pki-uuid", "");
                                Logger3.debug("Card.CacheProvider", "KEY_UDID() | " + udid);
                                result.putString("bundle_udid_key", udid);
                            }
                            break;
                    }

                    return result;
                } catch (Exception e) {
                    Logger3.errorWithThrowable("Card.CacheProvider", "Failed to get sp info: " + arg, e);
                    return null;
                }
            }
        }
    }

    /**
     * Returns null for callers that CallerChecker rejects and throws FileNotFoundException when
     * the path cannot be resolved inside the resource directory. A missing file may first trigger
     * an install and a blocking wait, then the target is opened with the parsed mode.
     */
    @Override
    public final ParcelFileDescriptor doOpenFile(Uri uri, String mode) throws FileNotFoundException {
        Logger3.info("Card.CacheProvider", new StringBuilder("doOpenFile: ").append(uri != null ? uri.toString() : "null").toString());
        Context context = getContext();
        if (!CallerChecker.isAllowed(Binder.getCallingUid(), context)) {
            return null;
        }

        context = getContext();
        File file = null;

        if (context != null && uri != null) {
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                File resourceDir = context.getDir("resource", DEFAULT_VALUE);
                File targetFile = new File(resourceDir, path);

                // 只允许访问 resource 目录内的文件
                boolean isFileExist = false;
                try {
                    String resourceDirPath = resourceDir.getCanonicalPath();
                    // The appended "/" stops a sibling directory whose name starts with "resource"
                    // from passing the prefix test.
                    if (!resourceDirPath.endsWith("/")) {
                        resourceDirPath = resourceDirPath.concat("/");
                    }
                    // Canonical form resolves ".." and symbolic links, so a path such as "/../x"
                    // lands outside and fails the test. An IOException leaves isFileExist false,
                    // and the request then ends in FileNotFoundException.
                    isFileExist = targetFile.getCanonicalPath().startsWith(resourceDirPath);
                } catch (IOException ignored) {
                }
                if (isFileExist) {
                    // file is set before the existence check, so once the path passes it is opened
                    // even if no wait below produces it; for a still-missing file,
                    // ParcelFileDescriptor.open fails or creates it according to mode.
                    file = targetFile;

                    if (file.exists()) {
                        Logger3.info("Card.CacheProvider", "getFileForUri file is exist, uri is " + uri);
                    } else {
                        // 47 is '/'. The search starts at 1 to skip the leading slash, so
                        // "/com.example.card/pages/a.js" gives package "com.example.card" and
                        // source "pages/a.js". A path with no second '/' gives FileNotFoundException.
                        int separatorIndex = path.indexOf(47, 1);
                        if (separatorIndex < 0) {
                            throw new FileNotFoundException(LogHelper.concat("not match file, uri=", uri));
                        }
                        String packageName = path.substring(0, separatorIndex);
                        String source = path.substring(separatorIndex);
                        // The package part keeps the path's leading "/" and the source starts at
                        // the separator, so both slashes are stripped here.
                        if (packageName.startsWith("/")) {
                            packageName = packageName.substring(1);
                        }
                        if (source.startsWith("/")) {
                            source = source.substring(1);
                        }
                        // For "//a.js" the separator is at index 1 and the package strips to "",
                        // so nothing is scheduled or waited for before the open.
                        if (!TextUtils.isEmpty(packageName)) {
                            // A resource that PackageFilesValidator rejects is neither installed
                            // nor waited for; the code still falls through and opens the target.
                            if (PackageFilesValidator.isInvalidResource(packageName, null, source)) {
                                Logger3.warn("Card.CacheProvider", "getFileForUri: res is invalid, uri is " + uri);
                            } else if (InstallFlagFiles.getInstallFlagFile(context, packageName).exists()) {
                                if (source.endsWith(".js") && !"app.js".equals(source)) {
                                    CacheProvider.scheduleInstall(packageName, source);
                                }
                                // 等文件
                                waitForFileInstalling(context, targetFile, packageName);
                            } else {
                                boolean isReady = true;
                                // Only packages that AppWhiteListManager has cached are checked;
                                // for any other package isReady stays true and nothing is waited
                                // for.
                                if (AppWhiteListManager.getInstance(context).hasCache(packageName)) {
                                    // Clearing the calling identity makes DistributionManager run
                                    // as this process rather than the remote caller; finally
                                    // restores it even if the check throws.
                                    long token = Binder.clearCallingIdentity();
                                    try {
                                        isReady = DistributionManager.InstanceHolder.INSTANCE.isPackageReady(packageName);
                                    } finally {
                                        Binder.restoreCallingIdentity(token);
                                    }
                                }
                                // A cached package that is not ready is scheduled with its source
                                // as given, app.js included, and then waited for.
                                if (!isReady) {
                                    CacheProvider.scheduleInstall(packageName, source);
                                    waitForFileInstalling(context, targetFile, packageName);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            Logger3.error("Card.CacheProvider", "getFileForUri: context is null or uri is null");
        }
        // file is still null when context or uri is null, the path is empty, or it fails the
        // directory check.
        if (file == null) {
            throw new FileNotFoundException(LogHelper.concat("not match file, uri=", uri));
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * 等待拆包：最多等待15s，超时或者文件已经生成则退出循环
     */
    public final void waitForFileInstalling(Context context, File targetFile, String packageName) {
        // If canonicalization throws, the lock key stays "", so every waiter hit by that failure
        // shares one map entry.
        String targetFilePath = "";
        try {
            targetFilePath = targetFile.getCanonicalPath();
        } catch (IOException e) {
            LogTextKt.logIoException(e, new StringBuilder("waitForFileInstalling IOException is "), "Card.CacheProvider");
        }
        File flagFile = InstallFlagFiles.getInstallFlagFile(context, packageName);
        if (flagFile.exists()) {
            long lastModified = flagFile.lastModified();
            long deltaTime = System.currentTimeMillis() - lastModified;
            // 标志文件无效
            if (deltaTime > 60000L) {
                Logger3.info("Card.CacheProvider", "waitForFileInstalling: pkg " + packageName + " installing flag file invalid,deltaTime=" + deltaTime);
                // 删除标志文件
                InstallFlagFiles.getInstallFlagFile(context, packageName).delete();
                return;
            }
        }
        long startTime = System.currentTimeMillis();
        LogUtils.logValue("start waitForFileInstalling pkg is ", packageName, "Card.CacheProvider");
        boolean flagFileExist = false;
        // The loop runs while the flag file exists, or for at most 2000 ms until one has been
        // seen. With no flag file at all the wait lasts about 2 s. Once a flag appears, the wait
        // lasts until the flag is gone, the target exists or the 15000 ms limit checked inside is
        // reached.
        while ((!flagFileExist && (System.currentTimeMillis() - startTime) < 2000L) || InstallFlagFiles.getInstallFlagFile(context, packageName).exists()) {
            // Once this turns true it stays true, which ends the 2000 ms grace window for the rest
            // of the loop.
            if (!flagFileExist) {
                flagFileExist = InstallFlagFiles.getInstallFlagFile(context, packageName).exists();
            }

            Object fileLocker = this.fileLocks.get(targetFilePath);
            if (fileLocker == null) {
                fileLocker = new Object();
                // If another thread stored a lock first, its object is used instead, so racing
                // waiters end up on one monitor.
                Object existingLocker = this.fileLocks.putIfAbsent(targetFilePath, fileLocker);
                if (existingLocker != null) {
                    fileLocker = existingLocker;
                }
            }
            synchronized (fileLocker) {
                try {
                    boolean isTimeout = (System.currentTimeMillis() - startTime) >= 15000L;
                    // double check 避免wait前文件已经创建第一次循环
                    if (!targetFile.exists() && !isTimeout) {
                        // wait(50) releases the monitor and returns after at most 50 ms or an
                        // earlier notify; the loop condition is then tested again, so the timeout
                        // sets the polling rate.
                        fileLocker.wait(50L);
                        continue;
                    }
                    // Removing the entry lets a later waiter create a fresh lock; a thread still
                    // holding the old object drops it on its next map lookup.
                    this.fileLocks.remove(targetFilePath);
                    break;
                } catch (InterruptedException e) {
                    Logger3.error("Card.CacheProvider", "getFileForUri: occurs InterruptedException");
                    Logger3.recordError("Card.CacheProvider", "getFileForUri: ");
                    break;
                }
            }
        }

        LogUtils.logValue("end waitForFileInstalling pkg is ", packageName, "Card.CacheProvider");
    }

    /**
     * Sets a new ProviderCallback as the static CacheProviderHooks.callback each time the provider
     * is created, replacing any earlier one; returning true reports a successful start.
     */
    @Override
    public final boolean onCreate() {
        Logger3.info("Card.CacheProvider", "onCreate");
        CacheProviderHooks.callback = new ProviderCallback();
        return true;
    }

    /**
     * Implements CacheProviderHooks.Callback and declares no members of its own.
     */
    public final class ProviderCallback implements CacheProviderHooks.Callback {

    }
}
