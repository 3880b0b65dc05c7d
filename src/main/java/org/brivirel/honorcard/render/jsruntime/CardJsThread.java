/*
 * Runs one card's JavaScript runtime on a single HandlerThread that every instance shares, and
 * each instance posts to its own CardHandler on that looper. Callers on other threads use the
 * post* methods, which go through postRunnable. Until initialisation has finished, those calls are
 * queued in pendingRunnables and MSG_INIT is sent again; after that, each call sends its message
 * at once. On the JS thread, handleMessage sends each message to a method that packs arguments
 * into lists and maps and calls a named JS function or script through JsServiceProxy, which talks
 * to a bound JS service over IPC. Results and errors return to the UI side as mainHandler
 * messages, and status changes go through recordCardStatus. The shared fields lifecycleState,
 * ready and blocked decide whether a message is dropped, queued or handled.
 */
package org.brivirel.honorcard.render.jsruntime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eclipsesource.v8.V8RuntimeException;
import com.hihonor.quickengine.HapResourceOpener;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.BaseTask;
import com.hihonor.quickengine.BridgeInvokeHandler;
import com.hihonor.quickengine.BridgeState;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.CallNativeCallback;
import com.hihonor.quickengine.CardJsBridge;
import com.hihonor.quickengine.CardManager;
import com.hihonor.quickengine.HonorCardStatisticsProvider;
import com.hihonor.quickengine.CardStatus;
import com.hihonor.quickengine.ChunkLoader;
import com.hihonor.quickengine.ComponentRegistry;
import com.hihonor.quickengine.ContextHelper;
import com.hihonor.quickengine.DeviceModeUtil;
import com.hihonor.quickengine.EnvConfigBuilder;
import com.hihonor.quickengine.ExceptionUtils;
import com.hihonor.quickengine.FeatureModuleLoader;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.HistoryBridge;
import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.HostInfo;
import com.hihonor.quickengine.HostRuntimeStatistics;
import com.hihonor.quickengine.IJsService;
import com.hihonor.quickengine.IJsServiceFactory;
import com.hihonor.quickengine.ISkeletonProvider;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.NetworkUtil;
import com.hihonor.quickengine.OrientationConfig;
import com.hihonor.quickengine.PageElementViewIdCallback;
import com.hihonor.quickengine.PageStyleTask;
import com.hihonor.quickengine.ProfilerEnabledCheck;
import com.hihonor.quickengine.ReadResourceCallback;
import com.hihonor.quickengine.RenderActionBatch;
import com.hihonor.quickengine.ResizeConfigManager;
import com.hihonor.quickengine.ResourceUris;
import org.brivirel.honorcard.model.CardInfo;
import com.hihonor.quickengine.SkeletonProvider;
import com.hihonor.quickengine.TextReader;
import com.hihonor.quickengine.StreamSource;
import com.hihonor.quickengine.UniqueIdGenerator;
import com.hihonor.quickengine.Utils;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.monitor.facade.CardMonitorDispatcher;
import com.hihonor.quickengine.monitor.impl.IMonitorCardCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.bridge.BridgeManager;
import org.brivirel.honorcard.bridge.HybridView;
import org.brivirel.honorcard.bridge.MetaDataSet;
import org.brivirel.honorcard.common.utils.CardEnvironmentUtils;
import org.brivirel.honorcard.common.utils.RouterUtils;
import org.brivirel.honorcard.component.view.keyevent.KeyEventModule;
import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.PageManager;
import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.VDomChangeAction;
import org.brivirel.honorcard.render.action.RemovePageTask;
import org.brivirel.honorcard.render.action.RenderActionManager;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxyFactory;
import org.brivirel.honorcard.runtime.ProviderManager;
import org.brivirel.honorcard.runtime.inspect.InspectorManager;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself three times to the JsServiceProxy constructor in initJsRuntime, once for each of
 * the proxy callback interfaces it implements. The constructor registers it with
 * WindowStateManager so that window resume and pause reach onWindowResumedChanged.
 */
