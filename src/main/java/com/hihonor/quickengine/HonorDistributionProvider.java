/*
 * Downloads and caches quick-card packages. The class implements CacheManager by asking the
 * distribution service for package metadata, keeping recent metadata in PreloadManager's
 * metaCapsules map, downloading rpk files over a lazily built OkHttp client, and handing them to
 * CardInstaller. createEntry and openEntry both reach the service through requestDistributionMeta,
 * which fetches the package detail, parses its subpackages and stores the resulting meta. Cached
 * meta counts as fresh for 300 seconds after the capsule timestamp. Version decisions combine the
 * capsule meta, PreloadManager.findMeta, the preloaded package infos and the whitelist app info.
 * createEntry and createEntryForRequest report failures as PreloadResult codes, while openEntry
 * and requestDistributionMeta throw CacheException.
 */
package com.hihonor.quickengine;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import okhttp3.OkHttpClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.pkiauth.pki.model.DistributionOrigin;
import com.hihonor.pkiauth.pki.model.resp.FetchRpkDetailBean;
import com.hihonor.pkiauth.pki.model.resp.QuickAppPkgInfo;
import com.hihonor.quickengine.engine.statistics.HaReporter;
import com.hihonor.quickengine.ha.HAChannel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.brivirel.honorcard.cache.CacheException;
import org.brivirel.honorcard.card.remote.CardInstaller;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
@SuppressLint("LongLogTag")
public final class HonorDistributionProvider implements CacheManager {
    private static final String TAG = "Card.HonorDistributionProvider";

    /**
     * Used for network checks, whitelist and meta lookups, and building the HTTP client; being
     * final, it stays the same for the provider's lifetime.
     */
    public final Context context;
    /**
     * Null until the first executeHttpRequest call; volatile so the double-checked locking there
     * hands other threads a fully built client.
     */
    public volatile OkHttpClient httpClient;

    public HonorDistributionProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns true only when the whitelist holds an app info whose versionCode is strictly below
     * getTargetVersionCode. For example, installed 3 with target 5 gives true, and equal versions
     * give false. An empty name, a null manager or no cache entry gives false.
     */
    @Override
    public final boolean isCached(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        boolean isCached = false;
        AppWhiteListManager whiteListManager = AppWhiteListManager.getInstance(context);
        if (whiteListManager != null) {
            if (whiteListManager.hasCache(packageName)) {
                ManifestAppInfo appInfo = whiteListManager.getLocator(packageName).getAppInfo(true);
                if (appInfo != null && appInfo.versionCode < getTargetVersionCode(packageName)) {
                    isCached = true;
                }
            }
        }
        return isCached;
    }

    @Override
    public final void trimCache() throws CacheException {

    }

    @Override
    public final void clearAll() throws CacheException {

    }

    /**
     * Queries the subpackages stored for the package at the version from getTargetVersionCode. The
     * single requested subpackage is wrapped in a one-element list and checked against that
     * result.
     */
    @Override
    public final boolean hasEntry(String packageName, String subpackage) {
        int targetVersionCode = getTargetVersionCode(packageName);
        List<String> subpackages = new ArrayList<>();
        subpackages.add(subpackage);

        ArrayList<String> subpackageList =
                SubpackageProvider.querySubpackages(context, packageName, targetVersionCode);

        boolean isContained = true;
        for (String p : subpackages) {
            if (!subpackageList.contains(p)) {
                isContained = false;
                break;
            }
        }

        // true when a requested subpackage is not stored yet
        return !isContained;
    }

