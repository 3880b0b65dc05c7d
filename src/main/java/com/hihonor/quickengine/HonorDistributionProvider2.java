/*
 * Serves quick-app packages from a remote distribution service behind the ResourceCache interface.
 * Metadata requests go through requestAppDistributionMeta, which asks DistributionApi for version,
 * download address and sub-packages, turns them into a PackageMeta and stores a fresh MetaCapsule
 * in RpkFileManager's metaCache. createEntry and getEntry then download the package with
 * fetchResponse, which shares one lazily built OkHttpClient, and write the body to disk; getEntry
 * decodes an action from its integer argument and, for action 2, finishes through
 * installPreloadFile. contains only reads the local CacheStorage, and clear and close do nothing.
 */
package com.hihonor.quickengine;

import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import okhttp3.OkHttpClient;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.brivirel.cache.CacheException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.Response;

@NBSInstrumented
@SuppressLint({"LongLogTag"})
public final class HonorDistributionProvider2 implements ResourceCache {
    // The Application given to the constructor, used for storage lookups, network checks, the
    // token manager and the HTTP client builder.
    public final Context context;
    // Null until the first fetchResponse; volatile so that a client published by one thread is
    // seen fully built by others.
    public volatile OkHttpClient okHttpClient;

    // Logs each request and its response at debug level without altering them; fetchResponse adds
    // one to the shared client.
    public static final class DownloadInterceptor implements Interceptor {
        private DownloadInterceptor() {
        }

        @Override
        @NonNull
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Logger2.debug("DownloadInterceptor", "intercept(Chain chain) | request: " + request);
            Response response = chain.proceed(request);
            Logger2.debug("DownloadInterceptor", "intercept(Chain chain) | response: " + response);
            return response;
        }

