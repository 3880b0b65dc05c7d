/*
 * Runs one V8 JavaScript runtime on its own looper thread and lets other threads drive it only by
 * posting messages to V8ThreadHandler, which handles them one at a time in arrival order on the
 * thread that owns the runtime. The constructor queues MSG_INIT first, so the runtime, monitor
 * registration, extension manager and binder death link are set up before any work a caller queues
 * after construction. Script calls back into Java through JavaMethodCallback and
 * JavaVoidMethodCallback, which forward to the remote IJavaService. String-returning object calls
 * first try an in-process extension through callJavaMethod4StringInV8. Boolean results are awaited
 * through a FutureCall for at most ten seconds. block, unblock and shutdown park, release and end
 * the thread, and each updates the monitor registries.
 */
package org.brivirel.honorcard.render.jsruntime.ipc;

import android.content.Context;
import android.os.ConditionVariable;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.LruCache;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8HeapStatistics;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8RuntimeException;
import com.eclipsesource.v8.utils.V8Map;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BundleFactory;
import com.hihonor.quickengine.CacheHolder;
import com.hihonor.quickengine.CardManifest;
import com.hihonor.quickengine.CardResultBuilder;
import com.hihonor.quickengine.CardStatus;
import com.hihonor.quickengine.EngineRegistry;
import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.ExceptionWrapper;
import com.hihonor.quickengine.ExtensionConfig;
import com.hihonor.quickengine.ExtensionFactory;
import com.hihonor.quickengine.FeatureFilter;
import com.hihonor.quickengine.FeatureInvokeReportManager;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.HostRuntimeStatistics;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.IpcChannelState;
import com.hihonor.quickengine.IJavaService;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.LocaleRegistry;
import com.hihonor.quickengine.LogFormatter;
import com.hihonor.quickengine.LogHelper;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.hihonor.quickengine.MiscUtils3;
import android.util.Log;
import com.hihonor.quickengine.TaskExecutor;
import com.hihonor.quickengine.V8Converter;
import com.hihonor.quickengine.V8Utils;
import com.hihonor.quickengine.V8ValueBuilder;
import com.hihonor.quickengine.Utils;
import com.hihonor.quickengine.ha.HAChannel;
import com.hihonor.quickengine.monitor.engine.JsHandlerManager;
import com.hihonor.quickengine.monitor.engine.QuickMonitorEngine;
import com.hihonor.quickengine.monitor.facade.CardMonitorManager;
import com.hihonor.quickengine.monitor.impl.IMonitorCardCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.brivirel.honorcard.bridge.AbstractExtension;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.common.utils.WhiteCardCheckUtils;
import org.brivirel.honorcard.model.CardInfo;
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns one V8 runtime and one looper thread named "V8ST_" plus the card id and host.
 * Most mutable fields are read and written by handler messages or by script callbacks on that
 * thread. isThreadDestroy is volatile because callers on other threads check it before queuing
 * work.
 */
public final class V8Thread extends HandlerThread {

    private static final String TAG = "V8ServiceThread";

    private static final String DIRECTORY_I18N = "/i18n";

    private static final String DEFAULT_LOCALE_NAME = "defaults";

    private static final String DASH_MARK = "-";

    private static final String INFRAS_SNAPSHOT_SO_NAME = "libinfrasjs_snapshot.so";

    /**
     * Longest wait, in seconds, in executeBooleanFunction and executeBooleanScript. When it runs
     * out they return false, but the queued message is not removed and still runs later on the V8
     * thread.
     */
    private static final long EXECUTION_TIMEOUT_IN_SECONDS = 10;

    /**
     * Built in the constructor after start(), so getLooper() has a running thread to take the
     * looper from. Every do* method reaches the V8 thread through this handler.
     */
    private final V8ThreadHandler handler;

    /**
     * Starts open, so the V8 thread runs freely until block() closes it. Only unblock() opens it
     * again.
     */
    private final ConditionVariable blocker = new ConditionVariable(true);