    /**
     * Decodes actionType as the digit 1, an action digit and an eight-digit version code. For
     * example, 1212345678 gives action 2 and versionCode 12345678. Any value outside
     * 1000000000..1999999999 fails the check below and returns 1301. Action 1 only refreshes
     * metadata; every other action downloads the rpk. CacheException and IOException are turned
     * into result codes.
     */
    @Override
    public final PreloadResult createEntry(int actionType, String packageName, int sourceType,
            String subpackage, int sourceId) {
        Logger3.info(TAG, "download: " + packageName + ", " + actionType + ", " + subpackage);

        // actionType: leading digit 1, then the action digit, then the version code
        if (TextUtils.isEmpty(packageName) || actionType / 1000000000 != 1) {
            Logger3.warn(TAG, "params error");
            return new PreloadResult(1301, "params error");
        }
        int versionCode = actionType % 100000000;
        int action = actionType % 1000000000 / 100000000;
        // The metadata request runs only while the cached capsule is at most 300000 ms old. Its
        // returned meta is not used; only a thrown CacheException changes the result from 0.
        if (action == 1) {
            CachedMetaCapsule metaCapsulation =
                    PreloadManager.getInstance().metaCapsules.get(packageName);
            if (metaCapsulation == null || System.currentTimeMillis() - metaCapsulation.timestamp
                    > 300 * 1000L) {
                Logger3.warn(TAG, "download: null of metaCapsulation or expired");
                return new PreloadResult(1301,
                        "null of metaCapsulation or expired");
            } else {
                try {
                    requestDistributionMeta(versionCode, packageName, false, subpackage);
                } catch (CacheException e) {
                    Logger3.error(TAG, "download: CacheException", e);
                    return new PreloadResult(e.getErrorCode(), e.getMessage());
                }
                return new PreloadResult(0, "");
            }
        } else {
            // Actions 4 and 5 are the test-rpk forms of 2 and 3. After this remap, only action 2
            // installs anything; 3 and other digits only download.
            boolean isTestRpk = (action == 4 || action == 5);
            Utils.logBoolean(new StringBuilder("realVersionCode: ").append(versionCode)
                    .append(", actionCode: ").append(action).append(", isTestRpk: "), isTestRpk, TAG);
            if (action == 4) {
                action = 2;
            } else if (action == 5) {
                action = 3;
            }

            // Version already installed according to the whitelist; a null app info skips the
            // installed check below.
            ManifestAppInfo appInfo = AppWhiteListManager.getInstance(null).getLocator(packageName).getAppInfo(true);
            Response response = null;
            ResponseBody responseBody = null;

            try {
                MetaResult result =
                        requestDistributionMeta(versionCode, packageName, isTestRpk, subpackage);
                PackageMeta meta = result.meta;
                String message = result.message;
                // A null meta means the service returned no package info, and its message is
                // passed back with code 1301.
                if (meta == null) {
                    Logger3.info(TAG, "download message is " + message + ", pkg is " + packageName);
                    return new PreloadResult(1301, message);
                }

                int latestVersionCode = meta.versionCode;
                if ((appInfo != null && appInfo.versionCode >= latestVersionCode)) {
                    Logger3.info(TAG, "rpk already installed, pkg is " + packageName);
                    return new PreloadResult(1400,
                            "package already installed");
                }

                // A preloaded copy at least as new as the server version counts as installed, so
                // nothing is downloaded. For action 2, installPreloadFile is called instead. A
                // missing preload gives -1, which never reaches a positive server version.
                AppInfoProvider packageInfo = PreloadManager.getInstance().packageInfos.get(packageName);
                int installedVersionCode = packageInfo != null ? packageInfo.getVersionCode() : -1;
                if (installedVersionCode >= latestVersionCode) {
                    Logger3.info(TAG, "rpk already installed: preversion is big, pkg is " + packageName);
                    if (action == 2) {
                        installPreloadFile(sourceType, sourceId, packageName);
                    }
                    return new PreloadResult(1400,
                            "package already installed");
                }

                String url = meta.getDownloadUrl(null);
                if (TextUtils.isEmpty(url)) {
                    Logger3.warn(TAG, "download: null of url, pkg is " + packageName);
                    return new PreloadResult(1301, "download: null of url");
                }

                Context appContext = context;
                // Proceeds if either check passes; only when both fail does it return 1300.
                if (!NetworkUtil.isNetworkAvailable(appContext) && !NetworkUtil.isWifiConnected(
                        appContext)) {
                    Logger3.info(TAG, "download network is not available, pkg is " + packageName);
                    return new PreloadResult(1300, "network unavailable");
                }
                response = executeHttpRequest(url);
                int code = response.code();
                Logger3.info(TAG, "download result: " + code + "," + "pkg is " + packageName);
                responseBody = response.body();
                // The HTTP status is offset by 10000 in the message, so a 404 gives "10404:
                // download failed".
                if (code != 200) {
                    return new PreloadResult(2006,
                            (code + 10000) + ": download failed");
                }

                File rootDirFile = PreloadManager.getInstance().rootDirProvider.getRootDir();
                if (rootDirFile == null) {
                    Logger3.warn(TAG, "null of rootDirFile, pkg is " + packageName);
                    return new PreloadResult(1205, "dir not exist");
                }

                String rootDir = rootDirFile.getCanonicalPath();
                // The file name is the text after the last '/', so .../a/b.rpk gives b.rpk, and a
                // URL with no '/' is used whole. An existing file with that name counts as already
                // downloaded and is not written again.
                String baseName = url.substring(url.lastIndexOf('/') + 1);
                File rpkFile = new File(rootDir, baseName);
                if (rpkFile.exists()) {
                    Logger3.info(TAG, "Dest file exist, pkg is " + packageName);
                    if (action == 2) {
                        installPreloadFile(sourceType, sourceId, packageName);
                        return new PreloadResult(0, "");
                    } else {
                        Logger3.warn(TAG, "Dest file exist, not install action: " + action + ", pkg is " + packageName);
                        return new PreloadResult(1001, "unknown error");
                    }
                }

                // The body is streamed straight into the root directory. A failed save returns
                // 2004 with the save message. On success, PreloadManager's cache is cleared before
                // any install.
                FileSaveResult fileSaveResult = CertUtils.saveFile(rpkFile, responseBody.byteStream());
                boolean result1 = fileSaveResult.success;
                String message1 = fileSaveResult.message;
                if (result1) {
                    PreloadManager.getInstance().clearCache();
                    if (action == 2) {
                        installPreloadFile(sourceType, sourceId, packageName);
                    }
                    return new PreloadResult(0, "");
                }

                Logger3.warn(TAG, "download error: " + message1 + ", pkg is " + packageName);
                return new PreloadResult(2004, message1);
            } catch (CacheException e) {
                Logger3.warn(TAG, "download: CacheException e is " + e.getMessage() + ", pkg is " + packageName);
                return new PreloadResult(e.getErrorCode(), e.getMessage());
            } catch (IOException e) {
                Logger3.warn(TAG, "download: occurs IOException is " + e.getMessage() + ", pkg is " + packageName);
                return new PreloadResult(2004, e.getMessage());
            } finally {
                if (response != null && response.body() != null) {
                    response.close();
                }
            }
        }
    }