        /**
         * The int argument is ignored; this simply reaches the private constructor.
         */
        public DownloadInterceptor(int i) {
            this();
        }
    }

    // Stores the Application itself as the context for every later call.
    public HonorDistributionProvider2(@NonNull Application application) {
        this.context = application;
    }

    // Reports true only when CacheStorage exists, holds a cache for the package and that cache's
    // app info says installed; an empty name, a missing storage, a missing cache or null app info
    // all give false.
    @Override
    public final boolean contains(String packageName) {
        RpkAppInfo appInfo;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        CacheStorage storage = CacheStorage.getInstance(this.context);
        if (storage == null) {
            appInfo = null;
        } else if (storage.hasCache(packageName)) {
            appInfo = storage.getCache(packageName).getAppInfo(true);
        } else {
            appInfo = null;
        }
        if (appInfo != null) {
            return appInfo.installed;
        }
        return false;
    }

    // Does nothing, so nothing downloaded earlier is removed.
    @Override
    public final void clear() throws CacheException {
    }

    @Override
    public final void close() throws CacheException {
    }

    // Fetches distribution metadata after checking the name and the network; a version code of
    // -9999 turns on the test-package flag of requestAppDistributionMeta.
    @Override
    @NonNull
    public final MetaResult open(int versionCode, String packageName) throws CacheException {
        String reason;
        // An empty or null name fails with error 1301 before any network work.
        if (TextUtils.isEmpty(packageName)) {
            Logger2.error("HonorDistributionProvider", "getAppDistributionMeta: null of packageName");
            throw new CacheException(1301, "Empty packageName", packageName, versionCode);
        }
        Context appContext = this.context;
        // Being disconnected only fails the call when networking is disabled; if it is enabled the
        // state is reported as a statistics event and the request still proceeds.
        if (!NetworkUtil.isNetworkConnected(appContext)) {
            if (NetworkUtil.isNetworkEnabled(appContext)) {
                StatisticsService statisticsService = (StatisticsService) ServiceLocator.getService("StatisticsService");
                // Without a statistics service the event is skipped and the request goes on.
                if (statisticsService != null) {
                    HashMap eventParams = MapFactory.mapOf("action", "getNetworkEnable");
                    HaReporter.Builder params = statisticsService.getStatisticsType();
                    params.context = appContext;
                    params.channel = HAChannel.OPERATION;
                    params.eventId = "880902010068";
                    params.remote = false;
                    params.quickCard = false;
                    ExceptionLogger.report(params.params, eventParams, params);
                }
            } else {
                // Builds the failure reason from whatever is reachable, e.g. "cm:null" without a
                // ConnectivityManager, "netInfo:null" without an active network, or else the
                // active network's connected flag, detailed state, type and subtype names.
                Context fallbackContext = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
                // With no context the reason records only whether the runtime's fallback context
                // exists.
                if (appContext == null) {
                    reason = StringMapUtils.appendBoolean("context:null,fallBackContext:", fallbackContext != null);
                } else {
                    ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService("connectivity");
                    if (connectivityManager == null) {
                        reason = "cm:null";
                    } else {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo == null) {
                            reason = "netInfo:null";
                        } else {
                            reason = LogUtils2.join(new StringBuilder("isConnect:").append(activeNetworkInfo.isConnected()).append(",netState:").append(activeNetworkInfo.getDetailedState().toString()).append(",typeName:"), activeNetworkInfo.getTypeName(), ",subTypeName:", activeNetworkInfo.getSubtypeName());
                        }
                    }
                }
                throw new CacheException(1300, LogHelper.concat("network unavailable reason:", reason), packageName, versionCode);
            }
        }
        return requestAppDistributionMeta(versionCode, packageName, versionCode == -9999);
    }

    // Downloads the package at the metadata URL for packageName straight into filePath. Results: 0
    // on success, 1005 when saving the stream fails, 2004 with the exception message on
    // IOException, and 2006 for any non-200 status, whose message adds 10000 to the status, e.g.
    // 404 gives "10404: download failed".
    @Override
    public final OperationResult createEntry(PackageMeta appDistributionMeta, String packageName, String filePath) {
        String url = appDistributionMeta.getDownloadUrl(packageName);
        Response response = null;
        try {
            // Every exit below, including a rethrown error, closes the response when it has a
            // body.
            response = fetchResponse(url);
            int code = response.code();
            Logger2.info("HonorDistributionProvider", "fetch result: " + code);
            ResponseBody httpResponseBody = response.body();
            if (code == 200) {
                // copyToFile streams the body into the target and its boolean result picks success
                // or 1005.
                if (CertUtils.copyToFile(new File(filePath), httpResponseBody.byteStream())) {
                    OperationResult operationResult = new OperationResult(0, "");
                    if (response != null && response.body() != null) {
                        response.close();
                    }
                    return operationResult;
                }
                Logger2.error("HonorDistributionProvider", "fetch save error");
                OperationResult operationResult2 = new OperationResult(1005, "save file failed,reason:" + ErrorTextCache.get("saveFileStreamError"));
                if (response != null && response.body() != null) {
                    response.close();
                }
                return operationResult2;
            }
            OperationResult operationResult3 = new OperationResult(2006, (code + 10000) + ": download failed");
            if (response != null && response.body() != null) {
                response.close();
            }
            return operationResult3;
        } catch (IOException e) {
            Logger2.exception("HonorDistributionProvider", "fetch: download error, occurs IOException is ", e);
            Logger2.debug("HonorDistributionProvider", "fetch: download error, occurs IOException " + e);
            OperationResult operationResult4 = new OperationResult(2004, e.getMessage());
            if (response != null && response.body() != null) {
                response.close();
            }
            return operationResult4;
        } catch (Throwable th) {
            if (response != null && response.body() != null) {
                response.close();
            }
            throw th;
        }
    }

    // Downloads or refreshes a package as directed by a packed code: the billions digit must be 1,
    // the hundred-millions digit is the action and the low eight digits are the version. Example:
    // 1200000123 gives action 2, version 123; 123 or 2000000123 fails with 1301 params error.
    @Override
    public final OperationResult getEntry(int code, String packageName) {
        OperationResult operationResult;
        Logger2.info("HonorDistributionProvider", "download: " + packageName + ", " + code);
        if (TextUtils.isEmpty(packageName)) {
            Logger2.error("HonorDistributionProvider", "params error");
            return new OperationResult(1301, "params error");
        }
        Response response = null;
        if (code / 1000000000 == 1) {
            int realVersionCode = code % 100000000;
            int actionCode = (code % 1000000000) / 100000000;
            // Action 1 only refreshes metadata, and only when a metaCache entry exists and is more
            // than 300000 ms (five minutes) old; a missing or newer entry returns 1301.
            if (actionCode == 1) {
                MetaCapsule metaCapsule = (MetaCapsule) RpkFileManager.getInstance().metaCache.get(packageName);
                if (metaCapsule != null && System.currentTimeMillis() - metaCapsule.timestamp > 300000) {
                    try {
                        requestAppDistributionMeta(realVersionCode, packageName, realVersionCode == -9999);
                        // A successful refresh returns 0 without downloading anything.
                        return new OperationResult(0, "");
                    } catch (CacheException e) {
                        Logger2.exception("HonorDistributionProvider", "download: CacheException", e);
                        return new OperationResult(e.getErrorCode(), e.getMessage());
                    }
                }
                Logger2.error("HonorDistributionProvider", "download: null of metaCapsulation or expired");
                return new OperationResult(1301, "null of metaCapsulation or expired");
            } else {
                // Actions 4 and 5 request test packages and are then handled as actions 2 and 3;
                // every other action fetches the released package.
                boolean isTestRpk = true;
                if (!(actionCode == 4 || actionCode == 5)) {
                    isTestRpk = false;
                }
                LogUtils2.appendAndLog(LogUtils2.newBuilder("realVersionCode: ", realVersionCode, ", actionCode: ", actionCode, ", isTestRpk: "), isTestRpk, "HonorDistributionProvider");
                if (actionCode == 4) {
                    actionCode = 2;
                } else if (actionCode == 5) {
                    actionCode = 3;
                }
                // Version of the locally cached install, used below to skip downloads that would
                // not be newer.
                RpkAppInfo installedInfo = CacheStorage.getInstance(null).getCache(packageName).getAppInfo(true);
                String url;
                try {
                    MetaResult metaResult = requestAppDistributionMeta(realVersionCode, packageName, isTestRpk);
                    PackageMeta appDistributionMeta = metaResult.meta;
                    String message = metaResult.message;
                    // A null meta means the service had no package info; its message is passed
                    // back with 1301.
                    if (appDistributionMeta == null) {
                        Logger2.info("HonorDistributionProvider", "null of appDistributionMeta");
                        return new OperationResult(1301, message);
                    }
                    int newVersionCode = appDistributionMeta.versionCode;
                    // An offered version no newer than the installed one ends with 1400, e.g.
                    // installed 12 and offered 12.
                    if (installedInfo != null && installedInfo.versionCode >= newVersionCode) {
                        Logger2.info("HonorDistributionProvider", "rpk already installed");
                        return new OperationResult(1400, "package already installed");
                    }
                    InstalledPackage installedPackage = (InstalledPackage) RpkFileManager.getInstance().installedPackages.get(packageName);
                    // Also checks RpkFileManager's installed packages, counting a missing entry as
                    // -1 so any offered version passes; under action 2 an up-to-date package is
                    // still handed to installPreloadFile before returning 1400.
                    if ((installedPackage != null ? installedPackage.getVersionCode() : -1) >= newVersionCode) {
                        Logger2.info("HonorDistributionProvider", "rpk already installed: preversion is big");
                        if (actionCode == 2) {
                            installPreloadFile(packageName);
                        }
                        return new OperationResult(1400, "package already installed");
                    }
                    url = appDistributionMeta.getDownloadUrl((String) null);
                } catch (CacheException e) {
                    Logger2.exception("HonorDistributionProvider", "download: CacheException", e);
                    return new OperationResult(e.getErrorCode(), e.getMessage());
                }
                // An empty download address ends with 1301 before any request is made.
                if (TextUtils.isEmpty(url)) {
                    Logger2.error("HonorDistributionProvider", "download: null of url");
                    return new OperationResult(1301, "null of url");
                }
                try {
                    // As in createEntry, every exit from here closes the response when it has a
                    // body, and a non-200 status is reported as 2006 with 10000 added.
                    response = fetchResponse(url);
                    int responseCode = response.code();
                    Logger2.info("HonorDistributionProvider", "download result: " + responseCode);
                    ResponseBody httpResponseBody = response.body();
                    if (responseCode == 200) {
                        File rootDir = RpkFileManager.getInstance().getRootDir();
                        // A null root directory ends with 1205.
                        if (rootDir == null) {
                            Logger2.error("HonorDistributionProvider", "null of rootDirFile");
                            OperationResult operationResult2 = new OperationResult(1205, "dir not exist");
                            if (response != null && response.body() != null) {
                                response.close();
                            }
                            return operationResult2;
                        }
                        // The file takes the text after the last '/' of the URL, e.g.
                        // ".../pkg/demo.rpk" is saved as demo.rpk in the root directory; a URL
                        // without '/' is used whole.
                        File file = new File(rootDir.getCanonicalPath(), url.substring(url.lastIndexOf(47) + 1));
                        // An existing file is not overwritten: action 2 installs from it and
                        // returns 0, other actions return 1001 without reading the body.
                        if (file.exists()) {
                            Logger2.info("HonorDistributionProvider", "Dest file exist");
                            if (actionCode == 2) {
                                installPreloadFile(packageName);
                                operationResult = new OperationResult(0, "");
                            } else {
                                operationResult = new OperationResult(1001, "unknown error");
                            }
                            if (response != null && response.body() != null) {
                                response.close();
                            }
                            return operationResult;
                        }
                        if (CertUtils.copyToFile(file, httpResponseBody.byteStream())) {
                            RpkFileManager.getInstance().getClass();
                            // After a successful save only action 2 goes on to installPreloadFile;
                            // other actions just keep the file.
                            if (actionCode == 2) {
                                installPreloadFile(packageName);
                            }
                            OperationResult operationResult3 = new OperationResult(0, "");
                            if (response != null && response.body() != null) {
                                response.close();
                            }
                            return operationResult3;
                        }
                        Logger2.error("HonorDistributionProvider", "download save error");
                        OperationResult operationResult4 = new OperationResult(1301, "save error");
                        if (response != null && response.body() != null) {
                            response.close();
                        }
                        return operationResult4;
                    }
                    OperationResult operationResult5 = new OperationResult(2006, (responseCode + 10000) + ": download failed");
                    if (response != null && response.body() != null) {
                        response.close();
                    }
                    return operationResult5;
                } catch (IOException e) {
                    Logger2.exception("HonorDistributionProvider", "download: occurs IOException", e);
                    OperationResult operationResult6 = new OperationResult(2004, e.getMessage());
                    if (response != null && response.body() != null) {
                        response.close();
                    }
                    return operationResult6;
                } catch (Throwable th) {
                    if (response != null && response.body() != null) {
                        response.close();
                    }
                    throw th;
                }
            }
        } else {
            Logger2.error("HonorDistributionProvider", "params error");
            return new OperationResult(1301, "params error");
        }
    }

    // Rebuilds metadata for an installed package from its own archive and passes it on with the
    // package name and version. The base sub-package entry "<package>.base.srpk" is extracted into
    // a temp file, passed to org.brivirel.cache.utils.a.c, whose result supplies the sub-package
    // list, and then deleted; sub-packages not yet installed become the pending list. A package
    // absent from installedPackages leaves meta null, which is only logged.
    public final void installPreloadFile(String packageName) {
        ArrayList subpackages;
        PackageMeta appDistributionMeta = null;
        RpkFileManager manager = RpkFileManager.getInstance();
        InstalledPackage installedPackage = (InstalledPackage) manager.installedPackages.get(packageName);
        if (installedPackage != null) {
            int versionCode = installedPackage.getVersionCode();
            manager.packageStore.getClass();
            File file = new File(installedPackage.getPath());
            String rpkPackage = installedPackage.getPackage();
            if (!TextUtils.isEmpty("base")) {
                String entryName = StringHelper.concat(rpkPackage, ".base.srpk");
                try {
                    // On extraction failure or IOException the file is set to null, so no app info
                    // is read.
                    File tempFile = File.createTempFile(rpkPackage + ".base", ".srpk");
                    if (ArchiveUtils.extractEntry(file, tempFile, entryName)) {
                        file = tempFile;
                    } else {
                        Logger2.error("RpkManager", "failed to retrive base subpackage");
                        tempFile.delete();
                        file = null;
                    }
                } catch (IOException e) {
                    Logger2.error("RpkManager", "failed to getSubpackageInfo");
                    file = null;
                }
            }
            RpkAppInfo appInfo;
            if (file != null) {
                appInfo = org.brivirel.cache.utils.a.c(file);
                // Here the file is the extracted temp copy, so deleting it leaves the installed
                // archive intact.
                file.delete();
            } else {
                Logger2.error("RpkManager", "failed to retrive base subpackage");
                appInfo = null;
            }
            if (appInfo != null) {
                subpackages = appInfo.subpackages;
            } else {
                subpackages = null;
            }
            ArrayList pendingSubpackages = new ArrayList();
            // With no installed-name list every sub-package is pending; otherwise only those whose
            // names are missing from it.
            if (subpackages != null && !subpackages.isEmpty()) {
                List<String> installedNames = ((SubpackageManager.Holder) null).provider.getInstalledSubpackages(this.context, packageName, versionCode);
                if (installedNames == null) {
                    pendingSubpackages.addAll(subpackages);
                } else {
                    Iterator it = subpackages.iterator();
                    while (it.hasNext()) {
                        SubpackageInfo subpackageInfo = (SubpackageInfo) it.next();
                        if (!installedNames.contains(subpackageInfo.name)) {
                            pendingSubpackages.add(subpackageInfo);
                        }
                    }
                }
            }
            // No download address and a size of 0 are recorded.
            appDistributionMeta = new PackageMeta(packageName, versionCode, null, subpackages, pendingSubpackages, 0L, null);
        }
        if (appDistributionMeta != null) {
            ((org.brivirel.card.support.a.c) null).a.s(packageName, appDistributionMeta.versionCode, -1, -1, null);
        } else {
            Logger2.error("HonorDistributionProvider", "installPreloadFile: null of meta");
        }
    }

    // Asks DistributionApi, with the PKI token manager, origin APP and the test flag, for package
    // details and turns them into a MetaResult. Missing package info is returned as a null meta
    // with the service's message rather than thrown, so callers must check meta; a success carries
    // the message "request success".
    public final MetaResult requestAppDistributionMeta(int versionCode, String packageName, boolean isTestRpk) throws CacheException {
        ArrayList<SubpackageInfo> subpackages;
        ArrayList<SubpackageInfo> pendingSubpackages;
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.appendAndLog(StatisticsReporter.newBuilder("start execute app requestAppDistributionMeta packageName: ", packageName, ", versionCode: ", versionCode, ", isTestRpk: "), isTestRpk, "HonorDistributionProvider");
        FetchRpkDetailBean detailBean = DistributionApi.getInstance(PkiTokenManager.getInstance4(this.context)).fetchRpkDetail(packageName, versionCode, DistributionOrigin.APP, isTestRpk);
        QuickAppPkgInfo pkgInfo = detailBean.quickAppPkgInfo;
        String msg = detailBean.message;
        MetaResult metaResult = new MetaResult();
        if (pkgInfo == null) {
            LogUtils2.concatAndLog("requestAppDistributionMeta message is ", msg, "HonorDistributionProvider");
            metaResult.meta = null;
            metaResult.message = msg;
            return metaResult;
        }
        Logger2.info("HonorDistributionProvider", PrivacyLogger2.newBuilder("end execute app requestAppDistributionMeta, pkg is ", packageName, ",message is ", msg, " , duration: ") + (System.currentTimeMillis() - currentTimeMillis));
        // Sub-packages come as a JSON array of objects; other items are logged, reported and
        // skipped, and a JSONException is logged while keeping entries already parsed, e.g.
        // [{...}, 3] yields one entry and one report.
        if (!TextUtils.isEmpty(pkgInfo.getSubRpks())) {
            String subRpks = pkgInfo.getSubRpks();
            subpackages = new ArrayList<>();
            if (!TextUtils.isEmpty(subRpks)) {
                try {
                    JSONArray array = new JSONArray(subRpks);
                    for (int index = 0; index < array.length(); index++) {
                        Object item = array.opt(index);
                        if (item instanceof JSONObject) {
                            subpackages.add(SubpackageInfo.parse(packageName, (JSONObject) item));
                        } else {
                            Logger2.error("SubpackageInfo", "subpackages can not contain " + item);
                            ErrorReporter.Holder.INSTANCE.delegate.reportSubpackageError(packageName, packageName);
                        }
                    }
                } catch (JSONException e) {
                    AppLog.error("SubpackageInfo", "failed to parse subpackageInfos");
                }
            }
        } else {
            // No listed sub-packages leaves both the sub-package and pending lists null.
            subpackages = null;
        }
        // Pending sub-packages are those not installed for the server's version code; with no
        // installed-name list all are pending.
        if (subpackages != null) {
            Logger2.debug("HonorDistributionProvider", "requestAppDistributionMeta: load subpackages[" + subpackages.size() + "]");
            pendingSubpackages = new ArrayList<>();
            List<String> installedNames = ((SubpackageManager.Holder) null).provider.getInstalledSubpackages(this.context, packageName, pkgInfo.getVerCode());
            if (installedNames == null) {
                pendingSubpackages.addAll(subpackages);
            } else {
                Iterator<SubpackageInfo> it = subpackages.iterator();
                while (it.hasNext()) {
                    SubpackageInfo next = it.next();
                    if (!installedNames.contains(next.name)) {
                        pendingSubpackages.add(next);
                    }
                }
            }
        } else {
            pendingSubpackages = null;
        }
        // Version, download address and size come from the service's package info.
        PackageMeta appDistributionMeta = new PackageMeta(packageName, pkgInfo.getVerCode(), pkgInfo.getRpkAddr(), subpackages, pendingSubpackages, pkgInfo.getRpkSize(), null);
        // getEntry's action 1 later reads this entry's timestamp to decide whether metadata is
        // stale.
        RpkFileManager.getInstance().metaCache.put(packageName, new MetaCapsule());
        metaResult.meta = appDistributionMeta;
        metaResult.message = "request success";
        return metaResult;
    }

    // Runs a blocking GET on the calling thread and returns the open Response, which the caller
    // must close.
    public final Response fetchResponse(String url) throws IOException {
        Request.Builder httpRequestBuilder = new Request.Builder();
        httpRequestBuilder.url(url);
        Request request = httpRequestBuilder.build();
        // Double-checked locking: the second check inside the lock keeps two racing threads from
        // each building a client, and the volatile field publishes the finished client to other
        // threads.
        if (this.okHttpClient == null) {
            synchronized (this) {
                if (this.okHttpClient == null) {
                    // The client comes from OkHttpBuilderFactory with a DownloadInterceptor added
                    // and is built through the NBS instrumentation wrapper.
                    OkHttpClient.Builder newHttpClientBuilder = OkHttpBuilderFactory.newHttpClientBuilder(this.context);
                    newHttpClientBuilder.addInterceptor(new DownloadInterceptor(0));
                    this.okHttpClient = NBSOkHttp3Instrumentation.builderInit(newHttpClientBuilder);
                }
            }
        }
        return this.okHttpClient.newCall(request).execute();
    }
}