    /**
     * Runs on a binder thread once the remote service process dies. It posts a non-release
     * shutdown, so javaService.v8Destroy() is not called on the dead binder.
     */
    private final IBinder.DeathRecipient javaServiceDeathRecipient =
            new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Logger3.debug(TAG, "JavaServiceDeathRecipient.binderDied: enter");
                    shutdown();
                }
            };

    /**
     * Set only in doShutdown's finally block. After that the public entry points stop queuing
     * messages, so later requests are silently dropped.
     */
    private volatile boolean isThreadDestroy;

    /**
     * Binder proxy to the remote Java side; script callbacks, errors and exceptions are forwarded
     * through it. It is cleared in javaServiceUnLinkToDeath, and each use checks it for null
     * first.
     */
    private IJavaService javaService;

    /**
     * Null until doInit creates it and null again after doShutdown. If createV8Runtime fails it
     * stays null, and the do* methods then only log and return.
     */
    private V8 v8;

    /**
     * Registration of this thread in the monitor registries, keyed by its channelName, which is
     * the thread id as text. It is created in addV8Thread2MonitorKit and dropped in
     * removeV8Thread2MonitorKit.
     */
    private IpcChannelState mJsThreadBean;

    /**
     * Created in doInit with this thread and the app context. callJavaMethod4StringInV8 looks up
     * extensions through its extensionFactory.
     */
    private org.brivirel.honorcard.bridge.ExtensionManager mExtensionManagerV8;

    /**
     * Set by setHapRequestInfo when a MSG_SET_INFO message is handled. Until then it is null, so
     * every feature check in callJavaMethod4StringInV8 fails and processException reports an empty
     * page path.
     */
    private ApplicationCallback.HapRequest mHapRequest;
    private final String mPackageName;

    private final String mHost;
    private String mCardId;

    private Map<String, List<String>> mLocaleNames = new ConcurrentHashMap<>();
    /**
     * Latest state and message from setCardStatus, starting as CardStatus(0). Its values go into
     * the click, push and launch statistics.
     */
    private CardStatus mCardStatus;
    private final boolean isCardMode = true;

    /**
     * The callback becomes a global function when it has no object name. Otherwise it is attached
     * to the global object of that name, and an empty object is created and added first when none
     * exists.
     */
    private void doRegisterJavaMethod(JavaVoidMethodCallback callback) {
        if (v8 == null) {
            Logger3.info(TAG, "doRegisterJavaMethod JavaVoidMethodCallback v8 is null");
            return;
        }

        try {
            String objectName = callback.objectName;
            if (TextUtils.isEmpty(objectName)) {
                v8.registerJavaMethod(callback, callback.methodName);
            } else {
                // The object handle from getObject or new V8Object is released right after
                // registration. That only drops this Java handle; the object stays reachable in
                // script through the global it was added to.
                V8Object object = v8.getObject(objectName);
                if (object == null || object.isUndefined()) {
                    object = new V8Object(v8);
                    v8.add(objectName, object);
                }
                object.registerJavaMethod(callback, callback.methodName);
                object.release();
            }
        } catch (Exception ex) {
            // Registration failures go to processException, which reports them and forwards them
            // to the remote service.
            MiscUtils3.logMessage(new StringBuilder("doRegisterJavaMethod: occurs exception, packageName is "), mPackageName, TAG);
            processException(ex);
        }
    }

    /**
     * Same registration steps as the void variant. The only difference is the callback type, which
     * lets script receive the converted return value.
     */
    private void doRegisterJavaMethod(JavaMethodCallback callback) {
        if (v8 == null) {
            Logger3.info(TAG, "doRegisterJavaMethod JavaMethodCallback v8 is null");
            return;
        }

        try {
            String objectName = callback.objectName;
            if (TextUtils.isEmpty(objectName)) {
                Logger3.verbose(TAG, "doRegisterJavaMethod");
                v8.registerJavaMethod(callback, callback.methodName);
            } else {
                V8Object object = v8.getObject(objectName);
                if (object == null || object.isUndefined()) {
                    object = new V8Object(v8);
                    v8.add(objectName, object);
                }
                object.registerJavaMethod(callback, callback.methodName);
                object.release();
            }
        } catch (Exception ex) {
            MiscUtils3.logMessage(new StringBuilder("doRegisterJavaMethod: occurs exception, packageName is "), mPackageName, TAG);
            processException(ex);
        }
    }

    /**
     * No work happens here beyond queuing MSG_INIT. The runtime itself is created on the new
     * thread, so the constructor returns before the runtime exists.
     */
    public V8Thread(String cardHost, String cardId, String hostPackageName, IJavaService service) {
        super("V8ST_" + cardId + "_" + cardHost);
        start();
        // getLooper() waits until the thread started just above has prepared its looper, so the
        // handler is never bound to a null looper.
        handler = new V8ThreadHandler(getLooper());
        this.javaService = service;
        mPackageName = hostPackageName;
        this.mHost = cardHost;
        mCardId = cardId;
        mCardStatus = new CardStatus(0);
        FlagLogger.logResult("init sendMessage result=", handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_INIT)), TAG);
    }

    /**
     * Runs on the V8 thread after unblock() has already opened the blocker. It only marks this
     * channel open again in the monitor registries.
     */
    private void doUnblock() {
        HelperUtilsKt.logAppendString(new StringBuilder("doUnblock: enter, packageName is ").append(mPackageName).append("  cardId= "), mCardId, TAG);
        setBlock2MonitorKit(false);
    }

    /**
     * Name checks run on the caller's thread and throw RemoteException, so an empty name fails at
     * the call site. The registration itself runs later on the V8 thread. After shutdown the
     * request is dropped without an error.
     */
    public void registerBooleanJavaMethod(String methodName) throws RemoteException {
        if (TextUtils.isEmpty(methodName)) {
            throw new RemoteException("method is empty");
        }
        // Boolean.class chooses callBooleanMethod or callStaticBooleanMethod when script calls the
        // function.
        JavaMethodCallback callback = new JavaMethodCallback(methodName, Boolean.class);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        }
    }

    public void registerIntegerJavaMethod(String methodName) throws RemoteException {
        if (TextUtils.isEmpty(methodName)) {
            throw new RemoteException("method is empty");
        }
        // Integer.class chooses callIntegerMethod or callStaticIntegerMethod when script calls the
        // function.
        JavaMethodCallback callback = new JavaMethodCallback(methodName, Integer.class);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        }
    }

    public void registerStringJavaMethod(String methodName) throws RemoteException {
        if (TextUtils.isEmpty(methodName)) {
            throw new RemoteException("method is empty");
        }
        // With no object name this registers a global function, which takes the static path. That
        // path calls callStaticStringMethod directly and skips the in-process extension attempt.
        JavaMethodCallback callback = new JavaMethodCallback(methodName, String.class);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        }
    }

    public void registerVoidJavaMethod(String methodName) throws RemoteException {
        if (TextUtils.isEmpty(methodName)) {
            throw new RemoteException("method is empty");
        }
        // Void callbacks return nothing to script, and their remote call failures are only logged.
        JavaVoidMethodCallback callback = new JavaVoidMethodCallback(methodName);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        } else {
            // Only this variant logs when a registration is dropped because the thread is already
            // destroyed.
            FlagLogger.logWithFlag(new StringBuilder("registerVoidJavaMethod  isThreadDestroy  "), isThreadDestroy, TAG);
        }
    }

    /**
     * Both names must be non-empty. Script then calls objectName.methodName(...), which goes
     * through invokeInstanceMethod rather than the static path.
     */
    public void registerBooleanJavaMethod(String objectName, String methodName)
            throws RemoteException {
        if (TextUtils.isEmpty(objectName) || TextUtils.isEmpty(methodName)) {
            throw new RemoteException("object or method is empty");
        }
        JavaMethodCallback callback = new JavaMethodCallback(objectName, methodName, Boolean.class);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        }
    }

    public void registerIntegerJavaMethod(String objectName, String methodName)
            throws RemoteException {
        if (TextUtils.isEmpty(objectName) || TextUtils.isEmpty(methodName)) {
            throw new RemoteException("object or method is empty");
        }
        JavaMethodCallback callback = new JavaMethodCallback(objectName, methodName, Integer.class);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        }
    }

    /**
     * Because the object name is set, calls go through invokeInstanceMethod. There
     * callJavaMethod4StringInV8 gets the first chance to answer, before callStringMethod.
     */
    public void registerStringJavaMethod(String objectName, String methodName)
            throws RemoteException {
        if (TextUtils.isEmpty(objectName) || TextUtils.isEmpty(methodName)) {
            throw new RemoteException("object or method is empty");
        }
        JavaMethodCallback callback = new JavaMethodCallback(objectName, methodName, String.class);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        }
    }

    /**
     * Object-bound void callback: invoke uses callVoidMethod with the object name instead of
     * callStaticVoidMethod.
     */
    public void registerVoidJavaMethod(String objectName, String methodName) throws RemoteException {
        if (TextUtils.isEmpty(objectName) || TextUtils.isEmpty(methodName)) {
            throw new RemoteException("object or method is empty");
        }
        JavaVoidMethodCallback callback = new JavaVoidMethodCallback(objectName, methodName);
        if (!isThreadDestroy) {
            handler.obtainMessage(V8ThreadHandler.MSG_REGISTER_JAVA_METHOD, callback).sendToTarget();
        }
    }

    /**
     * Called from doInit on the V8 thread. It puts a card monitor callback, keyed by thread id,
     * into CardMonitorManager, adds the channel bean to JsHandlerManager's thread list, and
     * records the host name in the registry and monitor engine.
     */
    private void addV8Thread2MonitorKit() {
        // getThreadId() is read on the looper thread itself, so the id has already been set by the
        // time this runs.
        String jsThreadId = String.valueOf(V8Thread.this.getThreadId());
        Logger3.debug(TAG, BundleFactory.concat("addV8Thread2MonitorKit jsThreadId is ", jsThreadId, ",packageName is ").append(mPackageName).toString());
        mJsThreadBean = new IpcChannelState(handler, jsThreadId);
        CardMonitorManager manager = CardMonitorManager.getInstance();
        // The monitor may call this from another thread. It forwards the error value and event
        // type to the remote service, and a RemoteException is only logged.
        IMonitorCardCallback cardCallback = new IMonitorCardCallback() {
            @Override
            public void onMonitorCardError(int eventType, String jsThreadId, float value) {
                Logger3.warn(TAG, new StringBuilder("onMonitorCardError: jsThreadId=").append(jsThreadId).append(", value=").append(value).append(", errorCode=").append(eventType).append(", packageName is ").append(mPackageName).toString());
                if (javaService == null) {
                    Logger3.info(TAG, "onMonitorCardError: javaService is null");
                    return;
                }
                try {
                    javaService.processCardError(value, eventType);
                } catch (RemoteException e) {
                    Logger3.warn(TAG, new StringBuilder("onMonitorCardError: RemoteException e is ").append(e.getMessage()).append(", packageName is ").append(mPackageName).toString());
                }
            }
        };
        if (!TextUtils.isEmpty(jsThreadId)) {
            manager.cardMonitors.put(jsThreadId, cardCallback);
        }
        IpcChannelState jsThreadBean = mJsThreadBean;
        JsHandlerManager jsHandlerManager = EngineRegistry.getInstance().jsHandlerManager;
        if (jsHandlerManager != null && jsThreadBean != null && !TextUtils.isEmpty(jsThreadBean.channelName)) {
            CopyOnWriteArrayList<IpcChannelState> jsThreadBeans = jsHandlerManager.threads;
            // The bean was just added, so the manager now has an active thread and tells its
            // listener when that changed.
            if (jsThreadBeans.add(jsThreadBean)) {
                jsHandlerManager.updateActiveState();
            }
        }
        EngineRegistry registry = EngineRegistry.getInstance();
        // The recorded host collapses to two values: this one package name is kept as is, and any
        // other host becomes "otherHost".
        if ("com.hihonor.android.launcher".equals(mHost)) {
            registry.hostName = mHost;
        } else {
            registry.hostName = "otherHost";
        }
        // The monitor engine, when it exists, receives the same collapsed host value.
        QuickMonitorEngine monitorEngine = registry.monitorEngine;
        if (monitorEngine != null) {
            LogHelper.logBuilder(new StringBuilder("setHostName="), registry.hostName, "QuickMonitorKit");
            monitorEngine.host = registry.hostName;
        }
    }

    /**
     * Runs on the V8 thread for MSG_SET_CARD_STATUS and overwrites both fields. The null guard
     * recreates the status object if it is missing.
     */
    private void buildCardStatus(int cardState, String cardStateMsg) {
        Logger3.debug(TAG, "buildCardStatus: cardState=" + cardState + ", cardStateMsg=" + cardStateMsg);
        if (mCardStatus == null) {
            mCardStatus = new CardStatus();
        }
        mCardStatus.state = cardState;
        mCardStatus.stateMsg = cardStateMsg;
    }

    /**
     * In-process path for String-returning object calls. list must have at least five entries,
     * with Strings at index 0 (feature), 1 (action) and 3 (JS callback id), data at 2 and a
     * request code at 4. It returns the Response's JSON text only when the extension marks the
     * action as v8Supported. Otherwise it returns null, and the caller falls back to
     * callStringMethod.
     */
    private Object callJavaMethod4StringInV8(List<Object> list) {
        if (list == null || list.size() < 5 || !(list.get(0) instanceof String)
                || !(list.get(1) instanceof String) || !(list.get(3) instanceof String)) {
            Logger3.warn(TAG, "invoke: parameters invalid");
            return null;
        }
        String featureName;
        String action;
        Object datas;
        String jsCallback;
        featureName = (String) list.get(0);
        action = (String) list.get(1);
        datas = list.get(2);
        jsCallback = (String) list.get(3);
        // A request code that is not an Integer becomes -1, which is used as the instanceId. For
        // example, ["feat","act",{},"cb1","7"] carries the String "7", so instanceId is -1.
        Object requestCode = list.get(4);
        if (!(requestCode instanceof Integer)) {
            requestCode = -1;
        }

        boolean isSupport = false;
        boolean isFeatureAvailable = true;
        org.brivirel.honorcard.bridge.ExtensionManagerBase extensionManagerBase = this.mExtensionManagerV8;
        // Without an extension manager the method skips to the final log and returns null.
        if (extensionManagerBase != null) {
            ApplicationCallback hapRequest = this.mHapRequest;
            ExtensionFactory extensionFactory = extensionManagerBase.extensionFactory;
            String packageName;
            String path;
            // The assignments inside the condition capture packageName and cardKey. Both must be
            // non-empty, otherwise isFeatureAvailable becomes false and no extension is used.
            if (hapRequest != null && !TextUtils.isEmpty(packageName = hapRequest.packageName)
                    && !TextUtils.isEmpty(path = hapRequest.cardKey)) {
                // Always-available features and built-in extensions skip the manifest check. Any
                // other feature must be allowed by the CardInfo that the card manifest gives for
                // the current card's key.
                if (!FeatureFilter.Instance.INSTANCE.isAlwaysAvailable(featureName)) {
                    AbstractExtension builtInExtension = extensionFactory.getExtension(featureName);
                    if (builtInExtension == null || !builtInExtension.isBuiltIn()) {
                        ManifestAppInfo appInfo = HapEngine.getInstance(packageName).getApplicationContext().getAppInfo(true);
                        CardManifest manifest;
                        if (appInfo != null && (manifest = appInfo.manifest) != null) {
                            // The card's entry is looked up by cardKey. A missing entry, missing
                            // app info or missing manifest all make the feature unavailable.
                            CardInfo cardInfo = manifest.getCardInfo(path);
                            if (cardInfo != null) {
                                isFeatureAvailable = cardInfo.isFeatureAvailable(featureName);
                            } else {
                                Logger3.info("ExtensionManagerV8", "isFeatureAvailable routableInfo is not CardInfo");
                                isFeatureAvailable = false;
                            }
                        } else {
                            Logger3.info("ExtensionManagerV8", "isFeatureAvailable appInfo is null");
                            isFeatureAvailable = false;
                        }
                    }
                }
            } else {
                Logger3.info("ExtensionManagerV8", "isFeatureAvailable request is null, package is null, path is null");
                isFeatureAvailable = false;
            }
            AbstractExtension extension;
            // The extension is fetched only when the feature passed the checks above; otherwise it
            // stays null.
            if (isFeatureAvailable) {
                extension = extensionFactory.getExtension(featureName);
            } else {
                Logger3.info("ExtensionManagerV8", "isSupport name is " + featureName + ",isFeatureAvailable is false");
                extension = null;
            }
            if (extension == null) {
                Logger3.info("ExtensionManagerV8", "isSupport Extension not available: " + featureName);
            } else {
                // isSupport becomes true only when the extension has metadata, the metadata lists
                // this action, and that method is v8Supported. Any missing piece leaves it false,
                // and the method returns null.
                ExtensionConfig metaData = extension.getMetaData();
                if (metaData != null) {
                    ExtensionConfig.Method method = metaData.methods.get(action);
                    if (method != null) {
                        isSupport = method.v8Supported;
                    }
                }
                LogFormatter.logFlag(BundleFactory.concat("isSupport name is ", featureName, ",action is ", action, ",isV8 is "), isSupport, "ExtensionManagerV8");
            }
            if (isSupport) {
                // Map data is wrapped in a CardResultBuilder before it reaches the extension; data
                // of any other type is passed on unchanged.
                Object params = datas instanceof Map ? new CardResultBuilder((Map) datas) : datas;
                org.brivirel.honorcard.bridge.ExtensionManager extensionManager = this.mExtensionManagerV8;
                // This cast cannot fail, because any non-Integer request code was already replaced
                // by -1.
                int instanceId = (Integer) requestCode;
                ApplicationCallback request = this.mHapRequest;
                Logger3.debug("ExtensionManagerV8", "invoke name=" + featureName + ", action=" + action);
                AbstractExtension invokedExtension = extensionManager.extensionFactory.getExtension(featureName);
                // request is not null here. isSupport can only be true after the hapRequest check
                // passed, and both reads happen on the V8 thread.
                String requestPackage = request.packageName;
                Logger3.verbose("ExtensionManagerV8", BundleFactory.concat("buildRequest, name: ", featureName, ", action: ", action, ", jsCallback: ").append(jsCallback).toString());
                BridgeRequest bridgeRequest = new BridgeRequest();
                bridgeRequest.feature = featureName;
                bridgeRequest.action = action;
                bridgeRequest.params = params;
                bridgeRequest.owner = extensionManager.owner;
                bridgeRequest.packageName = requestPackage;
                bridgeRequest.hapEngine = HapEngine.getInstance(requestPackage);
                bridgeRequest.applicationContext = HapEngine.getInstance(requestPackage).getApplicationContext();
                bridgeRequest.instanceId = instanceId;
                bridgeRequest.jsCallback = jsCallback;
                bridgeRequest.invokeTime = SystemClock.elapsedRealtime();
                FeatureInvokeReportManager invokeReporter = extensionManager.invokeReporter;
                Response response;
                // A missing extension yields Response(804, ...). The JS callback gets it unless
                // jsCallback is "-2", and the invoke reporter records it when one is present.
                if (invokedExtension == null) {
                    String message = "Extension not available: " + featureName;
                    Logger3.info("ExtensionManagerV8", message);
                    response = new Response(804, message);
                    if ("-2".equals(jsCallback)) {
                        Logger3.debug("ExtensionManagerV8", "onInvoke jsCallback is H5_JS_CALLBACK");
                    } else {
                        extensionManager.callback(jsCallback, response);
                    }
                    if (invokeReporter != null) {
                        invokeReporter.report(bridgeRequest, response);
                    }
                } else {
                    // The invocation mode decides dispatch. SYNC invokes and reports here.
                    // SYNC_CALLBACK attaches the callback and then invokes. Any other mode,
                    // including null, attaches the callback and runs AsyncInvocation on an
                    // executor, returning a fixed placeholder. A null mode therefore gets
                    // CALLBACK_RESPONSE, since it is not ASYNC.
                    Extension.Mode mode = invokedExtension.getInvocationMode(bridgeRequest);
                    if (mode == null) {
                        Logger3.debug("ExtensionManagerV8", LogFormatter.concat5("onInvoke name=", featureName, ", action=", action, " mode is null"));
                    }
                    if (mode == Extension.Mode.SYNC) {
                        response = invokedExtension.invoke(bridgeRequest);
                        if (invokeReporter != null) {
                            invokeReporter.report(bridgeRequest, response);
                        }
                    } else if (mode == Extension.Mode.SYNC_CALLBACK) {
                        extensionManager.attachCallback(jsCallback, bridgeRequest, mode);
                        response = invokedExtension.invoke(bridgeRequest);
                    } else {
                        extensionManager.attachCallback(jsCallback, bridgeRequest, mode);
                        TaskExecutor extensionExecutor = invokedExtension.getExecutor();
                        // The extension's own executor is used when it has one; otherwise the
                        // shared TaskExecutor instance runs the call.
                        TaskExecutor executor = extensionExecutor == null ? TaskExecutor.getInstance() : extensionExecutor;
                        new org.brivirel.honorcard.bridge.ExtensionManagerBase.AsyncInvocation(invokedExtension, bridgeRequest, executor).execute();
                        if (mode == Extension.Mode.ASYNC) {
                            response = org.brivirel.honorcard.bridge.ExtensionManager.ASYNC_RESPONSE;
                        } else {
                            response = org.brivirel.honorcard.bridge.ExtensionManager.CALLBACK_RESPONSE;
                        }
                    }
                }
                // The returned text reaches script through convertResult, which may unwrap it by
                // its dataType field.
                if (response != null) {
                    JSONObject respresult = response.toJSON();
                    if (respresult != null) {
                        return respresult.toString();
                    }
                    Logger3.info(TAG, "callJavaMethod4StringInV8 result is null");
                    return null;
                }
                Logger3.info(TAG, "callJavaMethod4StringInV8 response is null");
                return null;
            }
        }
        // Reached when there is no extension manager or the action is not v8Supported. Returning
        // null sends the call on to the remote service.
        BundleFactory.logInfo(BundleFactory.concat("callJavaMethod in host feature is ", featureName, ",action is ", action, ",mPackageName is "), mPackageName, TAG);
        return null;
    }

    /**
     * Runs on the V8 thread for MSG_CREATE_RUNTIME. loadInfrasJsSnapshot returns null, so this
     * always sets the asset manager and runs initInfras on the bundled infras script. Exceptions
     * are only logged, not passed to processException.
     */
    private void createRuntime() {
        try {
            Logger3.debug(TAG, "createRuntime packageName is " + mPackageName);
            String snapshot = loadInfrasJsSnapshot();
            if (snapshot == null) {
                V8.setAssetManager(org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext().getAssets());
                if (v8 != null) {
                    v8.initInfras("honorcard/js/infras.js");
                    Logger3.debug(TAG, "createRuntime finish" + ", mPackageName: " + mPackageName);
                }
            }
        } catch (Exception ex) {
            MiscUtils.logException(ex, new StringBuilder("createRuntime occur exception, ex: "), TAG);
        }
    }

    /**
     * While this waits, no later message on the queue runs, and that includes script execution and
     * shutdown.
     */
    private void doBlock() {
        HelperUtilsKt.logAppendString(new StringBuilder("doBlock: enter packageName is ").append(mPackageName).append("  cardId= "), mCardId, TAG);
        setBlock2MonitorKit(true);
        // The variable was closed in block() when this message was queued, so any unblock() made
        // after that leaves it open and lets this return.
        blocker.block();
    }

    /**
     * V8 handles made while converting the arguments are collected in newList and released in
     * finally, even when the call throws. A null runtime or an exception returns false, the same
     * value as a script that returns false.
     */
    private boolean doExecuteBooleanFunction(String methodName, List<Object> list) {
        if (v8 == null) {
            Logger3.info(TAG, "doExecuteBooleanFunction v8 is null");
            return false;
        }
        ArrayList<Object> newList = new ArrayList<>();
        try {
            V8Array array = V8Converter.toV8Array(v8, list, newList);
            return v8.executeBooleanFunction(methodName, array);
        } catch (Exception ex) {
            Logger3.warn(TAG, "doExecuteBooleanFunction: occurs exception, packageName is " + mPackageName);
            processException(ex);
        } finally {
            V8Utils.releaseAll(newList);
        }
        return false;
    }

    /**
     * sourcePath and offset are passed to V8 unchanged as the script's name and starting line for
     * error positions. Failures return false, as with the function variant.
     */
    private boolean doExecuteBooleanScript(String script, String sourcePath, int offset) {
        if (v8 == null) {
            Logger3.info(TAG, "doExecuteBooleanScript v8 is null");
            return false;
        }
        try {
            return v8.executeBooleanScript(script, sourcePath, offset);
        } catch (Exception ex) {
            MiscUtils3.logMessage(new StringBuilder("doExecuteBooleanScript: occurs exception, packageName is "), mPackageName, TAG);
            processException(ex);
        }
        return false;
    }

    /**
     * The function's return value is discarded. Argument conversion and handle release follow the
     * same pattern as doExecuteBooleanFunction.
     */
    private void doExecuteFunction(String methodName, List<Object> list) {
        if (v8 == null) {
            Logger3.info(TAG, "doExecuteFunction v8 is null");
            return;
        }
        ArrayList<Object> newList = new ArrayList<>();
        try {
            V8Array array = V8Converter.toV8Array(v8, list, newList);
            v8.executeFunction(methodName, array);
        } catch (Exception ex) {
            Logger3.warn(TAG, "doExecuteFunction: occurs exception, packageName is " + mPackageName);
            processException(ex);
        } finally {
            V8Utils.releaseAll(newList);
        }
    }

    private void doExecuteScript(String script, String sourcePath, int offset) {
        if (v8 == null) {
            Logger3.info(TAG, "doExecuteScript v8 is null");
            return;
        }
        try {
            v8.executeScript(script, sourcePath, offset);
        } catch (Exception ex) {
            MiscUtils3.logMessage(new StringBuilder("doExecuteScript: occurs exception, packageName is "), mPackageName, TAG);
            processException(ex);
        }
    }

    /**
     * For "changeAppLocale" the caller's list is changed in place. The locale name objects for the
     * current default Locale are added as one extra last argument, so a call with n arguments
     * reaches script with n + 1.
     */
    private void doExecuteVoidFunction(String methodName, List<Object> list) {
        if (v8 == null) {
            Logger3.info(TAG, "doExecuteVoidFunction v8 is null");
            return;
        }

        if (TextUtils.equals(methodName, "createPage")) {
            Logger3.debug(TAG, "doExecuteVoidFunction name is createPage");
        }
        if (TextUtils.equals(methodName, "changeAppLocale")) {
            Logger3.debug(TAG, "list is: " + list);
            List<Object> oldLocaleNames = new ArrayList<>();
            Map<String, JSONObject> jsonObjectMap = LocaleRegistry.Instance.INSTANCE.getLocaleNames(mPackageName, Locale.getDefault());
            Collection<JSONObject> localeValues = jsonObjectMap.values();
            for (JSONObject jsonObject : localeValues) {
                oldLocaleNames.add(new CardResultBuilder(jsonObject).build());
            }
            list.add(oldLocaleNames);
        }
        ArrayList<Object> newList = new ArrayList<>();
        try {
            V8Array array = V8Converter.toV8Array(v8, list, newList);
            v8.executeVoidFunction(methodName, array);
            // Click statistics are recorded only after the function returned without throwing.
            doRecordV8ExecuteClickIfNeeded(methodName, list);
        } catch (Exception ex) {
            Logger3.warn(TAG, "doExecuteVoidFunction name is " + methodName + ", packageName" + mPackageName + ",occurs exception e is " + ex.getMessage() + ",parameters is " + list);
            processException(ex);
        } finally {
            V8Utils.releaseAll(newList);
        }
    }

    private void doExecuteVoidScript(String script, String sourcePath, int offset) {
        if (v8 == null) {
            Logger3.info(TAG, "doExecuteVoidScript v8 is null");
            return;
        }
        try {
            v8.executeVoidScript(script, sourcePath, offset);
        } catch (Exception ex) {
            MiscUtils3.logMessage(new StringBuilder("doExecuteVoidScript: occurs exception, packageName is "), mPackageName, TAG);
            processException(ex);
        }
    }

    /**
     * Sends the used heap size, together with this thread's channel name, to the monitor engine's
     * handler as message 1 with an Object[] payload. It does nothing when the bean, the runtime or
     * the monitor engine is missing.
     */
    private void doGetHeapStatistics() {
        if (mJsThreadBean == null) {
            Logger3.info(TAG, "doGetHeapStatistics mJsThreadBean is null");
            return;
        }
        if (v8 == null) {
            Logger3.info(TAG, "doGetHeapStatistics v8 is null");
            return;
        }
        try {
            V8HeapStatistics heapStatistics = v8.getHeapStatistics();
            if (heapStatistics != null) {
                EngineRegistry registry = EngineRegistry.getInstance();
                String jsThreadId = mJsThreadBean.channelName;
                long usedHeapSize = heapStatistics.getUsedHeapSize();
                QuickMonitorEngine monitorEngine = registry.monitorEngine;
                if (monitorEngine == null) {
                    Logger3.debug("QuickMonitorKit", "monitorEngine = null");
                } else if (monitorEngine.monitorHandler != null) {
                    Object[] args = {jsThreadId, usedHeapSize};
                    monitorEngine.monitorHandler.obtainMessage(1, args).sendToTarget();
                }
            }
        } catch (V8RuntimeException ex) {
            processException(ex);
        }
    }

    /**
     * First message on the thread. The lite-mode flag must be set before createV8Runtime to take
     * effect. Throwable is caught, so a failed runtime creation leaves v8 null but setup still
     * goes on. The death link is made last, after the thread is registered and cached.
     */
    private void doInit() {
        HelperUtilsKt.logAppendString(new StringBuilder("doInit: start enter packageName is "), mPackageName, TAG);
        try {
            V8.setFlags("--lite_mode");
            v8 = V8.createV8Runtime();
        } catch (Throwable e) {
            ExceptionLogger.logThrowable(e, new StringBuilder("doInit createV8Runtime throwable is "), TAG);
        }
        addV8Thread2MonitorKit();
        Context context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
        mExtensionManagerV8 = new org.brivirel.honorcard.bridge.ExtensionManager(this, context);
        String name = getName();
        // The thread is cached under its name. doShutdown evicts it only on the non-release path.
        LruCache cache = CacheHolder.Instance.INSTANCE.cache;
        if (cache != null) {
            cache.put(name, this);
        }
        javaServiceLinkToDeath();
        HelperUtilsKt.logAppendString(new StringBuilder("doInit: end enter packageName is "), mPackageName, TAG);
    }

    /**
     * Reports a click only for "execJSBatch" calls whose JSON-serialised arguments contain the
     * substring "click" anywhere. isBlock comes from the channel bean's closed flag and is left
     * out when there is no bean.
     */
    private void doRecordV8ExecuteClickIfNeeded(String methodName, List<Object> list) {
        if (!"execJSBatch".equals(methodName) || list == null) {
            return;
        }

        String str = JsonParser2.toJsonString(list);
        if (str == null || !str.contains("click")) {
            return;
        }

        Boolean isBlock = null;
        if (this.getJsThreadBean() != null) {
            isBlock = this.getJsThreadBean().closed;
        }
        LogHelper.logBuilder(new StringBuilder("trigger v8 execute click event, cardState: ").append(mCardStatus.state).append(" cardStateMsg: "), mCardStatus.stateMsg, TAG);
        HostRuntimeStatistics statistics = HostRuntimeStatistics.InstanceHolder.INSTANCE;
        String packageName = this.mPackageName;
        String host = this.mHost;
        String status = String.valueOf(mCardStatus.state);
        String statusMsg = mCardStatus.stateMsg;
        // Nothing is built or sent when statistics reporting is disabled.
        if (statistics.isReportEnabled()) {
            HashMap params = statistics.buildParams(packageName, host);
            params.put("position", "v8ExecuteClick");
            params.put("status", status);
            params.put("statusMsg", statusMsg);
            if (isBlock != null) {
                params.put("isBlock", isBlock.toString());
            }
            statistics.reporter.reportEvent(statistics.hostContext, HAChannel.OPERATION.getType(), "880902010009", params, true);
        }
    }

    /**
     * Runs on the V8 thread. release is true only from releaseV8, which first tells the remote
     * service through v8Destroy. It is false from shutdown(), binder death and failed exception
     * forwarding. The finally block always clears v8, marks the thread destroyed and quits the
     * looper, so queued messages that have not run yet are discarded.
     */
    private void doShutdown(boolean release) {
        HelperUtilsKt.logAppendString(MiscUtils3.buildBoolean("doShutdown: enter isDestroy is ", release, ", packageName is "), mPackageName, TAG);
        removeV8Thread2MonitorKit();
        if (v8 == null) {
            Logger3.info(TAG, "doShutdown v8 is null");
        }
        try {
            if (release && javaService != null) {
                try {
                    javaService.v8Destroy();
                } catch (RemoteException ex) {
                    Logger3.warn(TAG, "doShutdown: v8Destroy exception is " + ex.getMessage() + ", packageName is " + mPackageName);
                }
            }
            if (v8 != null) {
                // release(true) asks the library to check for unreleased handles. Anything it
                // throws lands in the catch below, and the finally block still runs.
                v8.shutdownExecutors(true);
                v8.release(true);
            }
        } catch (Exception ex) {
            Logger3.warn(TAG, "doShutdown: occurs exception is " + ex.getMessage() + ", packageName is " + mPackageName);
            processException(ex);
        } finally {
            v8 = null;
            isThreadDestroy = true;
            // Only the non-release path removes this thread from the cache.
            if (!release) {
                CacheHolder.Instance.INSTANCE.evict(getName());
            }
            quit();
        }
        // Unlinking comes after the try, so javaService is still set for v8Destroy and for
        // processException in the catch.
        javaServiceUnLinkToDeath();
    }

    /**
     * Called from doInit. A binder that is already dead makes linkToDeath throw; processException
     * then fails to reach the service too, and queues a non-release shutdown.
     */
    private void javaServiceLinkToDeath() {
        if (javaService == null) {
            Logger3.info(TAG, "javaServiceLinkToDeath: javaService is null");
            return;
        }
        try {
            javaService.asBinder().linkToDeath(javaServiceDeathRecipient, 0);
        } catch (RemoteException ex) {
            Logger3.warn(TAG, "javaServiceLinkToDeath: occurs exception e is " + ex.getMessage());
            processException(ex);
        }
    }

    /**
     * Any exception from unlinking is caught, not only RemoteException. javaService is cleared in
     * finally either way, so every later remote call becomes a logged no-op.
     */
    private void javaServiceUnLinkToDeath() {
        if (javaService == null) {
            Logger3.info(TAG, "javaServiceUnLinkToDeath: javaService is null");
            return;
        }
        try {
            boolean success = javaService.asBinder().unlinkToDeath(javaServiceDeathRecipient, 0);
            Logger3.debug(TAG, "javaServiceUnLinkToDeath: javaService unlinkToDeath return " + success);
        } catch (Exception ex) {
            Logger3.warn(TAG, "javaServiceUnLinkToDeath: occurs exception e is " + ex.getMessage() + ", packageName is " + mPackageName);
        } finally {
            javaService = null;
        }
    }

    /**
     * Reports the exception message, stack trace and page path to statistics when reporting is
     * enabled. It then sends the serialised ExceptionWrapper to the remote service. If that send
     * fails the service is treated as unreachable and a non-release shutdown is queued.
     */
    private void processException(Exception ex) {
        HostRuntimeStatistics statistics = HostRuntimeStatistics.InstanceHolder.INSTANCE;
        String packageName = mPackageName;
        String pagePath = "";
        // pagePath stays "" until setPackageNameAndUrl has produced a request.
        if (mHapRequest != null) {
            pagePath = mHapRequest.url;
        }
        if (statistics.isReportEnabled()) {
            HashMap params = statistics.buildHostParams(packageName, false);
            params.put("crashDesc", ex.getMessage());
            params.put("stackTrace", Log.getStackTraceString(ex));
            params.put("pagePath", pagePath);
            statistics.reporter.addCommonParams(params);
            statistics.reporter.reportEvent(statistics.hostContext, HAChannel.OPERATION.getType(), "880901126", params, false);
        }
        if (javaService == null) {
            Logger3.info(TAG, "processException: javaService is null");
            return;
        }
        try {
            ExceptionWrapper wrapper = ExceptionWrapper.wrap(ex);
            javaService.processException(wrapper.toBytes());
        } catch (RemoteException e) {
            Logger3.warn(TAG, "processException: RemoteException e is " + e.getMessage() + ", packageName is " + mPackageName);
            shutdown();
        }
    }

    /**
     * Undoes addV8Thread2MonitorKit. Clearing the bean makes a second call do nothing, and it also
     * turns setBlock2MonitorKit and doGetHeapStatistics into no-ops.
     */
    private void removeV8Thread2MonitorKit() {
        if (mJsThreadBean != null) {
            CardMonitorManager.getInstance().cardMonitors.remove(mJsThreadBean.channelName);
            EngineRegistry.getInstance().removeChannel(mJsThreadBean);
            mJsThreadBean = null;
        }
    }

    /**
     * Sets the closed flag on the matching bean in JsHandlerManager's thread list, found by
     * channel name. A block also posts a thread change first. The active state is then recomputed
     * whether or not a match was found.
     */
    private void setBlock2MonitorKit(boolean block) {
        if (mJsThreadBean != null) {
            String jsThreadId = mJsThreadBean.channelName;
            JsHandlerManager jsHandlerManager = EngineRegistry.getInstance().jsHandlerManager;
            if (jsHandlerManager != null && !TextUtils.isEmpty(jsThreadId)) {
                if (block) {
                    Logger3.debug("JsHandlerManager", "removeMonitorBlockMessage jsThreadId=" + jsThreadId);
                    jsHandlerManager.postThreadChange(jsThreadId);
                }
                for (IpcChannelState bean : jsHandlerManager.threads) {
                    if (bean == null) {
                        continue;
                    }
                    String channelName = bean.channelName;
                    if (!TextUtils.isEmpty(channelName) && TextUtils.equals(jsThreadId, channelName)) {
                        bean.closed = block;
                        break;
                    }
                }
                jsHandlerManager.updateActiveState();
            }
        }
    }

    /**
     * mHapRequest changes only when the builder produces a HapRequest; otherwise the previous
     * request stays in place.
     */
    private void setHapRequestInfo(String packageName, String url) {
        Logger3.debug(TAG, "setInfo: packageName=" + packageName + ", url=" + url);
        ApplicationCallback.Builder builder = new ApplicationCallback.Builder();
        builder.packageName = packageName;
        builder.url = url;
        ApplicationCallback callback = builder.build();
        if (callback instanceof ApplicationCallback.HapRequest) {
            mHapRequest = (ApplicationCallback.HapRequest) callback;
        }
    }

    /**
     * The blocker is closed on the caller's thread before MSG_BLOCK is queued. If it were closed
     * afterwards, the V8 thread could reach doBlock first, find it still open, and not block. An
     * unblock() at any later point reopens it.
     */
    public void block() {
        if (!isThreadDestroy) {
            blocker.close();
            FlagLogger.logResult("block sendMessage result=", handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_BLOCK)), TAG);
        }
    }

    /**
     * Waits on the caller's thread for the V8 thread to store the result and complete the future.
     * It returns false on timeout, interrupt, a null result or a destroyed thread. Called from the
     * V8 thread itself, it would wait on its own queue until the ten-second timeout.
     */
    public boolean executeBooleanFunction(String methodName, List<Object> list)
            throws RemoteException {
        if (TextUtils.isEmpty(methodName)) {
            throw new RemoteException("method name is empty");
        }

        if (!isThreadDestroy) {
            FutureCall<Boolean, String, List<Object>> pending = new FutureCall<>(methodName, list);
            handler.obtainMessage(V8ThreadHandler.MSG_EXECUTE_BOOLEAN_FUNCTION, pending).sendToTarget();
            try {
                pending.future.get(EXECUTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
                Boolean result = pending.result;
                if (result != null) {
                    return result;
                } else {
                    Logger3.warn(TAG, "executeBooleanFunction: result is null");
                }
            } catch (InterruptedException ex) {
                Logger3.warn(TAG, "executeBooleanFunction: InterruptedException");
            } catch (ExecutionException ex) {
                Logger3.warn(TAG, "executeBooleanFunction: ExecutionException");
            } catch (TimeoutException ex) {
                Logger3.warn(TAG, "executeBooleanFunction: TimeoutException");
            }
        }
        return false;
    }

    /**
     * The offset travels in the message's arg1 and the script and source path in the FutureCall.
     * The waiting and return rules are the same as in executeBooleanFunction.
     */
    public boolean executeBooleanScript(String script, String sourcePath, int offset) throws RemoteException {
        if (TextUtils.isEmpty(script)) {
            throw new RemoteException("script is empty");
        }

        if (!isThreadDestroy) {
            FutureCall<Boolean, String, String> pending = new FutureCall<>(script, sourcePath);
            Message msg = handler
                    .obtainMessage(V8ThreadHandler.MSG_EXECUTE_BOOLEAN_SCRIPT, offset, 0, pending);
            handler.sendMessage(msg);
            try {
                pending.future.get(EXECUTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
                Boolean result = pending.result;
                if (result != null) {
                    return result;
                } else {
                    Logger3.warn(TAG, "executeBooleanScript: result is null");
                }
            } catch (InterruptedException ex) {
                Logger3.warn(TAG, "executeBooleanScript: InterruptedException");
            } catch (ExecutionException ex) {
                Logger3.warn(TAG, "executeBooleanScript: ExecutionException");
            } catch (TimeoutException ex) {
                Logger3.warn(TAG, "executeBooleanScript: TimeoutException");
            }
        }
        return false;
    }

    /**
     * The queue is handled in order, so scripts queued after this call run after the
     * infrastructure script has been loaded.
     */
    public void executeCreateRuntimeFunction() {
        if (!isThreadDestroy) {
            handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_CREATE_RUNTIME));
        }
    }

    /**
     * Queues the call and returns at once. Any script error is only visible through
     * processException.
     */
    public void executeFunction(String methodName, List<Object> list) throws RemoteException {
        if (TextUtils.isEmpty(methodName)) {
            throw new RemoteException("method name is empty");
        }

        if (!isThreadDestroy) {
            Pair<String, List<Object>> pair = new Pair<>(methodName, list);
            handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_EXECUTE_FUNCTION, pair));
        }
    }

    public void executeScript(String script, String sourcePath, int offset) throws RemoteException {
        if (TextUtils.isEmpty(script)) {
            throw new RemoteException("script is empty");
        }

        // Queues the script with the offset in arg1 and returns at once; the script's result is
        // dropped on the V8 thread.
        if (!isThreadDestroy) {
            Pair<String, String> pair = new Pair<>(script, sourcePath);
            handler.sendMessage(
                    handler.obtainMessage(V8ThreadHandler.MSG_EXECUTE_SCRIPT, offset, 0, pair));
        }
    }

    /**
     * The list is handed over as is. For "changeAppLocale" the V8 thread later appends an element
     * to this same list.
     */
    public void executeVoidFunction(String methodName, List<Object> list) throws RemoteException {
        if (TextUtils.isEmpty(methodName)) {
            throw new RemoteException("method name is empty");
        }

        if (!isThreadDestroy) {
            Pair<String, List<Object>> pair = new Pair<>(methodName, list);
            handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_EXECUTE_VOID_FUNCTION, pair));
        }
    }

    public void executeVoidScript(String script, String sourcePath, int offset)
            throws RemoteException {
        if (TextUtils.isEmpty(script)) {
            throw new RemoteException("script is empty");
        }
        // Queues the script with the offset in arg1 and returns at once; the void variant of
        // doExecuteScript runs it later.
        if (!isThreadDestroy) {
            Pair<String, String> pair = new Pair<>(script, sourcePath);
            Message msg = handler
                    .obtainMessage(V8ThreadHandler.MSG_EXECUTE_VOID_SCRIPT, offset, 0, pair);
            handler.sendMessage(msg);
        }
    }

    /**
     * Returns null before doInit registers the thread and after doShutdown removes it.
     */
    public IpcChannelState getJsThreadBean() {
        return mJsThreadBean;
    }

    /**
     * Reads v8 from the calling thread. When a runtime exists it queues a release shutdown, which
     * also calls v8Destroy on the remote service.
     */
    public void releaseV8() {
        if (v8 != null) {
            shutdown(true);
        } else {
            Logger3.info(TAG, "releaseV8 v8 is null");
        }
    }

    /**
     * Queued like other work, so calls already on the queue still see the previous status.
     */
    public void setCardStatus(int cardState, String cardStateMsg) {
        Logger3.debug(TAG, "setCardStatus: cardState=" + cardState + ", cardStateMsg=" + cardStateMsg);
        if (!isThreadDestroy) {
            Pair<Integer, String> pair = new Pair<>(cardState, cardStateMsg);
            handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_SET_CARD_STATUS, pair));
        }
    }

    /**
     * The package name and url become mHapRequest only once MSG_SET_INFO is handled on the V8
     * thread.
     */
    public void setPackageNameAndUrl(String packageName, String url) {
        Logger3.debug(TAG, "setPackageNameAndUrl: packageName=" + packageName + ", url=" + url);
        if (!isThreadDestroy) {
            Pair<String, String> pair = new Pair<>(packageName, url);
            handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_SET_INFO, pair));
        }
    }

    /**
     * Non-release shutdown: it skips v8Destroy and evicts the thread from the cache.
     */
    public void shutdown() {
        shutdown(false);
    }

    /**
     * unblock() runs first, because a thread parked in doBlock would never reach MSG_SHUTDOWN. It
     * also removes pending MSG_BLOCK messages and queues MSG_UNBLOCK ahead of the shutdown. After
     * destroy nothing is queued.
     */
    private void shutdown(boolean release) {
        Logger3.debug(TAG, "shutdown isDestroy is " + release + ", isThreadDestroy is " + isThreadDestroy + ", packageName is " + mPackageName);
        unblock();
        if (!isThreadDestroy) {
            FlagLogger.logResult("shutdown sendMessage result=", handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_SHUTDOWN, release)), TAG);
        }
    }

    /**
     * Pending MSG_BLOCK messages are removed before the blocker opens, so a block queued earlier
     * cannot park the thread again. The blocker is opened even after destroy. Only the monitor
     * update is skipped then.
     */
    public void unblock() {
        handler.removeMessages(V8ThreadHandler.MSG_BLOCK);
        blocker.open();
        if (!isThreadDestroy) {
            FlagLogger.logResult("unblock sendMessage result=", handler.sendMessage(handler.obtainMessage(V8ThreadHandler.MSG_UNBLOCK)), TAG);
        }
    }

    /**
     * One request and reply between a caller and the V8 thread. key and value carry the two call
     * arguments, and the handler writes result before running future. The future's task returns
     * null and is used only to wake the waiting get().
     */
    public static final class FutureCall<V, A, B> {

        public final A key;

        public final B value;

        public final FutureTask<V> future = new FutureTask<>(() -> null);

        public volatile V result;

        public FutureCall(A key, B value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Called on the V8 thread when script calls a value-returning registered function. It converts
     * the arguments to a Java list, reports some click statistics, and sends the call on the
     * static or the instance path.
     */
    public final class JavaMethodCallback implements JavaCallback {

        public final String objectName;

        public final String methodName;

        public final Class<?> returnType;

        public JavaMethodCallback(String methodName, Class<?> returnType) {
            objectName = null;
            this.methodName = methodName;
            this.returnType = returnType;
        }

        public JavaMethodCallback(String objectName, String methodName, Class<?> returnType) {
            this.objectName = objectName;
            this.methodName = methodName;
            this.returnType = returnType;
        }

        /**
         * The return type chooses the remote method. For String, a non-null result from the
         * in-process extension wins and the remote call is skipped. Any other type throws
         * RemoteException, which invoke catches, and script receives null.
         */
        public final Object invokeInstanceMethod(List<Object> list) throws RemoteException {
            if (javaService == null) {
                Logger3.info(TAG, "callJavaMethod: javaService is null");
                return null;
            }

            String method = methodName;
            String object = objectName;
            Class<?> clazz = returnType;
            if (clazz == Boolean.class) {
                return javaService.callBooleanMethod(object, method, list);
            } else if (clazz == Integer.class) {
                return javaService.callIntegerMethod(object, method, list);
            } else if (clazz == String.class) {
                Object value = callJavaMethod4StringInV8(list);
                if (value != null) {
                    return value;
                }
                return javaService.callStringMethod(object, method, list);
            } else {
                throw new RemoteException("unsupported return type");
            }
        }

        /**
         * Only the method name is sent. No in-process extension is tried on this path, even for
         * String.
         */
        public final Object invokeStaticMethod(List<Object> list) throws RemoteException {
            if (javaService == null) {
                Logger3.info(TAG, "callStaticJavaMethod: javaService is null");
                return null;
            }

            Logger3.verbose(TAG, "callStaticJavaMethod");
            String method = methodName;
            Class<?> clazz = returnType;
            if (clazz == Boolean.class) {
                return javaService.callStaticBooleanMethod(method, list);
            } else if (clazz == Integer.class) {
                return javaService.callStaticIntegerMethod(method, list);
            } else if (clazz == String.class) {
                return javaService.callStaticStringMethod(method, list);
            } else {
                throw new RemoteException("unsupported return type");
            }
        }

        /**
         * Only String results are rewritten; other results pass through unchanged. JSON with
         * dataType 0 becomes its "data" text, dataType 1 becomes a V8 value built for the feature
         * and action, and any other or missing dataType keeps the raw text. For example,
         * {"dataType":0,"data":"ok"} returns "ok".
         */
        public final Object convertResult(Object result, List<Object> list) {
            if (result instanceof String) {
                if (list != null && list.size() >= 5
                        && list.get(0) instanceof String
                        && list.get(1) instanceof String
                        && list.get(3) instanceof String) {
                    try {
                        String rawResult = (String) result;
                        JSONObject jsonObject = new JSONObject(rawResult);
                        int dataType = jsonObject.optInt("dataType", -1);
                        String data = jsonObject.optString("data");
                        if (dataType == 0) {
                            result = data;
                        } else if (dataType == 1) {
                            String name = (String) list.get(0);
                            String action = (String) list.get(1);
                            result = V8ValueBuilder.buildResult(v8, name, action, data);
                        }
                    } catch (JSONException ex) {
                        LogFormatter.logJsonError(ex, new StringBuilder("JavaMethodCallback invoke e is "), TAG);
                    }
                } else {
                    // A String result whose argument list lacks the five-entry layout is dropped,
                    // and script receives null.
                    Logger3.warn(TAG, "invoke: parameters invalid");
                    result = null;
                }
            }
            return result;
        }

        @Override
        public final Object invoke(V8Object receiver, V8Array parameters) {
            List<Object> list;
            // Script calls without arguments get an empty list. Otherwise the V8Map used during
            // conversion is released in finally, even when conversion throws.
            if (parameters == null) {
                list = Collections.emptyList();
            } else {
                V8Map<Object> cache = new V8Map<>();
                try {
                    list = V8Converter.toJavaList(parameters, cache);
                } finally {
                    cache.release();
                }
            }

            String object = objectName;
            String method = methodName;
            String params = String.valueOf(parameters);
            String content = String.valueOf(list);
            Logger3.verbose(TAG, "JavaMethodCallback.invoke: object=" + object + ", method=" + method + ", v8Array=" + params + ", list=" + content + ", packageName is " + mPackageName + ", mHost= " + mHost);

            try {
                // Reporting works by substring matching on the serialised arguments. "push"
                // together with "system.router" reports a push; "launch" together with the other
                // marker reports a launch.
                String clickMsg = JsonParser2.toJsonString(list);
                if (clickMsg != null) {
                    Logger3.verbose(TAG, "trigger click event, cardState: " + mCardStatus.state + " cardStateMsg: " + mCardStatus.stateMsg);
                    if (clickMsg.contains("push") && clickMsg.contains("system.router")) {
                        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportV8Push(mPackageName, mHost, String.valueOf(mCardStatus.state), mCardStatus.stateMsg);
                    } else if (clickMsg.contains("launch") && clickMsg.contains("service.wxminiprogram")) {
                        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportV8Launch(mPackageName, mHost, String.valueOf(mCardStatus.state), mCardStatus.stateMsg);
                    }
                }

                Logger3.verbose(TAG, " cardState: " + mCardStatus.state + " cardStateMsg: " + mCardStatus.stateMsg);
                // The static path returns the remote result as is. Only instance results go
                // through convertResult.
                if (TextUtils.isEmpty(objectName)) {
                    return invokeStaticMethod(list);
                } else {
                    Object result = invokeInstanceMethod(list);
                    result = convertResult(result, list);
                    return result;
                }
            } catch (RemoteException ex) {
                // a dead binder while reading a resource is reported as oversized data transfer
                if (ex instanceof DeadObjectException && methodName.equals("readResource")) {
                    Logger3.warn(TAG, "JavaVoidMethodCallback:DATA_TRANSPORT_OVER_LIMIT , packageName is " + mPackageName);
                    try {
                        // The report holds one white-card code and a detail object with empty
                        // render lists and the dead-binder text. Failures while building or
                        // sending it are only logged.
                        JSONArray cardErrorServices = new JSONArray();
                        cardErrorServices.put(WhiteCardCheckUtils.WhiteCardCode.DATA_TRANSPORT_OVER_LIMIT.getCode());
                        JSONObject cardErrorDetail = new JSONObject();
                        cardErrorDetail.put("errorDetail", "JavaVoidMethodCallback:DATA_TRANSPORT_OVER_LIMIT , packageName is " + mPackageName);
                        cardErrorDetail.put("timeStamp", System.currentTimeMillis());
                        cardErrorDetail.put("renderList", new JSONArray());
                        cardErrorDetail.put("cardErrorDetail", new JSONArray());
                        cardErrorDetail.put("deadExceptionDetail", ex.toString());
                        cardErrorDetail.put("childCount", 0);

                        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportWhiteCardCheck(mPackageName, true, cardErrorServices.toString(), cardErrorDetail.toString(), CardLifeCycle.NONE.name(), false);
                    } catch (Exception except) {
                        Logger3.error(TAG, "DATA_TRANSPORT_OVER_LIMIT has Exception ");
                    }
                }
                Logger3.warn(TAG, "JavaVoidMethodCallback::invoke: RemoteException e is " + ex.getMessage() + ", packageName is " + mPackageName);
            }
            // Every caught RemoteException ends here, so script receives null.
            return null;
        }

    }

    /**
     * Called on the V8 thread when script calls a registered function that returns nothing. It
     * reports clicks, then makes a one-way remote call.
     */
    public final class JavaVoidMethodCallback implements JavaVoidCallback {

        public final String objectName;

        public final String methodName;

        public JavaVoidMethodCallback(String methodName) {
            objectName = null;
            this.methodName = methodName;
        }

        public JavaVoidMethodCallback(String objectName, String methodName) {
            this.objectName = objectName;
            this.methodName = methodName;
        }

        @Override
        public final void invoke(V8Object receiver, V8Array parameters) {
            List<Object> list;
            if (parameters == null) {
                list = Collections.emptyList();
            } else {
                V8Map<Object> cache = new V8Map<>();
                try {
                    list = V8Converter.toJavaList(parameters, cache);
                } finally {
                    cache.release();
                }
            }

            String object = objectName;
            String method = methodName;
            Logger3.verbose(TAG, "JavaVoidMethodCallback.invoke: object=" + object + ", method=" + method + ", packageName is " + mPackageName);

            // The null check comes after argument conversion, so arguments are converted even when
            // no service is left to receive them.
            if (javaService == null) {
                Logger3.info(TAG, "invoke: javaService is null");
                return;
            }

            if ("callNative".equals(methodName)) {
                Logger3.debug(TAG,
                        new StringBuilder("method=").append(methodName).append(", packageName is ").append(mPackageName).append(" cardId= ").append(mCardId).toString());
            }

            try {
                // check click
                String json = parameters.getString(1);
                Logger3.verbose(TAG, "JavaVoidMethodCallback.invoke: json=" + json);
                List<ArgsModel> models = JsonParser2.parseList(ArgsModel.class, json);
                if (!models.isEmpty() && models.get(0) != null) {
                    // checkClick returns two flags. The first decides whether to report, and the
                    // second is passed to the report as text.
                    boolean[] result = models.get(0).checkClick();
                    if (result[0]) {
                        Logger3.debug(TAG, "JavaVoidMethodCallback.invoke: type is click");
                        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportV8Click(mPackageName, mHost, String.valueOf(result[1]), String.valueOf(mCardStatus.state), mCardStatus.stateMsg);
                    }
                }
            } catch (Exception ex) {
                Logger3.info(TAG, "JavaVoidMethodCallback.invoke: check click report exception");
                Logger3.verbose(TAG, "JavaVoidMethodCallback.invoke: check click report exception: " + ex);
            }

            // RemoteException is only logged here. Unlike processException, it neither reports the
            // failure nor shuts the thread down.
            try {
                if (TextUtils.isEmpty(objectName)) {
                    javaService.callStaticVoidMethod(methodName, list);
                } else {
                    javaService.callVoidMethod(objectName, methodName, list);
                }
            } catch (RemoteException ex) {
                Logger3.warn(TAG, "JavaVoidMethodCallback::invoke: RemoteException e is " + ex.getMessage() + ", packageName is " + mPackageName);
            }
        }

    }

    /**
     * Runs every queued request one at a time in arrival order on the V8 thread. The
     * instrumentation calls wrap each dispatch.
     */
    @NBSInstrumented
    public final class V8ThreadHandler extends Handler {

        private static final int MSG_INIT = 1;

        private static final int MSG_REGISTER_JAVA_METHOD = 2;

        private static final int MSG_EXECUTE_SCRIPT = 3;

        private static final int MSG_EXECUTE_VOID_SCRIPT = 4;

        private static final int MSG_EXECUTE_BOOLEAN_SCRIPT = 5;

        private static final int MSG_EXECUTE_FUNCTION = 6;

        private static final int MSG_EXECUTE_VOID_FUNCTION = 7;

        private static final int MSG_EXECUTE_BOOLEAN_FUNCTION = 8;

        private static final int MSG_BLOCK = 9;

        private static final int MSG_UNBLOCK = 10;

        private static final int MSG_SHUTDOWN = 11;

        private static final int MSG_CREATE_RUNTIME = 12;

        private static final int MSG_SET_INFO = 13;

        private static final int MSG_SET_CARD_STATUS = 14;

        private static final int MSG_GET_HEAP_STATISTICS = 33;


        public V8ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);

            switch (message.what) {
            case MSG_INIT:
                doInit();
                break;
            case MSG_REGISTER_JAVA_METHOD:
                // This message carries either callback type. Any object that is not a void
                // callback is cast to JavaMethodCallback.
                if (message.obj instanceof JavaVoidMethodCallback) {
                    JavaVoidMethodCallback callback = (JavaVoidMethodCallback) message.obj;
                    doRegisterJavaMethod(callback);
                } else {
                    Logger3.verbose(TAG, "doRegisterJavaMethod");
                    JavaMethodCallback callback = (JavaMethodCallback) message.obj;
                    doRegisterJavaMethod(callback);
                }
                break;
            case MSG_EXECUTE_SCRIPT:
                // arg1 carries the script offset that executeScript packed into the message.
                Pair<String, String> samplePair = (Pair<String, String>) message.obj;
                doExecuteScript(samplePair.first, samplePair.second, message.arg1);
                break;
            case MSG_EXECUTE_VOID_SCRIPT:
                Pair<String, String> camplePair = (Pair<String, String>) message.obj;
                doExecuteVoidScript(camplePair.first, camplePair.second, message.arg1);
                break;
            case MSG_EXECUTE_BOOLEAN_SCRIPT:
                FutureCall<Boolean, String, String> sampleBooleanScriptCall =
                        (FutureCall<Boolean, String, String>) message.obj;
                // result is written before future.run(). run() wakes the waiting caller, which
                // then reads result; in the other order it could read null.
                sampleBooleanScriptCall.result =
                        doExecuteBooleanScript(sampleBooleanScriptCall.key, sampleBooleanScriptCall.value, message.arg1);
                sampleBooleanScriptCall.future.run();
                break;
            case MSG_EXECUTE_FUNCTION:
                Pair<String, List<Object>> sampleFunctionPair = (Pair<String, List<Object>>) message.obj;
                doExecuteFunction(sampleFunctionPair.first, sampleFunctionPair.second);
                break;
            case MSG_EXECUTE_VOID_FUNCTION:
                Pair<String, List<Object>> sampleVoidFunctionPair = (Pair<String, List<Object>>) message.obj;
                doExecuteVoidFunction(sampleVoidFunctionPair.first, sampleVoidFunctionPair.second);
                break;
            case MSG_EXECUTE_BOOLEAN_FUNCTION:
                FutureCall<Boolean, String, List<Object>> sampleBooleanFunctionCall =
                        (FutureCall<Boolean, String, List<Object>>) message.obj;
                // Same order as the script case: store the result first, then complete the future.
                sampleBooleanFunctionCall.result =
                        doExecuteBooleanFunction(sampleBooleanFunctionCall.key, sampleBooleanFunctionCall.value);
                sampleBooleanFunctionCall.future.run();
                break;
            case MSG_BLOCK:
                doBlock();
                break;
            case MSG_UNBLOCK:
                doUnblock();
                break;
            case MSG_SHUTDOWN:
                // obj is the Boolean release flag that shutdown(boolean) boxed.
                doShutdown((Boolean) message.obj);
                break;
            case MSG_CREATE_RUNTIME:
                createRuntime();
                break;
            case MSG_SET_INFO:
                Pair<String, String> pair = (Pair<String, String>) message.obj;
                setHapRequestInfo(pair.first, pair.second);
                break;
            case MSG_SET_CARD_STATUS:
                Pair<Integer, String> cardStatusObj = (Pair<Integer, String>) message.obj;
                buildCardStatus(cardStatusObj.first, cardStatusObj.second);
                break;
            case MSG_GET_HEAP_STATISTICS:
                doGetHeapStatistics();
                break;
            // Unknown what values go to the base Handler.
            default:
                super.handleMessage(message);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
        public transient NBSRunnableInspect nbsHandler =  new NBSRunnableInspect();
    }

    /**
     * Returns null, and createRuntime treats that as having no snapshot, so runtimes start from
     * the bundled asset script.
     */
    public String loadInfrasJsSnapshot() {
        return null;
    }
}