    /**
     * Writes the package, or the given subpackage, to the file path pkgName. Results are 0 on
     * success, 1300 for no network, 2006 for a non-200 reply, 1005 for a failed save, and 2004 for
     * copy or I/O failures.
     */
    @Override
    public final PreloadResult createEntryForRequest(PackageMeta meta, String subpackage, String pkgName) {
        String packageName = meta.packageName;
        AppInfoProvider packageInfo = PreloadManager.getInstance().packageInfos.get(packageName);
        int preVersionCode = packageInfo != null ? packageInfo.getVersionCode() : -1;
        String downloadAddress = meta.getDownloadUrl(subpackage);
        PreloadResult result = new PreloadResult();
        Logger3.info(TAG, "fetch pkg is " + packageName + ",versionCode is " + meta.versionCode + ",preloadVersion is " + preVersionCode);
        // The local copy is used when there is no download URL, or when the preloaded version is
        // positive and at least meta.versionCode. For example, preloaded 7 and meta 7 copies
        // locally, while no preload (-1) with a URL downloads. An empty URL with no preload ends
        // in the 2004 "packageFile is null" result without any network attempt.
        if (TextUtils.isEmpty(downloadAddress) || (preVersionCode > 0 && preVersionCode >= meta.versionCode)) {
            File packageFile = null;
            AppInfoProvider localPackageInfo = PreloadManager.getInstance().packageInfos.get(packageName);
            if (localPackageInfo != null) {
                // The preloaded info's getAppName value is used as the file path of the preloaded
                // rpk.
                packageFile = new File(localPackageInfo.getAppName());
                if (!TextUtils.isEmpty(subpackage)) {
                    // For a subpackage, the extracted file is what gets copied. It is deleted
                    // after the copy whether the copy worked or not.
                    packageFile = PackageFileResolver.extractPackageFile(packageName, subpackage, packageFile);
                }
            }

            if (packageFile == null) {
                String fileNull = "packageFile is null";
                Logger3.info(TAG, "fetch error: " + fileNull);
                result.code = 2004;
                result.message = fileNull;
                return result;
            }

            File destFile = new File(pkgName);
            boolean isCopyOk;
            try {
                // The inner finally closes the stream even if the copy throws. An IOException from
                // opening or copying becomes isCopyOk false.
                InputStream stream = new FileInputStream(packageFile);
                try {
                    isCopyOk = CertUtils.copyToFile(destFile, stream);
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                Logger3.warn("FileUtils", "Fail to copyFile");
                Logger3.verbose("FileUtils", "Fail to copyFile, srcFile=" + packageFile + ", destFile=" + destFile);
                isCopyOk = false;
            }
            if (!TextUtils.isEmpty(subpackage)) {
                packageFile.delete();
            }

            if (isCopyOk) {
                result.code = 0;
                result.message = "preload success";
            } else {
                String copyFail = "copyFile failed";
                Logger3.info(TAG, "fetch error: " + copyFail);
                result.code = 2004;
                result.message = copyFail;
            }

            return result;
        }

        Context appContext = context;
        // Same rule as createEntry: only when both checks fail is the download skipped.
        if (!NetworkUtil.isNetworkAvailable(appContext) && !NetworkUtil.isWifiConnected(appContext)) {
            Logger3.info(TAG, "fetch network is not available");
            result.code = 1300;
            result.message = "network is not available";
            return result;
        }

        Response response = null;
        ResponseBody responseBody = null;

        try {
            Logger3.info(TAG + ".EngineCore", "start syncDownLoadRpkFile pkg is " + packageName);
            response = executeHttpRequest(downloadAddress);
            int code = response.code();
            Logger3.info(TAG + ".EngineCore", "end syncDownLoadRpkFile fetch result: " + code + "," + "pkg is " + packageName);
            responseBody = response.body();
            if (code == 200) {
                Logger3.info(TAG + ".EngineCore", "start write file, pkg is " + packageName);
                // Saves directly to the pkgName path. Unlike createEntry, there is no
                // existing-file check, no cache clear and no install.
                FileSaveResult fileRs = CertUtils.saveFile(new File(pkgName), responseBody.byteStream());
                boolean isSaveSuccess = fileRs.success;
                String message = fileRs.message;
                Logger3.info(TAG + ".EngineCore", "end write file, pkg is " + packageName + ",isSaveSuccess is " + isSaveSuccess + ",message is " + message);
                result.code = isSaveSuccess ? 0 : 1005;
                result.message = isSaveSuccess ? "download rpk success" : message;
                return result;
            } else {
                result.code = 2006;
                result.message = (code + 10000) + ": download failed";
                return result;
            }
        } catch (IOException e) {
            Logger3.error(TAG, "fetch: download error, occurs IOException is ", e);
            result.code = 2004;
            result.message = "download IOException is " + e.getMessage();
            return result;
        } finally {
            if (response != null && response.body() != null) {
                response.close();
            }
        }
    }

    /**
     * Throws 1301 for an empty name. With a capsule at most 300 s old, it returns without a
     * network call. It picks findMeta's meta if its versionCode is at least the capsule's (6
     * against 5 picks findMeta), and the capsule meta otherwise. A missing or expired capsule
     * triggers a non-test requestDistributionMeta call, which can throw 1300.
     */
    @Override
    public final MetaResult openEntry(int versionCode, String packageName, String subpackage)
            throws CacheException {
        if (TextUtils.isEmpty(packageName)) {
            Logger3.warn(TAG, "getAppDistributionMeta: null of packageName");
            throw new CacheException(1301, "Empty packageName",
                    packageName, versionCode, subpackage);
        }

        CachedMetaCapsule metaCapsulation = PreloadManager.getInstance().metaCapsules.get(packageName);
        PackageMeta packageMeta = PreloadManager.getInstance().findMeta(context, packageName);
        if (metaCapsulation != null && System.currentTimeMillis() - metaCapsulation.timestamp <= 300 * 1000L) {
            MetaResult result = new MetaResult();
            PackageMeta meta = metaCapsulation.meta;
            if (packageMeta != null && packageMeta.versionCode >= meta.versionCode) {
                result.meta = packageMeta;
                result.message = "preload success | if";
                return result;
            } else {
                result.meta = meta;
                result.message = "preload success | else";
                return result;
            }
        } else {
            Logger3.warn(TAG, "metaCapsulation is null or expired");
            return requestDistributionMeta(versionCode, packageName, false, subpackage);
        }
    }

    /**
     * Uses the larger of the capsule and findMeta versions when both exist, so 5 and 7 give 7;
     * either one alone is used as it is. The capsule's age is not checked here. With neither, it
     * falls back to the whitelist app info, and returns 0 when that is null too.
     */
    public final int getTargetVersionCode(String packageName) {
        int versionCode = 0;
        CachedMetaCapsule metaCapsulation =
                PreloadManager.getInstance().metaCapsules.get(packageName);
        PackageMeta packageMeta = PreloadManager.getInstance().findMeta(context, packageName);
        if (metaCapsulation != null && packageMeta != null) {
            versionCode = Math.max(metaCapsulation.meta.versionCode, packageMeta.versionCode);
        } else if (metaCapsulation != null && packageMeta == null) {
            versionCode = metaCapsulation.meta.versionCode;
        } else if (metaCapsulation == null && packageMeta != null) {
            versionCode = packageMeta.versionCode;
        } else {
            ManifestAppInfo appInfo = AppWhiteListManager.getInstance(null)
                    .getLocator(packageName).getAppInfo(true);
            if (appInfo != null) {
                versionCode = appInfo.versionCode;
            }
        }
        return versionCode;
    }

    /**
     * Installs the version that findMeta reports rather than any version from the request, passing
     * null as the last argument. With no meta it only logs a warning.
     */
    public final void installPreloadFile(int sourceType, int sourceId, String packageName) {
        PackageMeta meta = PreloadManager.getInstance().findMeta(context, packageName);
        if (meta != null) {
            CardInstaller.Holder.INSTANCE.installVersion(packageName, meta.versionCode, sourceType, sourceId, null);
        } else {
            Logger3.warn(TAG, "installPreloadFile: null of meta");
        }
    }

    /**
     * Fetches the package detail for the CARD origin synchronously and builds a PackageMeta from
     * it. When there is no package info, the result carries a null meta and the service's message,
     * so callers must check meta before use.
     */
    public final MetaResult requestDistributionMeta(
            int versionCode,
            String packageName,
            boolean isTestRpk,
            String subpackage
    ) throws CacheException {
        long startTime = System.currentTimeMillis();
        Utils.logBoolean(new StringBuilder("start execute requestAppDistributionMeta packageName: ").append(packageName)
                .append(", versionCode: ").append(versionCode).append(", isTestRpk: "), isTestRpk, TAG + ".EngineCore");

        Context appContext = context;
        // With no general network but Wi-Fi connected, a statistics event is reported and the
        // request continues. With neither, it throws 1300 before any request is made.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            if (NetworkUtil.isWifiConnected(appContext)) {
                StatisticsService statisticsService = (StatisticsService) EngineServices.getService("StatisticsService");
                if (statisticsService != null) {
                    HashMap<String, String> params = MapFactory.createMap("action", "getNetworkEnable");
                    HaReporter.Builder builder = statisticsService.getStatisticsType();
                    builder.context = appContext;
                    builder.channel = HAChannel.OPERATION;
                    builder.eventId = "880902010068";
                    builder.remote = false;
                    builder.quickCard = true;
                    ReportUtils.putAllAndReport(builder.params, params, builder);
                }
            } else {
                Logger3.warn(TAG, "network not available");
                throw new CacheException(1300, "network unavailable", packageName, versionCode, subpackage);
            }
        }

