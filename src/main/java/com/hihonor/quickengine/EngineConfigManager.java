/*
 * Fetches engine configuration from a remote service and writes it to shared preferences and Room
 * tables, with a stored interval limiting how often this runs. loadConfig compares the time since
 * the last saved load with that interval and then either skips, calls requestConfig directly, or
 * schedules a background task after a random delay. requestConfig refreshes an expired token if
 * needed and enqueues the Retrofit call. The response callback forwards the outcome to the
 * callbacks in the shared list, records HTTP DNS flags, and hands off to handleConfigResponse on a
 * concurrent executor, which saves the data and the next interval under the lock. The failure
 * paths and handleConfigResponse end in notifyLoadFinished, which releases the waiting latch.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.JsonElement;
import com.hihonor.pkiauth.pki.model.req.LoadEngineConfigReq;
import com.hihonor.pkiauth.pki.model.resp.FetchTokenBean;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.pkiauth.pki.model.resp.LoadEngineConfigInfo;
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.brivirel.common.executors.ConcurrentExecutor;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.RequestBody;

public final class EngineConfigManager {
    /**
     * Extra Retrofit callbacks that receive the next response or failure of requestConfig. The
     * list is cleared after forwarding, so each entry is notified once; copy-on-write iteration
     * works on a snapshot, so the loop sees no concurrent changes.
     */
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
    /**
     * Monitor held both while handleConfigResponse saves a config and while notifyLoadFinished
     * counts down the latch, so a countdown cannot interleave with a save on the same instance.
     */
    public final Object lock = new Object();

    /**
     * Holder-class singleton: the JVM creates the instance on first access to SingletonHolder, and
     * class initialization runs that creation exactly once.
     */
    public static final class SingletonHolder {
        public static final EngineConfigManager instance = new EngineConfigManager();

        private SingletonHolder() {
        }
    }

    /**
     * Declares no methods. notifyLoadFinished casts every non-null listener to
     * OaidWhiteListProviderImpl.ConfigLoadWaiter, so any other implementation fails there with a
     * ClassCastException.
     */
    public interface ConfigLoadListener {
    }

    /**
     * Writes each part of a successful config in turn, storing each list as the text of a JSON
     * array; for example, a and b become ["a","b"]. Null or empty urlWhiteList,
     * phoneStateWhitelist and cardPhoneStateWhitelist leave any earlier stored value in place.
     * frequencyWhiteList and monitorFeatureList are instead overwritten with an empty string, so a
     * later config can clear those two.
     */
    public static void saveConfigInfo(EngineConfigManager configManager, Context context, LoadEngineConfigInfo cfg) {
        Logger3.info("ConfigManager", "saveInfo info on Thread[" + Thread.currentThread().getName() + "] is " + cfg.toString());
        if (cfg.urlWhiteList != null && cfg.urlWhiteList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            Iterator<String> it = cfg.urlWhiteList.iterator();
            while (it.hasNext()) {
                jsonArray.put(it.next());
            }
            SharedPreferenceUtils.putString(context, "urlWhiteList", jsonArray.toString());
        }
        // These three are written on every call, whatever the config holds.
        SharedPreferenceUtils.putBoolean(context, "refererSwitch", cfg.refererSwitch);
        SharedPreferenceUtils.putString(context, "check_all_card_rpks_switch", cfg.cardUpdateProcess);
        SharedPreferenceUtils.putInt(context, "check_all_card_rpks_interval_time", cfg.cardUpdateDetectionCycle);
        if (cfg.phoneStateWhitelist != null && cfg.phoneStateWhitelist.size() > 0) {
            JSONArray jsonArray2 = new JSONArray();
            Iterator<String> it2 = cfg.phoneStateWhitelist.iterator();
            while (it2.hasNext()) {
                jsonArray2.put(it2.next());
            }
            SharedPreferenceUtils.putString(context, "phoneStateWhitelist", jsonArray2.toString());
        }
        if (cfg.cardPhoneStateWhitelist != null && cfg.cardPhoneStateWhitelist.size() > 0) {
            JSONArray jsonArray3 = new JSONArray();
            Iterator<String> it3 = cfg.cardPhoneStateWhitelist.iterator();
            while (it3.hasNext()) {
                jsonArray3.put(it3.next());
            }
            SharedPreferenceUtils.putString(context, "cardPhoneStateWhitelist", jsonArray3.toString());
        }
        if (cfg.imageConfig != null) {
            Logger3.info("ConfigManager", "imageConfig: " + cfg.imageConfig);
            SharedPreferenceUtils.putBoolean(context, "resizeSwitch", cfg.imageConfig.getResizeSwitch());
            SharedPreferenceUtils.putInt(context, "resizeOptionValue", cfg.imageConfig.getResizeOptionValue());
            SharedPreferenceUtils.putLong(context, "resizeMonitorValue", cfg.imageConfig.getResizeMonitorValue());
            // This is only a null check, so an empty package list is written as "[]" and replaces
            // the stored one.
            if (cfg.imageConfig.getResizePackageWhiteList() != null) {
                JSONArray jsonArray4 = new JSONArray();
                Iterator<String> it4 = cfg.imageConfig.getResizePackageWhiteList().iterator();
                while (it4.hasNext()) {
                    jsonArray4.put(it4.next());
                }
                SharedPreferenceUtils.putString(context, "resizePackageWhiteList", jsonArray4.toString());
            }
        } else {
            Logger3.info("ConfigManager", "imageConfig is null");
        }
        // Pre-authorization syncs three things: location grants, the oaid white-list table and the
        // share-oaid white-list table. When the block is null, none of them is touched.
        if (cfg.preAuthorization != null) {
            List<String> accessLocation = cfg.preAuthorization.accessLocation;
            Logger3.debug("ConfigManager", "saveLocationPermission pkgs: " + accessLocation);
            if (accessLocation != null && accessLocation.size() > 0) {
                // Each listed package gets fine location recorded through PermissionDao, with one
                // call per package.
                for (String packageName : accessLocation) {
                    Utils.logDebug("saveLocationPermission pkg is ", packageName, "ConfigManager");
                    PermissionDao.updatePermissions(context, packageName, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0);
                }
            }
            List<String> oaidGet = cfg.preAuthorization.oaidGet;
            Logger3.debug("ConfigManager", "saveOaid pkgs: " + oaidGet);
            // A null or empty list empties the whole table with the DAO's shared delete statement
            // rather than a row-by-row delete.
            if (oaidGet == null || oaidGet.isEmpty()) {
                Logger3.debug("ConfigManager", "saveOaid, pkg list is empty");
                // Table reads and this clear run while holding the RpkInfoRepository singleton's
                // monitor; the inserts and deletes further down do not.
                synchronized (RpkInfoRepository.getInstance()) {
                    OaidWhiteListDao_Impl oaidWhiteListDao_Impl =
                            (OaidWhiteListDao_Impl) DatabaseHolder.getDatabase(context).getOaidWhiteListDao();
                    RoomDatabase roomDatabase = oaidWhiteListDao_Impl.database;
                    roomDatabase.assertNotSuspendingTransaction();
                    SharedSQLiteStatement sharedSQLiteStatement = oaidWhiteListDao_Impl.deleteStatement;
                    SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                    // Room pattern: calling setTransactionSuccessful before endTransaction
                    // commits. On any throwable, endTransaction runs without it, which rolls back,
                    // and the statement is released on both paths before rethrowing so it can be
                    // acquired again.
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        roomDatabase.endTransaction();
                        sharedSQLiteStatement.release(acquire);
                    } catch (Throwable th) {
                        roomDatabase.endTransaction();
                        sharedSQLiteStatement.release(acquire);
                        throw th;
                    }
                }
            } else {
                ArrayList arrayList = new ArrayList();
                // arrayList receives the rows that ListCollectingConsumer builds from oaidGet. It
                // is filled before the comparison below, so later removals from oaidGet do not
                // change it.
                oaidGet.forEach(new ListCollectingConsumer(arrayList, 0));
                List oaidWhiteListFromDb;
                synchronized (RpkInfoRepository.getInstance()) {
                    oaidWhiteListFromDb = DatabaseHolder.getDatabase(context).getOaidWhiteListDao().queryAll();
                }
                // With nothing stored yet, the whole new list is inserted and no comparison is
                // needed.
                if (oaidWhiteListFromDb.isEmpty()) {
                    Logger3.debug("ConfigManager", "saveOaid, local oaid white list is empty");
                    DatabaseHolder.getDatabase(context).getOaidWhiteListDao().insertAll(arrayList);
                } else {
                    // arrayList2 copies the stored rows so stale ones can be collected. The pass
                    // edits oaidGet, which is the config object's own list, in place.
                    ArrayList arrayList2 = new ArrayList(oaidWhiteListFromDb);
                    OaidRemovalConsumer oaidRemovalConsumer = new OaidRemovalConsumer(oaidGet, arrayList2);
                    oaidWhiteListFromDb.forEach(oaidRemovalConsumer);
                    // An empty oaidGet here means every listed package was already stored, so only
                    // stale rows, if any, are deleted.
                    if (oaidGet.isEmpty()) {
                        Logger3.debug("ConfigManager", "saveOaid, all of new oaid white list data is contains in local data");
                        if (arrayList2.isEmpty()) {
                            Logger3.debug("ConfigManager", "saveOaid, no data changed");
                        } else {
                            DatabaseHolder.getDatabase(context).getOaidWhiteListDao().delete(arrayList2);
                        }
                    } else {
                        // Order kept: the stale rows of arrayList2 are deleted first, then the new
                        // list is written.
                        DatabaseHolder.getDatabase(context).getOaidWhiteListDao().delete(arrayList2);
                        DatabaseHolder.getDatabase(context).getOaidWhiteListDao().insertAll(arrayList);
                    }
                }
            }
            // The share-oaid list uses the same scheme against the DL table, with the comparison
            // written inline.
            List<String> shareOaid = cfg.preAuthorization.shareOaid;
            Logger3.debug("ConfigManager", "saveDLOaid pkgs: " + shareOaid);
            if (shareOaid == null || shareOaid.isEmpty()) {
                Logger3.debug("ConfigManager", "saveDLOaid, pkg list is empty");
                synchronized (RpkInfoRepository.getInstance()) {
                    DLOaidWhiteListDao_Impl shareOaidDao_Impl =
                            (DLOaidWhiteListDao_Impl) DatabaseHolder.getDatabase(context).getDLOaidWhiteListDao();
                    RoomDatabase roomDatabase = shareOaidDao_Impl.database;
                    roomDatabase.assertNotSuspendingTransaction();
                    SharedSQLiteStatement sharedSQLiteStatement = shareOaidDao_Impl.deleteStatement;
                    SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        roomDatabase.endTransaction();
                        sharedSQLiteStatement.release(acquire);
                    } catch (Throwable th) {
                        roomDatabase.endTransaction();
                        sharedSQLiteStatement.release(acquire);
                        throw th;
                    }
                }
            } else {
                // Rows are built from the names before shareOaid is edited below, so arrayList
                // keeps every listed package.
                ArrayList arrayList = new ArrayList();
                for (String pkg : shareOaid) {
                    arrayList.add(new DLOaidWhiteListItem(pkg));
                }
                List<DLOaidWhiteListItem> shareOaidListFromDb;
                synchronized (RpkInfoRepository.getInstance()) {
                    shareOaidListFromDb = DatabaseHolder.getDatabase(context).getDLOaidWhiteListDao().queryAll();
                }
                if (shareOaidListFromDb.isEmpty()) {
                    Logger3.debug("ConfigManager", "saveDLOaid, local oaid white list is empty");
                    DatabaseHolder.getDatabase(context).getDLOaidWhiteListDao().insertAll(arrayList);
                } else {
                    // Example: stored rows a and b, with shareOaid [b, c]. Row a is not in the
                    // list; row b is removed from shareOaid and from arrayList2. That leaves
                    // shareOaid [c] and arrayList2 [a], so a is deleted and arrayList, still
                    // holding b and c, is inserted.
                    ArrayList arrayList2 = new ArrayList(shareOaidListFromDb);
                    // As for the oaid list: a stored row still listed is dropped from both lists.
                    for (DLOaidWhiteListItem row : shareOaidListFromDb) {
                        // List.remove(Object) drops the first equal name and reports whether one
                        // was found, so a name duplicated in shareOaid needs one stored row per
                        // copy to be fully removed.
                        if (shareOaid.remove(row.pkgName)) {
                            arrayList2.remove(row);
                        }
                    }
                    if (shareOaid.isEmpty()) {
                        Logger3.debug("ConfigManager", "saveDLOaid, all of new oaid white list data is contains in local data");
                        if (arrayList2.isEmpty()) {
                            Logger3.debug("ConfigManager", "saveDLOaid, no data changed");
                        } else {
                            DatabaseHolder.getDatabase(context).getDLOaidWhiteListDao().delete(arrayList2);
                        }
                    } else {
                        DatabaseHolder.getDatabase(context).getDLOaidWhiteListDao().delete(arrayList2);
                        DatabaseHolder.getDatabase(context).getDLOaidWhiteListDao().insertAll(arrayList);
                    }
                }
            }
        } else {
            Logger3.debug("ConfigManager", "savePreAuthorizationData preAuthorization is null");
        }
        List<String> frequencyWhiteList = cfg.frequencyWhiteList;
        if (frequencyWhiteList != null && frequencyWhiteList.size() > 0) {
            JSONArray jsonArray5 = new JSONArray();
            Iterator<String> it5 = cfg.frequencyWhiteList.iterator();
            while (it5.hasNext()) {
                jsonArray5.put(it5.next());
            }
            SharedPreferenceUtils.putString(context, "frequencyWhiteList", jsonArray5.toString());
        } else {
            SharedPreferenceUtils.putString(context, "frequencyWhiteList", "");
        }
        List<String> monitorFeatureList = cfg.monitorFeatureList;
        if (monitorFeatureList == null || monitorFeatureList.size() <= 0) {
            Logger3.info("ExtensionManager", "saveFeatureWhiteList, monitorFeatureList is null");
            SharedPreferenceUtils.putString(context, "monitorFeatureList", "");
        } else {
            Logger3.info("ExtensionManager", "saveFeatureWhiteList, monitorFeatureList: " + cfg.monitorFeatureList);
            JSONArray jsonArray6 = new JSONArray();
            for (String str : monitorFeatureList) {
                jsonArray6.put(str);
            }
            SharedPreferenceUtils.putString(context, "monitorFeatureList", jsonArray6.toString());
        }
        List<String> supportMultiInstanceWhiteList = cfg.supportMultiInstanceWhiteList;
        if (supportMultiInstanceWhiteList != null && !supportMultiInstanceWhiteList.isEmpty()) {
            // Serialized with JsonParser2 rather than JSONArray; an absent or empty list leaves
            // the stored value unchanged.
            SharedPreferenceUtils.putString(context, "supportMultiInstanceWhiteList", JsonParser2.toJson(cfg.supportMultiInstanceWhiteList));
        }
        LogAppender.appendAndLog(new StringBuilder("auto_play: ").append(cfg.autoplay).append(",stop_auto_play: "),
                cfg.stopAutoplay, "ConfigManager");
        SharedPreferenceUtils.putString(context, "auto_play", cfg.autoplay);
        SharedPreferenceUtils.putString(context, "stop_auto_play", cfg.stopAutoplay);
        // Gson's JsonElement.toString gives its JSON text; a null element leaves the stored value
        // unchanged.
        JsonElement jsonElement = cfg.openQuickappList;
        if (jsonElement != null) {
            SharedPreferenceUtils.putString(context, "openQuickappList", jsonElement.toString());
        }
        JsonElement jsonElement2 = cfg.jumpQuickAppList;
        if (jsonElement2 != null) {
            SharedPreferenceUtils.putString(context, "jumpQuickAppList", jsonElement2.toString());
        }
        String duplicateIframeInterval = cfg.duplicateIframeInterval;
        if (duplicateIframeInterval != null) {
            SharedPreferenceUtils.putString(context, "duplicateIframeInterval", duplicateIframeInterval);
        }
        List<String> iFrameHosts = cfg.iFrameHosts;
        if (iFrameHosts != null && !iFrameHosts.isEmpty()) {
            SharedPreferenceUtils.putString(context, "iFrameHosts", JsonParser2.toJson(cfg.iFrameHosts));
        }
        LogAppender.appendAndLog(new StringBuilder("loggerSwitch:"), cfg.loggerSwitch, "ConfigManager");
        // The logger switch and ad-button flag, like the autoplay pair, are passed through without
        // a null check.
        SharedPreferenceUtils.putString(context, "logger_switch", cfg.loggerSwitch);
        SharedPreferenceUtils.putString(context, "needDetectAdbuttonState", cfg.needDetectAdbuttonState);
    }

    /**
     * Releases the waiter by counting down its latch whatever the outcome; success is only logged.
     * A null listener is ignored, so callers without a waiter may pass null.
     */
    public final void notifyLoadFinished(ConfigLoadListener configLoadListener, boolean success) {
        if (configLoadListener != null) {
            synchronized (this.lock) {
                OaidWhiteListProviderImpl.ConfigLoadWaiter configLoadWaiter =
                        (OaidWhiteListProviderImpl.ConfigLoadWaiter) configLoadListener;
                Logger3.debug("OaidWhiteListProviderImpl", "tryConfigFetch() --> $onLoadFinish(" + success + ") ");
                configLoadWaiter.latch.countDown();
            }
        }
    }

    /**
     * Saves a config answer with code "0" and data, with the time of this load and the wait before
     * the next one (configTimeStep minutes, 240 when the answer gives none), then releases the
     * listener with the outcome.
     */
    public final void handleConfigResponse(Context context, Response<HttpResponse<LoadEngineConfigInfo>> response,
            ConfigLoadListener configLoadListener) {
        HttpResponse<LoadEngineConfigInfo> body = response == null ? null : response.body();
        // Success needs a body, code "0" and non-null data. A null response counts as failure
        // rather than being dereferenced.
        boolean success = body != null && "0".equals(body.getCode()) && body.getData() != null;
        if (success) {
            LoadEngineConfigInfo cfg = body.getData();
            // The interval and timestamp are written only after saveConfigInfo returns; if saving
            // throws, neither is updated.
            synchronized (lock) {
                saveConfigInfo(this, context, cfg);
                // Example: configTimeStep 30 gives 30 × 60000 = 1,800,000 ms. Zero or a negative
                // value falls back to 240 minutes, 14,400,000 ms, which matches loadConfig's
                // default. The 60000L literal makes the product a long, so large minute counts do
                // not overflow an int.
                int step = cfg.configTimeStep > 0 ? cfg.configTimeStep : LoadEngineConfigInfo.DEFAULT_CONFIG_LOAD_TIME_STEP_MINUTE;
                SharedPreferenceUtils.putLong(context, "configTimeStep", step * 60000L);
                SharedPreferenceUtils.putLong(context, "lastConfigLoadTimeStamp", System.currentTimeMillis());
            }
        } else {
            // A failed answer leaves lastConfigLoadTimeStamp as it was, so this attempt does not
            // hold back the next loadConfig.
            Logger3.warn("ConfigManager", "executeLoadConfig response fail: " + (body == null ? null : body.getCode()));
        }
        notifyLoadFinished(configLoadListener, success);
    }

    /**
     * Builds and enqueues one config request. The response callback passes saving to an executor;
     * if no call can be made, the listener is released at once with false.
     */
    public final void requestConfig(final Context context, final ConfigLoadListener configLoadListener) {
        Logger3.debug("ConfigManager", "executeLoadConfig() on Thread[" + Thread.currentThread().getName() + "] asyncListener = " + configLoadListener);
        final long versionCode = AppVersionUtils.getVersionCode(context);
        Callback responseCallback = new Callback<HttpResponse<LoadEngineConfigInfo>>() {
            @Override // retrofit2.Callback
            public final void onResponse(Call<HttpResponse<LoadEngineConfigInfo>> call1,
                    Response<HttpResponse<LoadEngineConfigInfo>> response) {
                CopyOnWriteArrayList copyOnWriteArrayList = EngineConfigManager.this.callbacks;
                try {
                    // Forwarding happens before this manager's own handling. An exception from a
                    // forwarded callback is logged and ends the loop, and the HTTP DNS update and
                    // hand-off below still run.
                    if (copyOnWriteArrayList.size() > 0) {
                        for (Callback callback : (CopyOnWriteArrayList<Callback>) copyOnWriteArrayList) {
                            if (callback != null) {
                                callback.onResponse(call1, response);
                            }
                        }
                        copyOnWriteArrayList.clear();
                    } else {
                        Logger3.warn("ConfigManager", "executeLoadConfig null of map");
                    }
                } catch (Exception e) {
                    BitmapLog.error("ConfigManager", "executeLoadConfig Error of callback");
                }
                Logger3.info("ConfigManager", "updateHttpDns response =" + response);
                // HTTP DNS flags are stored here on the callback's thread, ahead of and apart from
                // the main save, and they also require code "0".
                if (response != null && response.body() != null && response.body().getData() != null) {
                    HttpResponse<LoadEngineConfigInfo> httpResponse = response.body();
                    LoadEngineConfigInfo data = httpResponse.getData();
                    if (TextUtils.equals("0", httpResponse.getCode()) && data != null) {
                        boolean enableHttpDns = data.enableHttpDns;
                        boolean enableHttpDnsV2 = data.enableHttpDnsV2;
                        Logger3.debug("ConfigManager",
                                "updateHttpDns response enableHttpDns=" + enableHttpDns + ", V2:" + enableHttpDnsV2);
                        SharedPreferenceUtils.putBoolean(context, "param_enable_http_dns", enableHttpDns);
                        SharedPreferenceUtils.putBoolean(context, "param_enable_http_dns_v2", enableHttpDnsV2);
                    }
                } else {
                    Logger3.debug("ConfigManager", "updateHttpDns response is null");
                }
                int poolSize = ExecutorHolder2.poolSize;
                ConcurrentExecutor executor = ExecutorHolder2.concurrent.executor;
                // Saving and the listener release run on ExecutorHolder2's concurrent executor,
                // not on the thread that delivered the response.
                executor.execute(() -> handleConfigResponse(context, response, configLoadListener));
            }

            @Override // retrofit2.Callback
            public final void onFailure(Call<HttpResponse<LoadEngineConfigInfo>> call1, Throwable throwable) {
                BitmapLog.error("ConfigManager", "executeLoadConfig body is null");
                EngineConfigManager configManager2 = EngineConfigManager.this;
                CopyOnWriteArrayList copyOnWriteArrayList = configManager2.callbacks;
                // A failure is forwarded the same way, without an exception guard, and then the
                // listener is released with false.
                if (copyOnWriteArrayList.size() > 0) {
                    for (Callback callback : (CopyOnWriteArrayList<Callback>) copyOnWriteArrayList) {
                        if (callback != null) {
                            callback.onFailure(call1, throwable);
                        }
                    }
                    copyOnWriteArrayList.clear();
                } else {
                    Logger3.warn("ConfigManager", "executeLoadConfig null of map");
                }
                configManager2.notifyLoadFinished(configLoadListener, false);
            }
        };
        PkiTokenManager pkiTokenManager = PkiTokenManager.getInstance4(context);
        // Double-checked creation of the shared ConfigApiClient. It keeps the token manager from
        // the first caller's context, and later calls reuse it.
        if (ConfigApiClient.instance == null) {
            synchronized (ConfigApiClient.class) {
                if (ConfigApiClient.instance == null) {
                    ConfigApiClient.instance = new ConfigApiClient(pkiTokenManager);
                }
            }
        }
        ConfigApiClient configApiClient = ConfigApiClient.instance;
        // Taken before the token check and request building, and handed to TimedConfigCallback
        // together with responseCallback.
        final long currentTimeMillis = System.currentTimeMillis();
        Call<HttpResponse<LoadEngineConfigInfo>> loadEngineConfig = null;
        FetchTokenBean fetchTokenBean;
        // An expired token is re-fetched once; without a fresh token no request is made
        if (configApiClient.tokenManager.getListenerRegistry().isExpired()
                && ((fetchTokenBean = configApiClient.fetchToken()) == null || !fetchTokenBean.isSuccess)) {
            Logger3.debug("LoadEngineConfig.http", "token expired, re-fetch failed!");
        } else {
            // The body is the JSON of the request object, sent with headers built from the current
            // token.
            LoadEngineConfigReq loadEngineConfigReq = new LoadEngineConfigReq(versionCode);
            String requestJson = GsonSerializer.serialize(loadEngineConfigReq);
            loadEngineConfig = configApiClient.service.loadEngineConfig(HeaderBuilder.INSTANCE.build(configApiClient.tokenManager.getListenerRegistry().getToken()), RequestBody.create(MediaTypeConstants.JSON, requestJson));
        }
        if (loadEngineConfig == null) {
            Logger3.debug("LoadEngineConfig.http", "call is null");
        } else {
            loadEngineConfig.enqueue(new TimedConfigCallback(currentTimeMillis, responseCallback));
        }
        // A null call, here only from a failed token refresh or a null service result, releases
        // the listener with false at once so a waiter is not left blocked.
        if (loadEngineConfig == null) {
            Logger3.debug("ConfigManager", "call config request fail!!");
            notifyLoadFinished(configLoadListener, false);
        }
    }

    /**
     * Runs a load only once the stored interval has passed. With no stored timestamp, the default
     * of 0 makes the difference far larger than any interval, and configTimeStep defaults to
     * 14,400,000 ms, four hours. Example: last load at 10:00, a four-hour interval, and a call at
     * 13:00 give 3 h, which is not more than 4 h, so the load is skipped and the waiter released
     * with false.
     */
    public final void loadConfig(Context context, boolean isAsync, boolean noDelay,
            OaidWhiteListProviderImpl.ConfigLoadWaiter configLoadWaiter) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastLoadTime = SharedPreferenceUtils.getLong(context, "lastConfigLoadTimeStamp", 0L);
        long configTimeStep = SharedPreferenceUtils.getLong(context, "configTimeStep", 14400000L);
        Logger3.debug("ConfigManager", "loadConfig time is configTimeStep is " + configTimeStep);
        if (currentTimeMillis - lastLoadTime > configTimeStep) {
            if (isAsync) {
                Logger3.debug("ConfigManager", "loadConfig() --> async executeLoadConfig()");
                // Random delay of 0 to 119,999 ms, or none when noDelay is set. The waiter is
                // handed to BackgroundTask and is not released here.
                long delay = noDelay ? 0L : new Random().nextInt(120000);
                int i = ExecutorHolder2.poolSize;
                ExecutorHolder2.scheduler.executor.schedule(new BackgroundTask(1, this, context, configLoadWaiter), delay);
                return;
            }
            Logger3.debug("ConfigManager", "loadConfig() --> sync executeLoadConfig()");
            // The sync path passes configLoadWaiter on, so requestConfig releases it when the
            // load ends.
            requestConfig(context, configLoadWaiter);
            return;
        }
        Logger3.debug("ConfigManager", StringBuilderUtils.build("loadConfig() --> Invalid time: ", currentTimeMillis - lastLoadTime, ", config step: ").append(configTimeStep).toString());
        notifyLoadFinished(configLoadWaiter, false);
    }
}