public final class CardJsThread implements JsThread, JsServiceProxy.ExceptionProcessor, IMonitorCardCallback,
        JsServiceProxy.V8DestroyCallback, WindowStateManager.WindowStateListener {
    private static final String LOG_TAG = "JsThread4Card";
    private static final String JS_THREAD_NAME = "JsThread4Card";

    /**
     * One looper serves every card instance, so messages from different cards run in turn on this
     * thread. doShutdown clears only this instance's messages; the thread itself keeps running,
     * and isAlive reports its state.
     */
    public static final HandlerThread jsThread;

    static {
        jsThread = new HandlerThread(JS_THREAD_NAME);
        jsThread.start();
    }

    /**
     * Created lazily by recordCardStatus, so getCardStatus returns null until the first status is
     * recorded.
     */
    public CardStatus cardStatus;
    public Handler mainHandler;
    public PageManager pageManager;
    public ManifestAppInfo appInfo;
    public RootView rootView;
    /**
     * May be null before attach; every use checks it first.
     */
    public RuntimeCallback listener;
    /**
     * Null until initJsRuntime creates it, and set back to null if the service fails to start.
     * executeCacheRunnables will not set ready while it is null, so queued messages never reach
     * the JS-thread methods that dereference it without a check.
     */
    public JsServiceProxy jsServiceProxy;
    public CardJsBridge jsRuntime;
    public JsBridgeTimer4Card bridgeTimer;
    public HistoryBridge historyManager;
    public Profiler.ProfilerModule profiler;
    public FeatureModuleLoader jsBridge;
    public ChunkLoader jsChunksManager;
    /**
     * Volatile because block and unblock write it on the caller's thread, while
     * postChangeVisiblePage and isBlocked read it from any thread.
     */
    public volatile boolean blocked;
    /**
     * Last value of the runtime.session system property seen by postChangeVisiblePage; a change to
     * it is counted as one application show.
     */
    public String runtimeSession;
    /**
     * One-shot flag set by MSG_TERMINATE_EXECUTION. processV8Exception clears it when it swallows
     * the next exception whose message is the text null.
     */
    public boolean terminating;
    public String packageName;
    /**
     * Set by MSG_WINDOW_IS_PAUSE. The next ON_RESUME lifecycle message clears it and calls
     * rebindJsService.
     */
    public boolean paused;
    // -1: not created, 0: created, 1: shutting down, 2: application destroyed
    public int lifecycleState = -1;
    /**
     * Guards pendingRunnables and the switch of ready from false to true. postRunnable runs its
     * runnable while holding it, so a runnable cannot slip between the queue flush and the ready
     * change.
     */
    public final Object lock = new Object();
    /**
     * Becomes true only in executeCacheRunnables, after the queued runnables have run; from then
     * on postRunnable runs runnables directly.
     */
    public volatile boolean ready = false;
    /**
     * SystemClock.elapsedRealtime in milliseconds at the last show that the frequency limit
     * allowed. Starting at 0 means the first show passes unless the device booted less than
     * frequencyDuration seconds ago.
     */
    public long lastShowTime = 0L;
    /**
     * Minimum gap in seconds between allowed shows. The Alt value replaces it on mobile data or a
     * weak network when the two differ. setFrequencyDuration never lets either drop below 15.
     */
    public int frequencyDuration = 15;
    public int frequencyDurationAlt = 15;
    /**
     * Set when checkFrequencyWhiteList finds cardPackageName in the platform's list; a listed card
     * is never held back by the frequency limit.
     */
    public boolean frequencyWhiteListed = false;
    /**
     * Set once the platform answered with an spInfo key. Until then isBlockOnShowForFrequencyLimit
     * lets every show through and requests MSG_WHITE_CHECK again.
     */
    public boolean whiteListChecked = false;
    public final KeyEventCallback keyEventCallback = new KeyEventCallback();
    public final Context context;
    public final String cardId;
    /**
     * Bound to the shared jsThread looper, so every handle* and dispatch* method it calls runs on
     * the JS thread.
     */
    public final CardHandler messageHandler;
    public final RenderActionManager renderActionManager;
    public final String cardPackageName;
    /**
     * Runnables posted before ready. Each one only sends a CardHandler message, so running them in
     * order keeps the callers' message order.
     */
    public final ArrayList<Runnable> pendingRunnables;
    /**
     * Floors read from the runtime configuration at construction; setFrequencyDuration applies
     * them together with the fixed minimum of 15.
     */
    public final int minFrequencyDuration;
    public final int minFrequencyDurationAlt;

    /**
     * Sends MSG_INIT before the caller can post anything, so initialisation is already queued on
     * the JS thread when attach and the post* calls arrive.
     */
    public CardJsThread(Context context, String cardPackageName) {
        this.context = context;
        String simpleName = context.getPackageName();
        // Passes the part of the host package name from its last dot onward, dot included; for
        // example com.example.host gives .host to createUniqueName.
        this.cardId = UniqueIdGenerator.createUniqueName(simpleName.substring(simpleName.lastIndexOf(".")));
        Logger3.info(LOG_TAG, "create JsThread4Card cardPackageName is " + cardPackageName + ",mCardId is " + this.cardId);
        this.messageHandler = new CardHandler(jsThread.getLooper());
        this.renderActionManager = new RenderActionManager();
        WindowStateManager windowStateManager = WindowStateManager.getInstance();
        // stateListeners is shared with other instances and guarded by stateLock; doShutdown
        // removes this instance under the same lock.
        synchronized (windowStateManager.stateLock) {
            windowStateManager.stateListeners.add(this);
        }
        this.cardPackageName = cardPackageName;
        Message.obtain(this.messageHandler, 1).sendToTarget();
        this.pendingRunnables = new ArrayList<>();
        org.brivirel.honorcard.runtime.Runtime runtimeConfig = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE;
        this.minFrequencyDuration = runtimeConfig.minFrequencyDuration;
        this.minFrequencyDurationAlt = runtimeConfig.minFrequencyDurationAlt;
        // MSG_FETCH_RESIZE_CONFIG is sent directly rather than through postRunnable and is not in
        // APPLICATION_MSGS, so it runs right after MSG_INIT even if initialisation failed.
        Message.obtain(this.messageHandler, 39).sendToTarget();
    }

    /**
     * Stores the collaborators on the caller's thread, then queues MSG_ATTACH through
     * postRunnable. handleAttach therefore runs only after initJsRuntime has built jsRuntime,
     * historyManager and jsBridge, which it dereferences.
     */
    @Override
    public final void attach(Handler handler, ManifestAppInfo appInfo, RootView rootView, RuntimeCallback runtimeCallback,
            PageManager pageManager) {
        this.mainHandler = handler;
        this.appInfo = appInfo;
        this.rootView = rootView;
        this.listener = runtimeCallback;
        this.pageManager = pageManager;
        if (appInfo != null) {
            this.packageName = appInfo.packageName;
        }
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_ATTACH).sendToTarget());
    }

    /**
     * Before ready, it removes any pending MSG_INIT and sends a fresh one, so at most one MSG_INIT
     * is waiting, and it queues the runnable. If initialisation failed and ready stayed false,
     * each later call sends MSG_INIT again and initJsRuntime is retried.
     */
    public final void postRunnable(Runnable runnable) {
        synchronized (this.lock) {
            if (this.ready) {
                runnable.run();
            } else {
                this.messageHandler.removeMessages(1);
                this.messageHandler.sendEmptyMessage(1);
                this.pendingRunnables.add(runnable);
            }
        }
    }

    /**
     * Wires the root view, page manager and app info into the render action manager, history
     * bridge and bridge state. It then passes package and URL to the JS service, runs the
     * environment config script, and reports success to the listener, the main handler and the
     * card status.
     */
    public final void handleAttach() {
        HelperUtilsKt.logInfo(new StringBuilder("onAttach: enter mPackage is "), this.packageName, LOG_TAG);
        CardJsBridge jsRuntimeContext = this.jsRuntime;
        RootView rootView = this.rootView;
        RenderActionManager renderActionManager = jsRuntimeContext.renderActionManager;
        renderActionManager.rootView = rootView;
        // rootView is already typed RootView, so this test only excludes null.
        if (rootView instanceof RootView) {
            renderActionManager.packageName = rootView.getPackage();
        }
        // The page manager is shared by the history bridge and the bridge state, so both see the
        // same page stack.
        PageManager pageManager = this.historyManager.pageManager = this.pageManager;
        BridgeManager bridgeManager = this.jsBridge;
        ManifestAppInfo appInfo = this.appInfo;
        BridgeState bridgeState = bridgeManager.bridgeState;
        bridgeState.rootView = rootView;
        bridgeState.pageManager = pageManager;
        bridgeState.appInfo = appInfo;
        JsServiceProxy jsServiceProxy = this.jsServiceProxy;
        String appPackage = this.packageName;
        String url = rootView.getUrl();
        Logger3.info("JsServiceProxy", "setPackageNameAndUrl: packageName=" + appPackage + ", url=" + url);
        // A missing service is only logged; the environment script below still goes to the proxy.
        if (jsServiceProxy.jsService == null) {
            Logger3.warn("JsServiceProxy", "setPackageNameAndUrl jsService is null");
        } else {
            jsServiceProxy.assertOwnerThread();
            try {
                jsServiceProxy.jsService.setPackageNameAndUrl(appPackage, url);
            } catch (RemoteException e) {
                Logger3.error("JsServiceProxy",
                        "setPackageNameAndUrl: RemoteException is " + e.getMessage() + ", packageName is " + appPackage);
            }
        }
        // Runs the configuration built from the context and app info before listener.onReady, so
        // the environment exists when the listener reacts.
        jsServiceProxy.executeVoidScript(EnvConfigBuilder.build(this.context, appInfo));
        RuntimeCallback runtimeCallback = this.listener;
        if (runtimeCallback != null) {
            runtimeCallback.onReady();
        }
        this.jsBridge.setAppInfo(this.appInfo);
        Handler handler = this.mainHandler;
        if (handler != null) {
            // Sent with no obj; recordV8CreateError sends the same what 1004 with an {errorCode,
            // errorMessage} array as obj.
            handler.obtainMessage(1004).sendToTarget();
        } else {
            Logger3.warn(LOG_TAG, "recordV8CreateSuccess, mMainHandler is null");
        }
        // Status 1 with an empty message is also what doUnblock records, so the two give the same
        // status.
        recordCardStatus(1, "");
        HelperUtilsKt.logInfo(new StringBuilder("onAttach: exit mPackage is "), this.packageName, LOG_TAG);
    }

    /**
     * Asks JS through backPressPage whether it consumed the back press. If JS says no, or the page
     * has not reached state 1 yet, the main handler gets message 1. A V8 exception is reported and
     * ends handling without that fallback.
     */
    public final void handleBackPress(Page page) {
        boolean executeBooleanScript;
        // State 1 is set by loadPage once the page's resources are loaded, so pages still loading
        // never reach JS.
        if (page != null && page.getState() >= 1) {
            try {
                executeBooleanScript = this.jsServiceProxy.executeBooleanScript("backPressPage(" + page.pageId + ");");
            } catch (V8RuntimeException e) {
                processV8Exception(e);
                return;
            }
        } else {
            executeBooleanScript = false;
        }
        if (!executeBooleanScript) {
            Handler handler = this.mainHandler;
            if (handler != null) {
                handler.sendEmptyMessage(1);
                return;
            }
        }
        BundleFactory.logWarn(new StringBuilder("backPress mMainHandler is null or consumed is false, mPackage is "),
                this.packageName, LOG_TAG);
    }

    /**
     * Same flow as handleBackPress with menuPressPage. Here the unconsumed fallback is message 3,
     * and it carries the page.
     */
    public final void handleMenuPress(Page page) {
        boolean handled = false;
        if (page != null && page.getState() >= 1) {
            try {
                handled = this.jsServiceProxy.executeBooleanScript("menuPressPage(" + page.pageId + ");");
            } catch (V8RuntimeException e) {
                processV8Exception(e);
                return;
            }
        }
        if (!handled) {
            Handler handler = this.mainHandler;
            if (handler != null) {
                handler.obtainMessage(3, page).sendToTarget();
                return;
            }
        }
        BundleFactory.logWarn(new StringBuilder("onMenuPress mMainHandler is null or consumed is false, mPackage is "),
                this.packageName, LOG_TAG);
    }

    /**
     * The map is only checked for null and is not sent. JS receives a single map of language and
     * country, for example Locale en_US gives {language: en, countryOrRegion: US}.
     */
    public final void handleLocaleChange(Locale locale, Map<String, JSONObject> map) {
        if (locale != null && map != null) {
            ArrayList<Object> arrayList = new ArrayList<>();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("language", locale.getLanguage());
            hashMap.put("countryOrRegion", locale.getCountry());
            arrayList.add(hashMap);
            try {
                this.jsServiceProxy.executeVoidFunction("changeAppLocale", arrayList);
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
    }

    /**
     * Sends [pageId, {orientation, angel}] to orientationChangePage, with the key angel spelled as
     * the JS side reads it. Pages below state 1 are skipped.
     */
    public final void handleOrientationChange(Page page, OrientationConfig orientationConfig) {
        if (page != null && page.getState() >= 1) {
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(Integer.valueOf(page.pageId));
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orientation", orientationConfig.orientation);
            hashMap.put("angel", orientationConfig.angle);
            arrayList.add(hashMap);
            try {
                this.jsServiceProxy.executeVoidFunction("orientationChangePage", arrayList);
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
    }

    /**
     * Sends [pageId, {scrollTop: i}]; for example a scroll to 240 on page 3 becomes [3,
     * {scrollTop: 240}].
     */
    public final void handlePageScroll(Page page, int i) {
        if (page != null) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("scrollTop", i);
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(Integer.valueOf(page.pageId));
            arrayList.add(hashMap);
            try {
                this.jsServiceProxy.executeVoidFunction("pageScroll", arrayList);
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
    }

    /**
     * Blocks the JS service on the JS thread. A missing service and a RemoteException both count
     * as failure and leave the card status unchanged.
     */
    public final void doBlock() {
        HelperUtilsKt.logInfo(new StringBuilder("doBlock mPackage is "), this.packageName, LOG_TAG);
        JsServiceProxy jsServiceProxy = this.jsServiceProxy;
        HelperUtilsKt.logInfo(new StringBuilder("block: enter packageName is "), jsServiceProxy.packageName,
                "JsServiceProxy");
        boolean success;
        if (jsServiceProxy.jsService == null) {
            Logger3.warn("JsServiceProxy", "block jsService is null");
            success = false;
        } else {
            jsServiceProxy.assertOwnerThread();
            try {
                jsServiceProxy.jsService.block();
                success = true;
            } catch (RemoteException e) {
                MiscUtils3.logError(new StringBuilder("block: RemoteException is ").append(e.getMessage())
                        .append(", packageName is "), jsServiceProxy.packageName, "JsServiceProxy");
                success = false;
            }
        }
        // Status 0 with reason v8_block_by_hide is recorded only when the service call returned
        // without error.
        if (success) {
            recordCardStatus(0, "v8_block_by_hide");
        } else {
            MiscUtils3.logError(new StringBuilder("doBlock failed, mPackage is "), this.packageName, LOG_TAG);
        }
    }

    /**
     * Mirror of doBlock. On success it records status 1 with an empty message, the same status
     * handleAttach records.
     */
    public final void doUnblock() {
        HelperUtilsKt.logInfo(new StringBuilder("doUnblock mPackage is "), this.packageName, LOG_TAG);
        JsServiceProxy jsServiceProxy = this.jsServiceProxy;
        HelperUtilsKt.logInfo(new StringBuilder("unblock: enter packageName is "), jsServiceProxy.packageName,
                "JsServiceProxy");
        boolean success;
        if (jsServiceProxy.jsService == null) {
            Logger3.warn("JsServiceProxy", "unblock jsService is null");
            success = false;
        } else {
            jsServiceProxy.assertOwnerThread();
            try {
                jsServiceProxy.jsService.unblock();
                success = true;
            } catch (RemoteException e) {
                MiscUtils3.logError(new StringBuilder("unblock: RemoteException is ").append(e.getMessage())
                        .append(", packageName is "), jsServiceProxy.packageName, "JsServiceProxy");
                success = false;
            }
        }
        if (success) {
            recordCardStatus(1, "");
        } else {
            MiscUtils3.logError(new StringBuilder("doUnblock failed, mPackage is "), this.packageName, LOG_TAG);
        }
    }

    /**
     * Tear-down order: queued runnables are dropped first so none run later. The inspector and
     * listener hear of the destruction before timers, render actions, bridge and proxy are
     * released. Last, the window listener and all pending messages of this handler are removed.
     */
    public final void doShutdown() {
        synchronized (this.lock) {
            this.pendingRunnables.clear();
        }
        InspectorManager.getInspector().onJsContextDispose();
        RuntimeCallback runtimeCallback = this.listener;
        if (runtimeCallback != null) {
            runtimeCallback.onRuntimeDestroy();
        }
        JsBridgeTimer4Card jsBridgeTimer4Card = this.bridgeTimer;
        if (jsBridgeTimer4Card != null) {
            // Timer callbacks are removed on the timer's own handler, while its stored timers are
            // cleared on the serial executor.
            RemoveTimerCallbacksTask removeCallbacksTask = new RemoveTimerCallbacksTask(jsBridgeTimer4Card);
            jsBridgeTimer4Card.handler.post(removeCallbacksTask);
            AppExecutors.SerialHolder.EXECUTOR.execute(new ClearTimersTask(jsBridgeTimer4Card));
        }
        this.renderActionManager.actionProcessor.doShutdown();
        BridgeManager bridgeManager = this.jsBridge;
        if (bridgeManager != null) {
            // Uses the bridge manager's own applicationCallback as the callback argument.
            bridgeManager.release(true, bridgeManager.applicationCallback);
        }
        JsServiceProxy jsServiceProxy = this.jsServiceProxy;
        if (jsServiceProxy != null) {
            jsServiceProxy.shutdown();
        }
        WindowStateManager windowStateManager = WindowStateManager.getInstance();
        synchronized (windowStateManager.stateLock) {
            windowStateManager.stateListeners.remove(this);
        }
        Logger3.info(LOG_TAG, "removeCallbacksAndMessages");
        // A null token removes every message and runnable of this handler, including the delayed
        // MSG_SHUTDOWN and MSG_BLOCK.
        this.messageHandler.removeCallbacksAndMessages(null);
        Logger3.info(LOG_TAG, "shutdown finish mPackage is " + this.packageName);
        // recordCardStatus posts MSG_SET_CARD_STATUS again, so this status message arrives after
        // the queue was emptied above.
        recordCardStatus(0, "v8_destroy_by_card_remove");
    }

    /**
     * Gets a JS service from the factory, starts it, registers every native function the JS side
     * calls, creates the runtime, and then sets up the feature bridge and built-in components.
     * Each failure stage reports its own error code: 1900 when no service could be created, 1901
     * when the service would not start, 1902 when runtime creation threw.
     */
    public final void initJsRuntime() {
        HelperUtilsKt.logInfo(new StringBuilder("onInit: start enter mPackage is "), this.cardPackageName, LOG_TAG);
        JsServiceProxyFactory jsServiceProxyFactory = JsServiceProxyFactory.ProxyHolder.INSTANCE;
        Context context = this.context;
        Logger3.info("JsServiceProxyFactory", "create packageName is " + this.cardPackageName);
        JsServiceProxy jsServiceProxy = null;
        IJsService jsService = null;
        // wait releases factoryLock while it waits up to 3 s for the binding, so with 10 tries the
        // JS thread can stay here for about 30 s. A factory that returns null keeps the loop going
        // until the tries run out.
        synchronized (jsServiceProxyFactory.factoryLock) {
            int i = 0;
            while (jsService == null && i < 10) {
                i++;
                if (jsServiceProxyFactory.jsServiceFactory == null) {
                    jsServiceProxyFactory.bindService(context);
                    try {
                        jsServiceProxyFactory.factoryLock.wait(3000L);
                    } catch (InterruptedException e) {
                        Logger3.error("JsServiceProxyFactory", "create: lock.wait occur exception: " + e.getMessage());
                    }
                }
                try {
                    IJsServiceFactory jsServiceFactory = jsServiceProxyFactory.jsServiceFactory;
                    if (jsServiceFactory != null) {
                        // The service is created under this card's cardId; rebindJsService later
                        // looks up the same id with getJsService.
                        jsService = jsServiceFactory.createJsService(this.cardId);
                    }
                } catch (RemoteException e) {
                    Logger3.error("JsServiceProxyFactory",
                            "create: createJsService occur exception: " + e.getMessage());
                }
            }
        }
        if (jsService == null) {
            jsServiceProxyFactory.serviceStatus = V8ServiceStatus.NOT_EXIST;
            Logger3.error("JsServiceProxyFactory", "create failed, jsService is null!");
        } else {
            jsServiceProxyFactory.serviceStatus = V8ServiceStatus.BIND;
            jsServiceProxy = new JsServiceProxy(jsService, this, this, this);
        }
        // Null here makes executeCacheRunnables skip, so ready stays false and the next
        // postRunnable retries MSG_INIT.
        this.jsServiceProxy = jsServiceProxy;
        if (jsServiceProxy == null) {
            Logger3.error(LOG_TAG, "onInit failed, mJsServiceProxy is null, mPackage is " + this.cardPackageName);
            recordV8CreateError(1900, "service create failed");
            return;
        }
        String packageName = this.context.getPackageName();
        HelperUtilsKt.logInfo(BundleFactory.concat("start: appPkg=", packageName, ", cardId=", this.cardId,
                ", packageName is "), jsServiceProxy.packageName, "JsServiceProxy");
        boolean started;
        if (jsServiceProxy.jsService == null) {
            Logger3.warn("JsServiceProxy", "start jsService is null");
            started = false;
        } else {
            jsServiceProxy.assertOwnerThread();
            try {
                // Set before start so every later proxy log line names the card package.
                jsServiceProxy.packageName = this.cardPackageName;
                jsServiceProxy.jsService.start(packageName, this.cardId, this.cardPackageName, new JsServiceProxy.CallbackStub(jsServiceProxy));
                started = true;
            } catch (RemoteException e) {
                Logger3.error("JsServiceProxy", "start: RemoteException is " + e.getMessage() + ", packageName is " + this.cardPackageName);
                started = false;
            }
        }
        // The proxy is discarded, which keeps ready false as in the creation failure above.
        if (!started) {
            this.jsServiceProxy = null;
            Logger3.error(LOG_TAG, "v8 thread create failed, package: " + this.cardPackageName);
            recordV8CreateError(1901, "v8 thread create failed");
            recordCardStatus(0, "v8_thread_create_failed");
            return;
        }
        CardJsBridge cardJsBridge = new CardJsBridge(this, this.renderActionManager);
        this.jsRuntime = cardJsBridge;

        // Registered as a static function with no JS object, keyed by methodKey in the string
        // callback table. The object methods further down use objectMethodKey instead.
        ReadResourceCallback readResourceCallback = new ReadResourceCallback(cardJsBridge);
        Logger3.debug("JsServiceProxy", "registerJavaMethod: callback=" + readResourceCallback
                + ", jsFunctionName=readResource, packageName is " + jsServiceProxy.packageName);
        if (!TextUtils.isEmpty("readResource") && jsServiceProxy.jsService != null) {
            jsServiceProxy.assertOwnerThread();
            try {
                jsServiceProxy.jsService.registerStaticStringJavaMethod("readResource");
                String key = JsServiceProxy.methodKey("readResource");
                jsServiceProxy.mStringCallbacks.put(key, readResourceCallback);
            } catch (RemoteException e) {
                MiscUtils3.logError(new StringBuilder("registerJavaMethod: RemoteException is ").append(e.getMessage())
                        .append(", jsFunctionName=readResource, packageName is "), jsServiceProxy.packageName,
                        "JsServiceProxy");
            }
        } else {
            Logger3.warn("JsServiceProxy", "registerJavaMethod JavaStringCallback 2 jsService is null");
        }
        // callNative carries the JS side's native calls into the same CardJsBridge that owns the
        // render action manager.
        jsServiceProxy.registerJavaVoidFunction(new CallNativeCallback(cardJsBridge), "callNative");
        PageElementViewIdCallback viewIdCallback = new PageElementViewIdCallback();
        Logger3.debug("JsServiceProxy", "registerJavaMethod: callback=" + viewIdCallback
                + ", jsFunctionName=getPageElementViewId, packageName is " + jsServiceProxy.packageName);
        if (!TextUtils.isEmpty("getPageElementViewId") && jsServiceProxy.jsService != null) {
            jsServiceProxy.assertOwnerThread();
            try {
                // Registered as an integer-returning function, so its callback goes into
                // mIntegerCallbacks rather than the string table.
                jsServiceProxy.jsService.registerStaticIntegerJavaMethod("getPageElementViewId");
                String key = JsServiceProxy.methodKey("getPageElementViewId");
                jsServiceProxy.mIntegerCallbacks.put(key, viewIdCallback);
            } catch (RemoteException e) {
                MiscUtils3.logError(new StringBuilder("registerJavaMethod: RemoteException is ").append(e.getMessage())
                        .append(", jsFunctionName=getPageElementViewId, packageName is "), jsServiceProxy.packageName,
                        "JsServiceProxy");
            }
        } else {
            Logger3.warn("JsServiceProxy", "registerJavaMethod JavaIntegerCallback 2 jsService is null");
        }

        // Lets JS report a key event result as [consumed, hashcode]; KeyEventCallback forwards it
        // to KeyEventModule.
        this.jsServiceProxy.registerJavaVoidFunction(this.keyEventCallback, "callKeyEvent");

        // Timers are bound to messageHandler, so timer and animation-frame callbacks run on the
        // same JS thread as everything else.
        JsBridgeTimer4Card jsBridgeTimer4Card = this.bridgeTimer = new JsBridgeTimer4Card(this, this.messageHandler);
        this.jsServiceProxy.registerJavaVoidFunction(jsBridgeTimer4Card.requestAnimationFrameInvoker,
                "requestAnimationFrameNative");
        this.jsServiceProxy.registerJavaVoidFunction(this.bridgeTimer.cancelAnimationFrameInvoker,
                "cancelAnimationFrameNative");
        this.jsServiceProxy.registerJavaVoidFunction(this.bridgeTimer.setTimeoutInvoker, "setTimeoutNative");
        this.jsServiceProxy.registerJavaVoidFunction(this.bridgeTimer.clearTimeoutInvoker, "clearTimeoutNative");
        this.jsServiceProxy.registerJavaVoidFunction(this.bridgeTimer.setIntervalInvoker, "setIntervalNative");
        this.jsServiceProxy.registerJavaVoidFunction(this.bridgeTimer.clearIntervalInvoker, "clearIntervalNative");

        Profiler.ProfilerModule profilerModule = this.profiler = new Profiler.ProfilerModule(this.cardId);
        ProfilerEnabledCheck profilerEnabledCheck = profilerModule.enabledCheck;
        LogHelper.logDebug(new StringBuilder("registerJavaMethod: callback=").append(profilerEnabledCheck)
                .append(", jsObjectName=profiler, jsFunctionName=isEnabled, packageName is "),
                jsServiceProxy.packageName, "JsServiceProxy");
        // isEnabled is the only profiler method that returns a value and goes through the boolean
        // table; the other profiler methods below are void.
        if (profilerEnabledCheck != null && !TextUtils.isEmpty("profiler") && !TextUtils.isEmpty("isEnabled")
                && jsServiceProxy.jsService != null) {
            jsServiceProxy.assertOwnerThread();
            try {
                jsServiceProxy.jsService.registerBooleanJavaMethod("profiler", "isEnabled");
                String key = JsServiceProxy.objectMethodKey("profiler", "isEnabled");
                jsServiceProxy.mBooleanCallbacks.put(key, profilerEnabledCheck);
            } catch (RemoteException e) {
                MiscUtils3.logError(new StringBuilder("registerJavaMethod: RemoteException is ").append(e.getMessage())
                        .append(", jsObjectName=profiler, jsFunctionName=isEnabled, packageName is "),
                        jsServiceProxy.packageName, "JsServiceProxy");
            }
        } else {
            Logger3.warn("JsServiceProxy", "registerJavaMethod JavaBooleanCallback 3 jsService is null");
        }
        this.jsServiceProxy.registerJavaVoidMethod(this.profiler.recordCallback, "profiler", "record");
        this.jsServiceProxy.registerJavaVoidMethod(this.profiler.timeCallback, "profiler", "time");
        this.jsServiceProxy.registerJavaVoidMethod(this.profiler.timeEndCallback, "profiler", "timeEnd");
        this.jsServiceProxy.registerJavaVoidMethod(this.profiler.saveDataCallback, "profiler", "saveProfilerData");

        // The history object gets back, push, replace and clear as void methods; handleAttach
        // later gives this bridge the page manager.
        HistoryBridge historyBridge = this.historyManager = new HistoryBridge(this.context, this);
        this.jsServiceProxy.registerJavaVoidMethod(historyBridge.backCallback, "history", "back");
        this.jsServiceProxy.registerJavaVoidMethod(this.historyManager.pushCallback, "history", "push");
        this.jsServiceProxy.registerJavaVoidMethod(this.historyManager.replaceCallback, "history", "replace");
        this.jsServiceProxy.registerJavaVoidMethod(this.historyManager.clearCallback, "history", "clear");
        // The inspector is told the thread is ready after all native functions exist but before
        // the runtime is created.
        InspectorManager.getInstance().notifyJsThreadReady(this);

        try {
            // Every native function is registered by this point. On success lifecycleState becomes
            // 0, which is the only way CardHandler starts passing APPLICATION_MSGS.
            this.jsServiceProxy.executeCreateRuntimeFunction();
            this.lifecycleState = 0;
        } catch (V8RuntimeException e) {
            processV8Exception(e);
            recordV8CreateError(1902, e.getMessage());
            recordCardStatus(0, "v8_thread_runtime_create_failed");
        } catch (RemoteException e) {
            recordV8CreateError(1902, e.getMessage());
            recordCardStatus(0, "v8_thread_runtime_create_failed");
        }

        FeatureModuleLoader jsFeatureModule = new FeatureModuleLoader(this.context, this);
        this.jsBridge = jsFeatureModule;
        // The feature module sends its calls through the same proxy that owns the V8 context.
        jsFeatureModule.ipcChannel = jsServiceProxy;
        BridgeInvokeHandler invokeHandler = new BridgeInvokeHandler(jsFeatureModule);
        JsServiceProxy.StringCallback inv = new FeatureModuleLoader.InvokerHolder(invokeHandler).invoker;
        LogHelper.logDebug(new StringBuilder("registerJavaMethod: callback=").append(inv)
                .append(", jsObjectName=JsBridge, jsFunctionName=invoke, packageName is "),
                jsServiceProxy.packageName, "JsServiceProxy");
        if (inv != null && !TextUtils.isEmpty("JsBridge") && !TextUtils.isEmpty("invoke")
                && jsServiceProxy.jsService != null) {
            jsServiceProxy.assertOwnerThread();
            try {
                // JsBridge.invoke is registered on the JS object JsBridge and keyed by
                // objectMethodKey in the string table, beside readResource.
                jsServiceProxy.jsService.registerStringJavaMethod("JsBridge", "invoke");
                String key = JsServiceProxy.objectMethodKey("JsBridge", "invoke");
                jsServiceProxy.mStringCallbacks.put(key, inv);
            } catch (RemoteException e) {
                MiscUtils3.logError(new StringBuilder("registerJavaMethod: RemoteException is ").append(e.getMessage())
                        .append(", jsObjectName=JsBridge, jsFunctionName=invoke, packageName is "),
                        jsServiceProxy.packageName, "JsServiceProxy");
            }
        } else {
            Logger3.warn("JsServiceProxy", "registerJavaMethod JavaStringCallback 3 jsService is null");
        }

        jsFeatureModule.setMetaData(MetaDataSet.getInstance().getFeatureMetaData(BridgeState.FEATURE_KEY));
        String componentMetaData = MetaDataSet.getInstance().getComponentMetaData(ComponentRegistry.COMPONENTS_KEY);
        // Components are registered only when the metadata set has component metadata; otherwise
        // only an error is logged and initialisation goes on.
        if (componentMetaData != null) {
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(componentMetaData);
            jsServiceProxy.executeVoidFunction("registerComponents", arrayList);
        } else {
            Logger3.error("ComponentRegistry", "Fail to registerBuiltInComponents");
        }
        CardEnvironmentUtils.init(this.context);
        HelperUtilsKt.logInfo(new StringBuilder("onInit: end enter mPackage is "), this.cardPackageName, LOG_TAG);
    }

    /**
     * Retries only while the factory is unbound or the call throws. A factory that returns null
     * ends the loop at once. On failure the status becomes NOT_EXIST and a local broadcast is sent
     * with the action "org.brivirel.action.SINGLE_CARD_INVALID" followed by the card id.
     */
    public final void rebindJsService() {
        // Runs on the JS thread when a resume follows a window pause, as handled in
        // MSG_CARD_LIFE_CYCLE. It only updates the factory status; the proxy held in
        // jsServiceProxy is not replaced.
        JsServiceProxyFactory jsServiceProxyFactory = JsServiceProxyFactory.ProxyHolder.INSTANCE;
        String cardId = this.cardId;
        Logger3.info("JsServiceProxyFactory", "onRebindJsService--cardId: " + cardId);
        IJsService jsService = null;
        synchronized (jsServiceProxyFactory.factoryLock) {
            int i = 0;
            // Unlike initJsRuntime, the loop has no jsService condition; it ends only by break or
            // after 10 tries.
            while (i < 10) {
                i++;
                if (jsServiceProxyFactory.jsServiceFactory == null) {
                    jsServiceProxyFactory.bindService(jsServiceProxyFactory.context);
                    try {
                        jsServiceProxyFactory.factoryLock.wait(3000L);
                    } catch (InterruptedException e) {
                        Logger3.error("JsServiceProxyFactory",
                                "onRebindJsService: lock.wait occur exception: " + e.getMessage());
                    }
                }
                try {
                    IJsServiceFactory jsServiceFactory = jsServiceProxyFactory.jsServiceFactory;
                    if (jsServiceFactory == null) {
                        // continue skips the break, so an unbound factory uses up one of the 10
                        // tries.
                        continue;
                    }
                    // Looks up the service already created for this cardId rather than creating a
                    // new one.
                    jsService = jsServiceFactory.getJsService(cardId);
                    break;
                } catch (RemoteException e) {
                    Logger3.error("JsServiceProxyFactory", "onRebindJsService occur exception: " + e.getMessage());
                }
            }
        }
        boolean rebound = jsService != null;
        if (!rebound) {
            Logger3.warn("JsServiceProxyFactory", "rebind service, but jsService is null, v8 abnormal exist");
            jsServiceProxyFactory.serviceStatus = V8ServiceStatus.NOT_EXIST;
            Intent intent = new Intent();
            intent.addCategory("android.intent.category.DEFAULT");
            String action = "org.brivirel.action.SINGLE_CARD_INVALID" + cardId;
            intent.setAction(action);
            Utils.logWithTag("sendSingleCardInvalidbroadcast--action: ", action, "JsServiceProxyFactory");
            // LocalBroadcastManager delivers only to receivers inside this process that were
            // registered with the same context.
            LocalBroadcastManager.getInstance(jsServiceProxyFactory.context).sendBroadcast(intent);
        } else {
            jsServiceProxyFactory.serviceStatus = V8ServiceStatus.BIND;
        }
        HelperUtilsKt.logInfo(MiscUtils3.buildMessage("onRebindJsService--rebindResult: ", rebound, ", cardId: "),
                this.cardId, LOG_TAG);
    }

    /**
     * Reports the error stage to the main handler as obj {errorCode, errorMessage}, for example
     * {1901, v8 thread create failed}.
     */
    public final void recordV8CreateError(int errorCode, String errorMessage) {
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.obtainMessage(1004, new Object[]{Integer.valueOf(errorCode), errorMessage}).sendToTarget();
        } else {
            Logger3.warn(LOG_TAG, "recordV8CreateErr, mMainHandler is null");
        }
    }

    /**
     * Called on the JS thread right after initJsRuntime. It flushes queued runnables in posting
     * order, then sets ready so later runnables run directly.
     */
    public final void executeCacheRunnables() {
        if (this.jsServiceProxy == null) {
            Logger3.error(LOG_TAG, "executeCacheRunnables, mJsServiceProxy is null!");
            return;
        }
        synchronized (this.lock) {
            if (this.pendingRunnables.size() > 0) {
                // Runs under lock, so a postRunnable from another thread waits and then sees ready
                // true, never adding to a list that is already being flushed.
                this.pendingRunnables.forEach(Runnable::run);
                this.pendingRunnables.clear();
            }
            this.ready = true;
        }
    }

    /**
     * Builds execJSBatch arguments [type, [{action: 1, args: [targetId, eventName, params,
     * extras]}]]. For example a click on target 12 with type 3 becomes [3, [{action: 1, args: [12,
     * click, params, extras]}]].
     */
    public final void dispatchFireEvent(JsThreadEvent jsThreadEvent) {
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(jsThreadEvent.targetId));
        arrayList.add(jsThreadEvent.eventName);
        arrayList.add(jsThreadEvent.params);
        arrayList.add(jsThreadEvent.extras);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", 1);
        hashMap.put("args", arrayList);
        ArrayList<Object> actions = new ArrayList<>();
        actions.add(hashMap);
        ArrayList<Object> batch = new ArrayList<>();
        batch.add(Integer.valueOf(jsThreadEvent.type));
        batch.add(actions);
        try {
            this.jsServiceProxy.executeVoidFunction("execJSBatch", batch);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
        }
    }

    /**
     * Same batch as dispatchFireEvent with action 1, but the args hold only targetId, eventName
     * and params, without extras.
     */
    public final void dispatchKeyEvent(JsThreadEvent jsThreadEvent) {
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(jsThreadEvent.targetId));
        arrayList.add(jsThreadEvent.eventName);
        arrayList.add(jsThreadEvent.params);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", 1);
        hashMap.put("args", arrayList);
        ArrayList<Object> actions = new ArrayList<>();
        actions.add(hashMap);
        ArrayList<Object> batch = new ArrayList<>();
        batch.add(Integer.valueOf(jsThreadEvent.type));
        batch.add(actions);
        try {
            this.jsServiceProxy.executeVoidFunction("execJSBatch", batch);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
        }
    }

    /**
     * event.type is used as the page id. Nothing is sent when the page manager no longer knows
     * that page.
     */
    public final void dispatchPageKeyEvent(JsThreadEvent jsThreadEvent) {
        PageManager pageManager = this.pageManager;
        int pageId = jsThreadEvent.type;
        if (pageManager.getPageById(pageId) != null) {
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(Integer.valueOf(pageId));
            Map<String, Object> params = jsThreadEvent.params;
            arrayList.add(params);
            boolean consumed = false;
            try {
                // consumed stays false when JS throws, so KeyEventModule still gets a result for
                // the key event.
                consumed = this.jsServiceProxy.executeKeyPressPage(arrayList);
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
            if (this.mainHandler != null) {
                // The key event's hashcode travels in params; a missing or non-Integer value means
                // no result is dispatched.
                Object hashcode = params.get("hashcode");
                if (hashcode instanceof Integer) {
                    KeyEventModule.Holder.INSTANCE.dispatchKeyEventResult(consumed, this.rootView, (Integer) hashcode);
                }
            }
        }
    }

    /**
     * The listener is called exactly once on every path: with false when JS throws, otherwise with
     * the JS answer, and with false when the page is below state 1.
     */
    public final void dispatchMenuButtonPress(Page page, HybridView.MenuPressListener menuPressListener) {
        boolean handled = false;
        if (page != null && page.getState() >= 1) {
            try {
                handled = this.jsServiceProxy.executeBooleanScript("menuButtonPressPage(" + page.pageId + ");");
            } catch (V8RuntimeException e) {
                menuPressListener.onPress(false);
                processV8Exception(e);
                return;
            }
        }
        menuPressListener.onPress(handled);
    }

    /**
     * Builds [id, [{action: 2, args: [name, argsList]}]]; action 2 marks a callback, where the
     * event methods use 1.
     */
    public final void dispatchCallback(FireCallback fireCallback) {
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(fireCallback.name);
        arrayList.add(Arrays.asList(fireCallback.args));
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", 2);
        hashMap.put("args", arrayList);
        ArrayList<Object> actions = new ArrayList<>();
        actions.add(hashMap);
        ArrayList<Object> batch = new ArrayList<>();
        batch.add(Integer.valueOf(fireCallback.id));
        batch.add(actions);
        try {
            this.jsServiceProxy.executeVoidFunction("execJSBatch", batch);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
        }
    }

    /**
     * Starts skeleton loading on the IO executor when enabled for the package, sends the page
     * action to the root view, and then asks JS to create the page. The main handler gets message
     * 1000 once the JS call returned or failed.
     */
    public final void createPage(Page page, String uri) {
        if (this.appInfo == null) {
            Logger3.warn(LOG_TAG, "createPage mAppInfo is null");
            return;
        }
        HelperUtilsKt.logInfo(new StringBuilder("start createPage mPackage is "), this.packageName, LOG_TAG);
        if (this.appInfo != null) {
            Context mContext = this.context;
            if (mContext != null && page != null) {
                ISkeletonProvider skeletonProvider =
                        (ISkeletonProvider) ProviderManager.getDefault().getProvider("skeleton_provider");
                // Falls back to a new SkeletonProvider when no provider is registered under
                // skeleton_provider.
                if ((skeletonProvider == null ? new SkeletonProvider(mContext) : skeletonProvider)
                        .isSkeletonEnabled(this.appInfo.packageName)) {
                    // Runs in parallel with the JS createPage below; the JS call does not wait for
                    // the skeleton.
                    AppExecutors.IoHolder.EXECUTOR.execute(new SkeletonLoader(this, page));
                } else {
                    HelperUtilsKt.logInfo(
                            new StringBuilder("LOG_SKELETON prevent render skeleton because not enable, mPackage is "),
                            this.packageName, LOG_TAG);
                }
            }
        }
        // The page action reaches the root view before JS creates the page.
        sendPageAction(page);
        // JS reads createPage arguments by position: pageId, cardId, params, intent, meta, uri,
        // app package.
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(page.pageId));
        arrayList.add(this.cardId);
        arrayList.add(page.params);
        arrayList.add(page.intent);
        arrayList.add(page.meta);
        arrayList.add(uri);
        arrayList.add(this.appInfo.packageName);
        try {
            this.jsServiceProxy.executeVoidFunction("createPage", arrayList);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
        }
        HelperUtilsKt.logInfo(new StringBuilder("end createPage mPackage is "), this.packageName, LOG_TAG);
        Handler handler = this.mainHandler;
        if (handler != null) {
            Message.obtain(handler, 1000).sendToTarget();
        } else {
            Logger3.warn(LOG_TAG, "createPage mMainHandler is null");
        }
    }

    /**
     * Tells the main handler first with message 4 and the page, then sends the page action, then
     * asks JS to recreate the page by id alone.
     */
    public final void recreatePage(Page page) {
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.obtainMessage(4, page).sendToTarget();
        } else {
            Logger3.warn(LOG_TAG, "recreatePage mMainHandler is null");
        }
        sendPageAction(page);
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(page.pageId));
        try {
            this.jsServiceProxy.executeVoidFunction("recreatePage", arrayList);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
        }
    }

    /**
     * Keeps the last state and message and skips a repeat of both. A new value goes to the JS
     * service through MSG_SET_CARD_STATUS, so it is queued until ready like any posted call.
     */
    @Override
    public final void recordCardStatus(int status, String statusMsg) {
        if (this.cardStatus == null) {
            this.cardStatus = new CardStatus();
        }
        CardStatus cardStatus = this.cardStatus;
        if (cardStatus.state == status && TextUtils.equals(statusMsg, cardStatus.stateMsg)) {
            return;
        }
        LogHelper.logDebug(new StringBuilder("recordCardStatus, status: ").append(status).append(" statusMsg: ")
                .append(statusMsg).append(" package: "), this.packageName, LOG_TAG);
        this.cardStatus.state = status;
        // The stored message is never null, but the payload below carries statusMsg exactly as
        // given.
        if (!TextUtils.isEmpty(statusMsg)) {
            this.cardStatus.stateMsg = statusMsg;
        } else {
            this.cardStatus.stateMsg = "";
        }
        Object[] payload = new Object[]{status, statusMsg};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_SET_CARD_STATUS, payload).sendToTarget());
    }

    /**
     * Does nothing when the proxy was never created or was cleared after a failed start.
     */
    public final void dispatchCardStatus(int cardState, String cardStateMsg) {
        JsServiceProxy jsServiceProxy = this.jsServiceProxy;
        if (jsServiceProxy != null) {
            Logger3.info("JsServiceProxy", "setCardStatus: cardState= " + cardState + ", cardStateMsg= " + cardStateMsg);
            if (jsServiceProxy.jsService == null) {
                Logger3.warn("JsServiceProxy", "setCardStatus jsService is null");
            } else {
                jsServiceProxy.assertOwnerThread();
                try {
                    jsServiceProxy.jsService.setCardStatus(cardState, cardStateMsg);
                } catch (RemoteException e) {
                    Logger3.error("JsServiceProxy",
                            "setCardStatus: RemoteException is " + e.getMessage() + ", cardStateMsg is " + cardStateMsg);
                }
            }
        }
    }

    /**
     * After JS destroys the page, that page's timers are removed on the serial executor and a
     * RemovePageTask goes to the render action manager, so native cleanup follows the JS teardown.
     */
    public final void destroyPage(Page page) {
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(page.pageId));
        try {
            this.jsServiceProxy.executeVoidFunction("destroyPage", arrayList);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
        }
        JsBridgeTimer4Card jsBridgeTimer4Card = this.bridgeTimer;
        int pageId = page.pageId;
        AppExecutors.SerialHolder.EXECUTOR.execute(new RemovePageTimersTask(jsBridgeTimer4Card, pageId));
        RenderActionManager renderActionManager = this.renderActionManager;
        RemovePageTask removePageTask = new RemovePageTask(renderActionManager, page.pageId);
        renderActionManager.post(removePageTask);
    }

    /**
     * Sends [pageId, {value}] to notifyEditChanged; a null page is ignored.
     */
    public final void processPageEdit(String value, Page page) {
        if (page != null) {
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(Integer.valueOf(page.pageId));
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("value", value);
            arrayList.add(hashMap);
            try {
                Logger3.error(LOG_TAG, "notifyEditChanged: " + value);
                this.jsServiceProxy.executeVoidFunction("notifyEditChanged", arrayList);
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
    }

    /**
     * Sends [pageId, {type}] to notifyConfigurationChanged; a null page is ignored.
     */
    public final void dispatchConfigurationChanged(String type, Page page) {
        if (page != null) {
            ArrayList<Object> arrayList = new ArrayList<>();
            arrayList.add(Integer.valueOf(page.pageId));
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("type", type);
            arrayList.add(hashMap);
            try {
                this.jsServiceProxy.executeVoidFunction("notifyConfigurationChanged", arrayList);
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
    }

    /**
     * Uses a script string with the page id built in, for example reachPageTop(4);.
     */
    public final void dispatchPageReachTop(Page page) {
        if (page != null) {
            try {
                this.jsServiceProxy.executeVoidScript("reachPageTop(" + page.pageId + ");");
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
    }

    /**
     * Same as dispatchPageReachTop but calls reachPageBottom.
     */
    public final void dispatchPageReachBottom(Page page) {
        if (page != null) {
            try {
                this.jsServiceProxy.executeVoidScript("reachPageBottom(" + page.pageId + ");");
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
    }

    /**
     * Cancels a pending block first. If the runtime was created (state 0), it moves to state 1,
     * hides and destroys the current page, and queues application destruction. MSG_SHUTDOWN always
     * follows after delayMillis.
     */
    @Override
    public final void shutdown(long delayMillis) {
        Logger3.info(LOG_TAG, "shutdown mPackage is " + this.packageName);
        unblock();
        // States 1 and 2 skip this block, so a second shutdown call only schedules another
        // MSG_SHUTDOWN.
        if (this.lifecycleState == 0) {
            this.lifecycleState = 1;
            PageManager pageManager = this.pageManager;
            Page currPage = pageManager != null ? pageManager.getCurrPage() : null;
            if (currPage != null) {
                // Hide comes before destroy; postDestroyPage sets the page to state 0 at once,
                // which hide would otherwise not accept.
                postChangeVisiblePage(currPage, false);
                postDestroyPage(currPage);
            }
            postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_DESTROY_APPLICATION).sendToTarget());
        }
        // Sent directly rather than through postRunnable, so it is scheduled even when
        // initialisation never finished.
        this.messageHandler.sendEmptyMessageDelayed(12, delayMillis);
    }

    /**
     * Each value is the largest of the request, the configured floor and 15. For example a request
     * of 10 with a floor of 20 gives 20, and a request of 5 with a floor of 0 gives 15.
     */
    @Override
    public final void setFrequencyDuration(int duration, int durationAlt) {
        this.frequencyDuration = Math.max(15, Math.max(duration, this.minFrequencyDuration));
        this.frequencyDurationAlt = Math.max(15, Math.max(durationAlt, this.minFrequencyDurationAlt));
    }

    /**
     * blocked is set at once on the caller's thread, while the actual block runs delayMillis ms later on the
     * JS thread. postChangeVisiblePage reads the flag immediately.
     */
    @Override
    public final void block(long delayMillis) {
        Logger3.info(LOG_TAG, "block mPackage is " + this.packageName);
        // The delay starts when the runnable runs, so before ready it counts from the flush in
        // executeCacheRunnables, not from this call.
        postRunnable(() -> messageHandler.sendEmptyMessageDelayed(CardHandler.MSG_BLOCK, delayMillis));
        this.blocked = true;
    }

    @Override
    public final void unblock() {
        Logger3.info(LOG_TAG, "unblock mPackage is " + this.packageName);
        postRunnable(() -> {
            // Removing a MSG_BLOCK that has not fired means a block followed by an unblock within
            // the delay never blocks the service. MSG_UNBLOCK is still sent.
            messageHandler.removeMessages(CardHandler.MSG_BLOCK);
            messageHandler.sendEmptyMessage(CardHandler.MSG_UNBLOCK);
        });
        this.blocked = false;
    }

    @Override
    public final ManifestAppInfo getAppInfo() {
        return this.appInfo;
    }

    @Override
    public final BridgeManager getBridgeManager() {
        return this.jsBridge;
    }

    @Override
    public final String getCardId() {
        return this.cardId;
    }

    @Override
    public final CardStatus getCardStatus() {
        return this.cardStatus;
    }

    @Override
    public final Handler getHandler() {
        return this.messageHandler;
    }

    /**
     * Synchronized so concurrent first calls from the IO executor and other threads create only
     * one ChunkLoader.
     */
    @Override
    public final synchronized ChunkLoader getJsChunksManager() {
        if (this.jsChunksManager == null) {
            this.jsChunksManager = new ChunkLoader(this, this.context);
        }
        return this.jsChunksManager;
    }

    @Override
    public final String getPackage() {
        return this.packageName;
    }

    @Override
    public final Context getPlatformContext(Context context) {
        // Returns null for a null context instead of passing it to ContextHelper.
        if (context == null) {
            return null;
        }
        return ContextHelper.getContext(context);
    }

    @Override
    public final RenderActionManager getRenderActionManager() {
        return this.renderActionManager;
    }

    @Override
    public final RootView getRootView() {
        return this.rootView;
    }

    /**
     * Reports the shared thread, so this stays true after this instance's doShutdown.
     */
    @Override
    public final boolean isAlive() {
        return jsThread.isAlive();
    }

    @Override
    public final boolean isApplicationDebugEnabled() {
        Context context = this.context;
        // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE of the host application, not of the card.
        return (context.getApplicationInfo().flags & 2) == 2;
    }

    @Override
    public final boolean isBlocked() {
        return this.blocked;
    }

    @Override
    public final String loadInfrasJsSnapshot() {
        // No snapshot is provided, so callers always get null.
        return null;
    }

    /**
     * Tells the main handler that loading started (message 5). It then loads chunks and the page's
     * CSS on the IO executor and, when done, queues MSG_CREATE_PAGE and sets the page to state 1.
     */
    @Override
    public final void loadPage(Page page) {
        if (this.appInfo == null) {
            BundleFactory.logWarn(new StringBuilder("loadPage mAppInfo is null, mPackage is "), this.packageName, LOG_TAG);
            return;
        }
        CardInfo routableInfo = page.getRoutableInfo();
        // A page without routable info gets an empty URI, which also yields an empty CSS path.
        String uri = routableInfo != null ? routableInfo.getUri() : "";
        Logger3.info(LOG_TAG, "loadPage mPackage is " + this.packageName);
        // String.replace swaps every occurrence, for example pages/main.js becomes
        // pages/main.css.json.
        String cssUri = uri.replace(".js", ".css.json");
        String appPackage = this.appInfo.packageName;
        Context context = this.context;
        StreamSource csssource = new HapResourceOpener(context, appPackage, cssUri);
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.obtainMessage(5, page).sendToTarget();
        } else {
            BundleFactory.logWarn(new StringBuilder("loadPage mMainHandler is null, mPackage is "), this.packageName,
                    LOG_TAG);
        }
        String jsUri = uri;
        AppExecutors.IoHolder.EXECUTOR.execute(new BaseTask<String>() {
            @Override
            public String doInBackground() {
                HelperUtilsKt.logInfo(new StringBuilder("doInBackground mPackage is "), CardJsThread.this.packageName,
                        LOG_TAG);
                // Page chunks are loaded before the CSS is read, both on the same IO thread.
                CardJsThread.this.getJsChunksManager().loadPageChunks(page);
                String css = TextReader.getInstance().readText(csssource);
                if (!TextUtils.isEmpty(css)) {
                    // Page style is applied by a separate IO task only when the CSS text is not
                    // empty; the page is still created without it.
                    AppExecutors.IoHolder.EXECUTOR.execute(new PageStyleTask(CardJsThread.this, css, page));
                }
                return css;
            }

            @Override
            public void onPostExecute(String str) {
                HelperUtilsKt.logInfo(new StringBuilder("start onPostExecute mPackage is "),
                        CardJsThread.this.packageName, LOG_TAG);
                ManifestAppInfo appInfo = CardJsThread.this.appInfo;
                if (appInfo != null) {
                    CardManager.Holder.INSTANCE.onPageLoaded(appInfo.packageName, page.getName());
                }
                Handler mainHandler = CardJsThread.this.mainHandler;
                if (mainHandler != null) {
                    // Message 6 carries the page once resources are loaded; message 1005 follows
                    // just before creation is queued.
                    mainHandler.obtainMessage(6, page).sendToTarget();
                } else {
                    BundleFactory.logWarn(new StringBuilder("loadPage onPostExecute mMainHandler is null, mPackage is "),
                            CardJsThread.this.packageName, LOG_TAG);
                }
                HelperUtilsKt.logInfo(new StringBuilder("postCreatePage mPackage is "), CardJsThread.this.packageName,
                        LOG_TAG);
                // Packed as {page, jsUri}, the order MSG_CREATE_PAGE unpacks.
                Object[] payload = {page, jsUri};
                if (mainHandler != null) {
                    mainHandler.obtainMessage(1005, page).sendToTarget();
                } else {
                    BundleFactory.logWarn(new StringBuilder("postCreatePage mMainHandler is null, mPackage is "),
                            CardJsThread.this.packageName, LOG_TAG);
                }
                CardJsThread.this.postRunnable(() -> Message.obtain(CardJsThread.this.messageHandler,
                        CardHandler.MSG_CREATE_PAGE, payload).sendToTarget());
                // Set after MSG_CREATE_PAGE is queued. Back and menu presses need state 1 or
                // higher before they reach JS.
                page.setState(1);
                HelperUtilsKt.logInfo(new StringBuilder("end onPostExecute mPackage is "),
                        CardJsThread.this.packageName, LOG_TAG);
            }
        });
    }

    /**
     * Swallows the one exception expected after MSG_TERMINATE_EXECUTION, otherwise sends the stack
     * trace to the inspector console and the exception to the main handler as message 2.
     */
    @Override
    public final void processV8Exception(Exception exc) {
        String message = exc.getMessage();
        // Only an exception whose getMessage is the text null clears the flag; any other exception
        // is reported while the flag stays set.
        if (this.terminating && "null".equals(message)) {
            this.terminating = false;
            return;
        }
        String stackTrace = ExceptionUtils.getStackTrace(exc);
        Logger3.error(LOG_TAG, "processV8Exception mPackage is " + this.packageName);
        InspectorManager.getInspector().onConsoleMessage(5, stackTrace);
        Handler handler = this.mainHandler;
        if (handler != null) {
            Message.obtain(handler, 2, exc).sendToTarget();
        } else {
            Logger3.warn(LOG_TAG, "processV8Exception mMainHandler is null");
        }
    }

    /**
     * Sends the page action, then refreshPage with [pageId, params, intent]; unlike createPage, no
     * uri, meta or cardId is sent.
     */
    public final void refreshPage(Page page) {
        sendPageAction(page);
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(page.pageId));
        arrayList.add(page.params);
        arrayList.add(page.intent);
        try {
            this.jsServiceProxy.executeVoidFunction("refreshPage", arrayList);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
        }
    }

    /**
     * Moves a page between state 2 (hidden) and state 3 (shown) and tells JS through
     * changeVisiblePage. A show needs state 2 and no block, and a hide needs state 3; any other
     * pair is only logged.
     */
    @Override
    public final void postChangeVisiblePage(Page page, boolean visible) {
        if (page == null) {
            return;
        }
        if (visible && page.getState() == 2 && !this.blocked) {
            // A page marked for reload is routed again instead and keeps its state, so this show
            // does not happen.
            if (page.shouldReload() && page.getRequest() != null) {
                RouterUtils.reloadPage(this.pageManager, page.getRequest());
                return;
            }
            RootView rootView = this.rootView;
            // When focus navigation is on, the focus request is posted to the root view's own
            // thread.
            if (DeviceModeUtil.isFocusNavigationEnabled() && rootView != null && !rootView.hasFocus()) {
                rootView.post(rootView::requestFocus);
            }
            // The page counts as shown even when the frequency limit then stops the JS
            // notification, so a later hide still applies.
            page.setState(3);
            if (isBlockOnShowForFrequencyLimit()) {
                HostRuntimeStatistics instance = HostRuntimeStatistics.InstanceHolder.INSTANCE;
                String appPackage = this.packageName;
                // The show is reported only when reporting is enabled; the changeVisiblePage
                // script is not sent in this branch.
                if (instance.isReportEnabled()) {
                    HashMap hostParams = instance.buildHostParams(appPackage, false);
                    hostParams.put("type", "show");
                    instance.reporter.reportEvent(instance.hostContext, HAChannel.OPERATION.getType(), "880902010011",
                            hostParams, false);
                }
                Logger3.error(LOG_TAG, "onShow: block for frequency limit");
            } else {
                postExecuteScript("changeVisiblePage(" + page.pageId + ", " + (visible ? "true" : "false") + ");");
                HelperUtilsKt.logInfo(new StringBuilder("show page: ").append(page.getName()).append(", mPackage is "),
                        this.packageName, LOG_TAG);
            }
            // Counts one application show for each new value of the property. When the property
            // and runtimeSession are both null, TextUtils.equals treats them as equal and nothing
            // is recorded.
            String session = System.getProperty("runtime.session");
            if (!TextUtils.equals(session, this.runtimeSession)) {
                this.runtimeSession = session;
                ManifestAppInfo appInfo = this.appInfo;
                if (appInfo != null) {
                    CardManager cardManager = CardManager.Holder.INSTANCE;
                    String appPackage = appInfo.packageName;
                    int versionCode = appInfo.versionCode;
                    HonorCardStatisticsProvider statisticsProvider = cardManager.getStatisticsProvider();
                    if (statisticsProvider != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("rpk_version", String.valueOf(versionCode));
                        statisticsProvider.recordCountEvent(appPackage, "app", "show", hashMap);
                    }
                }
            }
            // The referrer name is null for a page that has no referrer.
            Page referrer = page.getReferrer();
            String referrerName = referrer == null ? null : referrer.getName();
            ManifestAppInfo appInfo = this.appInfo;
            if (appInfo != null) {
                CardManager.Holder.INSTANCE.onPageShown(appInfo.packageName, page.getName(), referrerName);
            }
        } else if (!visible && page.getState() == 3) {
            page.setState(2);
            postExecuteScript("changeVisiblePage(" + page.pageId + ", " + (visible ? "true" : "false") + ");");
            HelperUtilsKt.logInfo(new StringBuilder("hide page: ").append(page.getName()).append(",mPackage is "),
                    this.packageName, LOG_TAG);
            ManifestAppInfo appInfo = this.appInfo;
            if (appInfo != null) {
                CardManager.Holder.INSTANCE.onPageHidden(appInfo.packageName, page.getName());
            }
        } else {
            HelperUtilsKt.logInfo(new StringBuilder("Skip page visible change: page=").append(page)
                    .append(", visible=").append(visible).append(", mBlocked=").append(this.blocked)
                    .append(",mPackage is "), this.packageName, LOG_TAG);
        }
    }

    /**
     * Posts the destroy and sets state 0 at once on the caller's thread, so a second call for the
     * same page is skipped.
     */
    @Override
    public final void postDestroyPage(Page page) {
        if (page.getState() > 0) {
            postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_DESTROY_PAGE, page).sendToTarget());
            page.setState(0);
        } else {
            LogHelper.logDebug(new StringBuilder("skip page destroy: ").append(page.toString()).append(",mPackage is "),
                    this.packageName, LOG_TAG);
        }
    }

    @Override
    public final void postBackPress(Page page) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_BACK_PRESS, page).sendToTarget());
    }

    /**
     * Moves the page to state 2, ready to be shown, and hands it to the main handler as message 7;
     * an unknown id or missing handler is only logged.
     */
    @Override
    public final void postInitializePage(int i) {
        HelperUtilsKt.logInfo(new StringBuilder("postInitializePage mPackage is "), this.packageName, LOG_TAG);
        Page pageById = this.pageManager.getPageById(i);
        if (pageById != null && this.mainHandler != null) {
            pageById.setState(2);
            Message.obtain(this.mainHandler, 7, pageById).sendToTarget();
        } else {
            BundleFactory.logWarn(new StringBuilder("postInitializePage: page is null or mMainHandler is null, mPackage is "),
                    this.packageName, LOG_TAG);
        }
    }

    @Override
    public final void postFireEvent(JsThreadEvent jsThreadEvent) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_FIRE_EVENT, jsThreadEvent).sendToTarget());
    }

    /**
     * Sends all events for one page as one execJSBatch [pageId, [{action: 1, args: [...]}, ...]].
     * An empty list still sends an empty action list.
     */
    @Override
    public final void postFireEvent(int pageId, List<JsThreadEvent> datas, HostBridge.EventListener listener) {
        Runnable batchTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(Integer.valueOf(pageId));
                ArrayList<Object> actions = new ArrayList<>();
                for (JsThreadEvent jsThreadEvent : datas) {
                    ArrayList<Object> args = new ArrayList<>();
                    args.add(Integer.valueOf(jsThreadEvent.targetId));
                    args.add(jsThreadEvent.eventName);
                    args.add(jsThreadEvent.params);
                    args.add(jsThreadEvent.extras);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("action", 1);
                    hashMap.put("args", args);
                    actions.add(hashMap);
                }
                arrayList.add(actions);
                try {
                    jsServiceProxy.executeVoidFunction("execJSBatch", arrayList);
                } catch (V8RuntimeException e) {
                    processV8Exception(e);
                } catch (Throwable e) {
                    Logger3.exception(LOG_TAG, "postFireEvent execJSBatch: ", e);
                } finally {
                    // onFinish is called on every path, including when the proxy is null or JS
                    // throws.
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        };
        // Goes to the front of the queue, ahead of messages already waiting, and skips
        // postRunnable and its ready check.
        this.messageHandler.postAtFrontOfQueue(batchTask);
    }

    @Override
    public final void postFireKeyEvent(JsThreadEvent jsThreadEvent) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_FIRE_KEY_EVENT, jsThreadEvent).sendToTarget());
    }

    @Override
    public final void postFireCallback(FireCallback fireCallback) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_FIRE_CALLBACK, fireCallback).sendToTarget());
    }

    @Override
    public final void postExecuteFunction(String functionName, Object... args) {
        // With no extra arguments the varargs array is empty, so JS gets an empty argument list.
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_EXECUTE_FUNCTION, new Pair<>(functionName, args))
                .sendToTarget());
    }

    @Override
    public final void postExecuteScript(String script) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_EXECUTE_SCRIPT, script).sendToTarget());
    }

    @Override
    public final void postMenuPress(Page page) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_MENU_PRESS, page).sendToTarget());
    }

    @Override
    public final void postNotifyEditChanged(Page page, String value) {
        Utils.logWithTag("postNotifyEditChanged: ", value, LOG_TAG);
        Object[] payload = new Object[]{page, value};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_NOTIFY_EDIT_CHANGED, payload).sendToTarget());
    }

    @Override
    public final void postOrientationChange(Page page, OrientationConfig orientationConfig) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_ORIENTATION_CHANGE,
                new Pair<>(page, orientationConfig)).sendToTarget());
    }

    @Override
    public final void postFoldCard(int i, boolean z) {
        Object[] payload = new Object[]{i, z};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_FOLD_CARD, payload).sendToTarget());
    }

    @Override
    public final void postPageScroll(Page page, int i) {
        Object[] payload = new Object[]{page, i};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_PAGE_SCROLL, payload).sendToTarget());
    }

    @Override
    public final void postPageReachTop(Page page) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_PAGE_REACH_TOP, page).sendToTarget());
    }

    @Override
    public final void postPageReachBottom(Page page) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_PAGE_REACH_BOTTOM, page).sendToTarget());
    }

    @Override
    public final void postUpdateLocale(Locale locale, Map<String, JSONObject> map) {
        Object[] payload = new Object[]{locale, map};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_UPDATE_LOCALE, payload).sendToTarget());
    }

    @Override
    public final void postPageNotFound(Page page) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_PAGE_NOT_FOUND, page).sendToTarget());
    }

    @Override
    public final void postRecreatePage(Page page) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_RECREATE_PAGE, page).sendToTarget());
    }

    @Override
    public final void postRefreshPage(Page page) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_REFRESH_PAGE, page).sendToTarget());
    }

    @Override
    public final void postCreateApplication(String jsAppSource, String cssContent, ApplicationCallback applicationCallback) {
        Object[] payload = new Object[]{jsAppSource, cssContent, applicationCallback};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_CREATE_APPLICATION, payload).sendToTarget());
    }

    @Override
    public final void postNotifyConfigurationChanged(Page page, String type) {
        Object[] payload = new Object[]{page, type};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_NOTIFY_CONFIGURATION_CHANGED, payload)
                .sendToTarget());
    }

    @Override
    public final void postCardLifeCycle(CardLifeCycle cardLifeCycle) {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_CARD_LIFE_CYCLE, cardLifeCycle).sendToTarget());
    }

    @Override
    public final void postOnShowApplication() {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_ON_SHOW_APPLICATION).sendToTarget());
    }

    @Override
    public final void postOnHideApplication() {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_ON_HIDE_APPLICATION).sendToTarget());
    }

    @Override
    public final void postOnRequestApplication() {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_ON_REQUEST_APPLICATION).sendToTarget());
    }

    @Override
    public final void postRegisterBundleChunks(String bundleChunks) {
        Object[] payload = new Object[]{bundleChunks};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_REGISTER_BUNDLE_CHUNKS, payload).sendToTarget());
    }

    @Override
    public final void postOnMenuButtonPress(Page page, HybridView.MenuPressListener menuPressListener) {
        Object[] payload = new Object[]{page, menuPressListener};
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_ON_MENU_BUTTON_PRESS, payload).sendToTarget());
    }

    @Override
    public final void postInitInspectorJsContext() {
        postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_INIT_INSPECTOR_JSCONTEXT).sendToTarget());
    }

    /**
     * Builds a one-action batch with action 8 for the page and delivers it right away to the root
     * view that handleAttach stored in the render action manager.
     */
    public final void sendPageAction(Page page) {
        VDomChangeAction vDomChangeAction = new VDomChangeAction();
        vDomChangeAction.action = 8;
        vDomChangeAction.pageId = page.pageId;
        RenderActionBatch renderActionBatch = new RenderActionBatch(1);
        renderActionBatch.actions.add(vDomChangeAction);
        this.jsRuntime.renderActionManager.rootView.onSendRenderActions(renderActionBatch);
    }

    /**
     * Decides whether a show must be held back: true only when the whitelist has been read, the
     * card is not on it, and the last allowed show was less than the current gap ago. An allowed
     * show moves lastShowTime to now.
     */
    private boolean isBlockOnShowForFrequencyLimit() {
        FlagLogger.logFlag(new StringBuilder("isBlockOnShowForFrequencyLimit: mPackage is ").append(this.cardPackageName)
                .append(", mWhiteHasChecked="), this.whiteListChecked, LOG_TAG);
        // Before ready no JS can be notified, and a whitelisted card is never limited, so both
        // cases allow the show.
        if (!this.ready || this.frequencyWhiteListed) {
            return false;
        }
        if (!this.whiteListChecked) {
            // Asks for the whitelist on the JS thread and lets this show through rather than
            // waiting for the answer.
            Message.obtain(this.messageHandler, 38).sendToTarget();
            return false;
        }
        // For example with frequencyDuration 15, a last show at 100000 ms and now at 110000 ms,
        // elapsed is 10000 < 15000, so the show is blocked and lastShowTime stays 100000.
        long elapsed = SystemClock.elapsedRealtime() - this.lastShowTime;
        int duration = this.frequencyDuration;
        boolean tooSoon = elapsed < duration * 1000L;
        // The Alt gap applies only when it differs from the normal one and the device is on mobile
        // data or a weak network.
        if (duration != this.frequencyDurationAlt
                && (NetworkUtil.isMobileData(this.context) || NetworkUtil.isWeakNetwork(this.context))) {
            tooSoon = elapsed < this.frequencyDurationAlt * 1000L;
        }
        if (!tooSoon) {
            this.lastShowTime = SystemClock.elapsedRealtime();
        }
        return tooSoon;
    }

    /**
     * Reads the platform's frequencyWhiteList through a content provider call on the JS thread.
     * Reached from MSG_INIT and MSG_WHITE_CHECK.
     */
    public final void checkFrequencyWhiteList() {
        Context context = this.context;
        Bundle call = context.getContentResolver().call(
                ResourceUris.buildRootUri(HostInfo.HostInfoConfig.INSTANCE.getPlatformPackage()),
                "getSharedPreferenceInfo", "frequencyWhiteList", null);
        // No answer or no spInfo key leaves whiteListChecked false, so the next show asks again.
        if (call == null || !call.containsKey("spInfo")) {
            return;
        }
        StringBuilder sb = new StringBuilder("checkPageInFreqWhiteList: mPackage is ");
        String cardPackage = this.cardPackageName;
        LogHelper.logDebug(sb, cardPackage, LOG_TAG);
        // Marked as checked as soon as spInfo exists, even if it is empty or not valid JSON.
        this.whiteListChecked = true;
        String string = call.getString("spInfo");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        try {
            // spInfo is a JSON array of package names matched exactly against cardPackageName; a
            // parse error leaves frequencyWhiteListed false.
            JSONArray jSONArray = new JSONArray(string);
            for (int i = 0; i < jSONArray.length(); i++) {
                if (TextUtils.equals(jSONArray.getString(i), cardPackage)) {
                    this.frequencyWhiteListed = true;
                    return;
                }
            }
        } catch (Exception unused) {
            Logger3.error(LOG_TAG, "Error of frequency array");
        }
    }

    /**
     * Resume only logs on the JS thread. Pause sets paused, which makes the next ON_RESUME
     * lifecycle message rebind the JS service.
     */
    @Override
    public final void onWindowResumedChanged(boolean resumed) {
        if (resumed) {
            postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_WINDOW_IS_RESUME).sendToTarget());
        } else {
            postRunnable(() -> Message.obtain(messageHandler, CardHandler.MSG_WINDOW_IS_PAUSE).sendToTarget());
        }
    }

    /**
     * Forwards the error with this card's cardId so the monitor dispatcher can tell cards apart.
     */
    @Override
    public final void onMonitorCardError(int i, String str, float f) {
        String packageName = this.packageName;
        String cardId = this.cardId;
        Logger3.info(LOG_TAG, "onMonitorCardError: value=" + f + ", errorCode=" + i + ", packageName is " + packageName
                + ",jsThreadId is " + cardId);
        CardMonitorDispatcher.getInstance().onMonitorCardError(i, cardId, f);
    }

    /**
     * Registers the manifest when app info is present, then runs locateDsl and createApplication
     * with [cardId, jsAppSource, cssContent]. The card manager is told only when createApplication
     * did not throw.
     */
    public final void initApplication(String jsAppSource, String cssContent) {
        if (this.appInfo == null) {
            BundleFactory.logWarn(new StringBuilder("registerManifest mAppInfo is null,mPackage is "), this.packageName,
                    LOG_TAG);
        } else {
            try {
                ArrayList<Object> arrayList = new ArrayList<>();
                arrayList.add(this.appInfo.getManifest());
                this.jsServiceProxy.executeVoidFunction("registerManifest", arrayList);
            } catch (V8RuntimeException e) {
                processV8Exception(e);
            }
        }
        this.jsServiceProxy.executeVoidFunction("locateDsl", null);
        try {
            ArrayList<Object> createArgs = new ArrayList<>();
            createArgs.add(this.cardId);
            createArgs.add(jsAppSource);
            createArgs.add(cssContent);
            this.jsServiceProxy.executeVoidFunction("createApplication", createArgs);
        } catch (V8RuntimeException e) {
            processV8Exception(e);
            return;
        }
        ManifestAppInfo appInfo = this.appInfo;
        if (appInfo != null) {
            CardManager.Holder.INSTANCE.onApplicationCreated(appInfo.packageName);
        }
    }

    /**
     * Handles callKeyEvent from JS. It expects [Boolean consumed, Integer hashcode], the same pair
     * dispatchPageKeyEvent passes to KeyEventModule.
     */
    public final class KeyEventCallback implements JsServiceProxy.VoidCallback {
        @Override
        public final void call(List<Object> list) {
            // A shorter list or wrong types only log an error, and no key event result is
            // dispatched.
            if (list != null && list.size() >= 2 && list.get(0) instanceof Boolean && list.get(1) instanceof Integer) {
                boolean booleanValue = (Boolean) list.get(0);
                int intValue = (Integer) list.get(1);
                KeyEventModule.Holder.INSTANCE.dispatchKeyEventResult(booleanValue, rootView, intValue);
                return;
            }
            MiscUtils3.logError(new StringBuilder("keyEventCallback: parameters invalid, mPackage is "), packageName,
                    LOG_TAG);
        }
    }

    /**
     * Runs on the shared JS thread and turns message codes into calls on the enclosing
     * CardJsThread. Some codes are also sent by raw number elsewhere: 1 from postRunnable and the
     * constructor, 12 from shutdown, 38 from the frequency check, 39 from the constructor.
     */
    public final class CardHandler extends Handler {
        private static final int MSG_ATTACH = 2;
        private static final int MSG_BACK_PRESS = 10;
        private static final int MSG_BLOCK = 11;
        private static final int MSG_CARD_LIFE_CYCLE = 33;
        private static final int MSG_CREATE_APPLICATION = 4;
        private static final int MSG_CREATE_PAGE = 6;
        private static final int MSG_DESTROY_APPLICATION = 5;
        private static final int MSG_DESTROY_PAGE = 8;
        private static final int MSG_EXECUTE_FUNCTION = 16;
        private static final int MSG_EXECUTE_SCRIPT = 3;
        private static final int MSG_FETCH_RESIZE_CONFIG = 39;
        private static final int MSG_FIRE_CALLBACK = 14;
        private static final int MSG_FIRE_EVENT = 9;
        private static final int MSG_FIRE_KEY_EVENT = 31;
        private static final int MSG_FOLD_CARD = 18;
        private static final int MSG_INIT = 1;
        private static final int MSG_INIT_INSPECTOR_JSCONTEXT = 19;
        private static final int MSG_MENU_PRESS = 13;
        private static final int MSG_NOTIFY_CONFIGURATION_CHANGED = 22;
        private static final int MSG_NOTIFY_EDIT_CHANGED = 36;
        private static final int MSG_ON_HIDE_APPLICATION = 26;
        private static final int MSG_ON_MENU_BUTTON_PRESS = 32;
        private static final int MSG_ON_REQUEST_APPLICATION = 24;
        private static final int MSG_ON_SHOW_APPLICATION = 25;
        private static final int MSG_ORIENTATION_CHANGE = 15;
        private static final int MSG_PAGE_NOT_FOUND = 23;
        private static final int MSG_PAGE_REACH_BOTTOM = 30;
        private static final int MSG_PAGE_REACH_TOP = 29;
        private static final int MSG_PAGE_SCROLL = 28;
        private static final int MSG_RECREATE_PAGE = 7;
        private static final int MSG_REFRESH_PAGE = 20;
        private static final int MSG_REGISTER_BUNDLE_CHUNKS = 27;
        private static final int MSG_SET_CARD_STATUS = 37;
        private static final int MSG_SHUTDOWN = 12;
        private static final int MSG_TERMINATE_EXECUTION = 17;
        private static final int MSG_UNBLOCK = 110;
        private static final int MSG_UPDATE_LOCALE = 21;
        private static final int MSG_WHITE_CHECK = 38;
        private static final int MSG_WINDOW_IS_PAUSE = 35;
        private static final int MSG_WINDOW_IS_RESUME = 34;

        // messages dropped while the runtime is not created or the application is destroyed
        private final List<Integer> APPLICATION_MSGS = Arrays.asList(MSG_CREATE_APPLICATION, MSG_DESTROY_APPLICATION,
                MSG_CREATE_PAGE, MSG_REFRESH_PAGE, MSG_PAGE_NOT_FOUND, MSG_RECREATE_PAGE, MSG_DESTROY_PAGE,
                MSG_FIRE_EVENT, MSG_FIRE_KEY_EVENT, MSG_BACK_PRESS, MSG_MENU_PRESS, MSG_FIRE_CALLBACK,
                MSG_ORIENTATION_CHANGE);

        public CardHandler(Looper looper) {
            super(looper);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message message) {
            try {
                int state = lifecycleState;
                // State 1, shutting down, still lets these through, so the hide, page destroy and
                // application destroy queued by shutdown still run.
                if ((state == -1 || state == 2) && APPLICATION_MSGS.contains(message.what)) {
                    return;
                }
                switch (message.what) {
                    case MSG_UNBLOCK:
                        doUnblock();
                        break;
                    case MSG_INIT: {
                        // Several MSG_INIT messages can be waiting, one from the constructor and
                        // one from each postRunnable before ready, and only the first one that
                        // succeeds does the work.
                        if (ready) {
                            break;
                        }
                        CardManager cardManager = CardManager.Holder.INSTANCE;
                        cardManager.recordTraceStart(context.getPackageName(), "jsEnvInit");
                        initJsRuntime();
                        cardManager.recordTraceEnd(context.getPackageName(), "jsEnvInit");
                        // Flushing right after init lets the queued attach and post* messages
                        // follow in the order they were posted.
                        executeCacheRunnables();
                        // The whitelist is read once at startup; isBlockOnShowForFrequencyLimit
                        // asks again through MSG_WHITE_CHECK while it is unread.
                        checkFrequencyWhiteList();
                        break;
                    }
                    case MSG_ATTACH:
                        handleAttach();
                        break;
                    case MSG_EXECUTE_SCRIPT:
                        try {
                            jsServiceProxy.executeVoidScript((String) message.obj);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    case MSG_CREATE_APPLICATION: {
                        // Payload layout from postCreateApplication is {jsAppSource, cssContent,
                        // applicationCallback}.
                        Object[] obj = (Object[]) message.obj;
                        String jsAppSource = (String) obj[0];
                        String cssContent = (String) obj[1];
                        ApplicationCallback applicationCallback = (ApplicationCallback) obj[2];
                        initApplication(jsAppSource, cssContent);
                        break;
                    }
                    case MSG_DESTROY_APPLICATION:
                        // The cardId tells the JS side which application to destroy.
                        try {
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(cardId);
                            jsServiceProxy.executeVoidFunction("destroyApplication", list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        } finally {
                            // Set even when JS throws, so from here on every APPLICATION_MSGS
                            // message is dropped.
                            lifecycleState = 2;
                        }
                        break;
                    case MSG_CREATE_PAGE: {
                        Object[] obj = (Object[]) message.obj;
                        Page page = (Page) obj[0];
                        createPage(page, (String) obj[1]);
                        break;
                    }
                    case MSG_RECREATE_PAGE:
                        recreatePage((Page) message.obj);
                        break;
                    case MSG_DESTROY_PAGE:
                        destroyPage((Page) message.obj);
                        break;
                    case MSG_FIRE_EVENT:
                        dispatchFireEvent((JsThreadEvent) message.obj);
                        break;
                    case MSG_BACK_PRESS:
                        handleBackPress((Page) message.obj);
                        break;
                    case MSG_BLOCK:
                        doBlock();
                        break;
                    case MSG_SHUTDOWN:
                        doShutdown();
                        break;
                    case MSG_MENU_PRESS:
                        handleMenuPress((Page) message.obj);
                        break;
                    case MSG_FIRE_CALLBACK:
                        dispatchCallback((FireCallback) message.obj);
                        break;
                    case MSG_ORIENTATION_CHANGE: {
                        Pair<Page, OrientationConfig> obj = (Pair<Page, OrientationConfig>) message.obj;
                        handleOrientationChange(obj.first, obj.second);
                        break;
                    }
                    case MSG_EXECUTE_FUNCTION: {
                        Pair<String, Object[]> obj = (Pair<String, Object[]>) message.obj;
                        List<Object> list = Arrays.asList(obj.second);
                        try {
                            jsServiceProxy.executeVoidFunction(obj.first, list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    }
                    case MSG_TERMINATE_EXECUTION:
                        // Set before the proxy is shut down, so the exception that shutdown is
                        // expected to raise is swallowed by processV8Exception.
                        terminating = true;
                        jsServiceProxy.shutdown();
                        break;
                    case MSG_FOLD_CARD: {
                        Object[] obj = (Object[]) message.obj;
                        // Payload from postFoldCard is {Integer, Boolean}, passed to foldCard in
                        // that order.
                        int intValue = (Integer) obj[0];
                        boolean booleanValue = (Boolean) obj[1];
                        try {
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(Integer.valueOf(intValue));
                            list.add(Boolean.valueOf(booleanValue));
                            jsServiceProxy.executeVoidFunction("foldCard", list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    }
                    case MSG_INIT_INSPECTOR_JSCONTEXT:
                        InspectorManager.getInspector().onJsContextCreated();
                        break;
                    case MSG_REFRESH_PAGE:
                        refreshPage((Page) message.obj);
                        break;
                    case MSG_UPDATE_LOCALE: {
                        Object[] obj = (Object[]) message.obj;
                        handleLocaleChange((Locale) obj[0], (Map<String, JSONObject>) obj[1]);
                        break;
                    }
                    case MSG_NOTIFY_CONFIGURATION_CHANGED: {
                        Object[] obj = (Object[]) message.obj;
                        Page page = (Page) obj[0];
                        dispatchConfigurationChanged((String) obj[1], page);
                        break;
                    }
                    case MSG_PAGE_NOT_FOUND: {
                        Page obj = (Page) message.obj;
                        sendPageAction(obj);
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(cardId);
                        // JS gets [cardId, {uri: targetPageUri}] after the page action has reached
                        // the root view.
                        list.add(Collections.singletonMap("uri", obj.getTargetPageUri()));
                        try {
                            jsServiceProxy.executeVoidFunction("notifyPageNotFound", list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    }
                    case MSG_ON_REQUEST_APPLICATION: {
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(cardId);
                        try {
                            jsServiceProxy.executeVoidFunction("onRequestApplication", list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    }
                    case MSG_ON_SHOW_APPLICATION: {
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(cardId);
                        try {
                            jsServiceProxy.executeVoidFunction("onShowApplication", list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    }
                    case MSG_ON_HIDE_APPLICATION: {
                        ArrayList<Object> list = new ArrayList<>();
                        list.add(cardId);
                        try {
                            jsServiceProxy.executeVoidFunction("onHideApplication", list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    }
                    case MSG_REGISTER_BUNDLE_CHUNKS: {
                        Object[] obj = (Object[]) message.obj;
                        String bundleChunks = (String) obj[0];
                        try {
                            ArrayList<Object> list = new ArrayList<>();
                            list.add(bundleChunks);
                            jsServiceProxy.executeVoidFunction("registerBundleChunks", list);
                        } catch (V8RuntimeException e) {
                            processV8Exception(e);
                        }
                        break;
                    }
                    case MSG_PAGE_SCROLL: {
                        Object[] obj = (Object[]) message.obj;
                        handlePageScroll((Page) obj[0], (Integer) obj[1]);
                        break;
                    }
                    case MSG_PAGE_REACH_TOP:
                        dispatchPageReachTop((Page) message.obj);
                        break;
                    case MSG_PAGE_REACH_BOTTOM:
                        dispatchPageReachBottom((Page) message.obj);
                        break;
                    case MSG_FIRE_KEY_EVENT: {
                        JsThreadEvent obj = (JsThreadEvent) message.obj;
                        // Only the event names key and pagekey are handled; any other name is
                        // ignored.
                        if ("key".equals(obj.eventName)) {
                            dispatchKeyEvent(obj);
                            break;
                        }
                        if ("pagekey".equals(obj.eventName)) {
                            dispatchPageKeyEvent(obj);
                        }
                        break;
                    }
                    case MSG_ON_MENU_BUTTON_PRESS: {
                        Object[] obj = (Object[]) message.obj;
                        dispatchMenuButtonPress((Page) obj[0], (HybridView.MenuPressListener) obj[1]);
                        break;
                    }
                    case MSG_CARD_LIFE_CYCLE: {
                        Object obj = message.obj;
                        if (obj instanceof CardLifeCycle) {
                            CardLifeCycle cycle = (CardLifeCycle) obj;
                            JsBridgeTimer4Card timer = bridgeTimer;
                            if (timer != null) {
                                timer.onLifeCycleChanged(cycle);
                            }
                            // Timers always hear of the lifecycle change. The rebind happens only
                            // on the first ON_RESUME after a window pause.
                            if (cycle == CardLifeCycle.ON_RESUME && paused) {
                                paused = false;
                                rebindJsService();
                            }
                        }
                        break;
                    }
                    case MSG_WINDOW_IS_RESUME:
                        Logger3.info(LOG_TAG, "MSG_WINDOW_IS_RESUME");
                        break;
                    case MSG_WINDOW_IS_PAUSE:
                        Logger3.info(LOG_TAG, "MSG_WINDOW_IS_PAUSE");
                        // Only pause changes state; resume is logged and left to the next
                        // ON_RESUME lifecycle message.
                        paused = true;
                        break;
                    case MSG_NOTIFY_EDIT_CHANGED: {
                        Logger3.info(LOG_TAG, "MSG_NOTIFY_EDIT_CHANGED");
                        Object[] obj = (Object[]) message.obj;
                        Page page = (Page) obj[0];
                        processPageEdit((String) obj[1], page);
                        break;
                    }
                    case MSG_SET_CARD_STATUS: {
                        Logger3.info(LOG_TAG, "MSG_SET_CARD_STATUS");
                        Object[] obj = (Object[]) message.obj;
                        // Payload from recordCardStatus is {status, statusMsg}, and statusMsg may
                        // be null.
                        dispatchCardStatus((Integer) obj[0], (String) obj[1]);
                        break;
                    }
                    case MSG_WHITE_CHECK:
                        checkFrequencyWhiteList();
                        break;
                    case MSG_FETCH_RESIZE_CONFIG:
                        // Handled before and after initialisation, since it is not in
                        // APPLICATION_MSGS and needs no JS runtime.
                        ResizeConfigManager.Holder.INSTANCE.fetchConfig();
                        break;
                    default:
                        // Unknown codes fall back to Handler's default, which does nothing for a
                        // plain message.
                        super.handleMessage(message);
                        break;
                }
            } catch (Throwable e) {
                // Catching Throwable keeps any failure from leaving Looper.loop, which would stop
                // the JS thread that every card instance shares.
                Logger3.exception(LOG_TAG, "JsThread4Card.handleMessage: ", e);
            }
        }
    }
}