        PkiTokenManager pkiTokenManager = PkiTokenManager.getInstance4(appContext);
        DistributionApi distributionApi = DistributionApi.create(pkiTokenManager);
        FetchRpkDetailBean fetchRpkDetailBean = distributionApi.fetchRpkDetail(packageName, versionCode, DistributionOrigin.CARD, isTestRpk);
        QuickAppPkgInfo quickAppPkgInfo = fetchRpkDetailBean.quickAppPkgInfo;
        String message = fetchRpkDetailBean.message;
        Logger3.info(TAG + ".EngineCore", "end execute requestAppDistributionMeta, pkg is " + packageName + ",message is " + message + " , duration: " + (System.currentTimeMillis() - startTime));

        MetaResult metaResult = new MetaResult();
        if (quickAppPkgInfo == null) {
            Utils.logWithTag("requestAppDistributionMeta message is ", message, TAG);
            metaResult.meta = null;
            metaResult.message = message;
            return metaResult;
        }

        int resultVersionCode = quickAppPkgInfo.getVerCode();
        long rpkSize = quickAppPkgInfo.getRpkSize();
        String rpkAddr = quickAppPkgInfo.getRpkAddr();

        List<SubpackageInfo> subpackageInfos = null;
        String subRpks = quickAppPkgInfo.getSubRpks();
        // subpackageInfos stays null when subRpks is empty, which leaves subpackagesNeedPreload
        // null too. A non-empty value always yields a list. Non-object entries are reported and
        // skipped. A parse error keeps whatever entries were added before it.
        if (!TextUtils.isEmpty(subRpks)) {
            subpackageInfos = new ArrayList<>();
            if (!TextUtils.isEmpty(subRpks)) {
                try {
                    JSONArray subpackageJsonInfos = new JSONArray(subRpks);
                    for (int i = 0; i < subpackageJsonInfos.length(); i++) {
                        Object object = subpackageJsonInfos.opt(i);
                        if (object instanceof JSONObject) {
                            JSONObject subpackageJsonInfo = (JSONObject) object;
                            subpackageInfos.add(SubpackageInfo.fromJson(packageName, subpackageJsonInfo));
                        } else {
                            Logger3.warn("SubpackageInfo", "subpackages can not contain");
                            Logger3.debug("SubpackageInfo", "subpackages can not contain " + object);
                            ErrorReporter.Holder.INSTANCE.delegate.reportSubpackageError(packageName, packageName);
                        }
                    }
                } catch (JSONException e) {
                    Logger3.warn("SubpackageInfo", "failed to parse subpackageInfos");
                }
            }
        }

        // Keeps only the subpackages not yet stored for the returned version. For example, server
        // entries a, b, c with a already stored give b and c.
        List<SubpackageInfo> subpackagesNeedPreload = null;
        if (subpackageInfos != null) {
            Logger3.debug(TAG, "requestAppDistributionMeta: load subpackages[" + subpackageInfos.size() + "]");
            subpackagesNeedPreload = new ArrayList<>();
            ArrayList<String> alreadySubpackages = SubpackageProvider.querySubpackages(appContext, packageName, resultVersionCode);
            for (SubpackageInfo subpackageInfo : subpackageInfos) {
                if (!alreadySubpackages.contains(subpackageInfo.name)) {
                    subpackagesNeedPreload.add(subpackageInfo);
                }
            }
        }

        PackageMeta packageMeta = new PackageMeta(packageName, resultVersionCode, rpkAddr, subpackageInfos, subpackagesNeedPreload, rpkSize, subpackage);
        PreloadManager preloadManager = PreloadManager.getInstance();
        CachedMetaCapsule metaCapsulation = new CachedMetaCapsule(packageMeta);
        PackageMeta storedMeta = metaCapsulation.meta;
        // only metas with a version code and a download address are cached
        if (storedMeta == null || storedMeta.versionCode <= 0 || TextUtils.isEmpty(storedMeta.rpkAddr)) {
            Logger3.info("PreLoadManager", "meta is invalid, do not store capsulation");
        } else {
            preloadManager.metaCapsules.put(packageName, metaCapsulation);
        }
        // The meta is returned even when it was too incomplete to be cached.
        metaResult.meta = packageMeta;
        metaResult.message = "request success";
        return metaResult;
    }

    /**
     * Runs the request synchronously on the calling thread, and the caller must close the
     * Response. The client is built at most once, under this provider's lock, with
     * DownloadInterceptor added before the instrumentation wrapper builds the client.
     */
    public final Response executeHttpRequest(String url) throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        if (httpClient == null) {
            synchronized (this) {
                if (httpClient == null) {
                    OkHttpClient.Builder customClientBuilder = HttpClientFactory
                            .create(context);
                    customClientBuilder.addInterceptor(new DownloadInterceptor());
                    httpClient = NBSOkHttp3Instrumentation.builderInit(customClientBuilder);
                }
            }
        }
        return httpClient.newCall(request).execute();
    }

    /**
     * Drops the package's preload entry and deletes its file, using getAppName as the path, then
     * drops its cached meta capsule. A package missing from either map is skipped without error.
     */
    @Override
    public final void remove(String packageName) {
        PreloadManager preloadManager = PreloadManager.getInstance();
        HashMap<String, AppInfoProvider> packageInfos = preloadManager.packageInfos;
        AppInfoProvider packageInfo;
        if (packageInfos != null && (packageInfo = packageInfos.remove(packageName)) != null) {
            File rpkFile = new File(packageInfo.getAppName());
            CertUtils.deleteFile(rpkFile);
        }
        HashMap<String, CachedMetaCapsule> metaCapsules = preloadManager.metaCapsules;
        if (metaCapsules != null) {
            metaCapsules.remove(packageName);
        }
    }


    /**
     * Logs each request and response at debug level and passes both through unchanged. The private
     * constructor limits creation to the enclosing class.
     */
    public static final class DownloadInterceptor implements Interceptor {
        private DownloadInterceptor() {
        }

        @NonNull
        @Override
        public final Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Logger3.debug("DownloadInterceptor", "intercept(Chain chain) | request: " + request);
            Response response = chain.proceed(request);
            Logger3.debug("DownloadInterceptor", "intercept(Chain chain) | response: " + response);
            return response;
        }
    }
}
