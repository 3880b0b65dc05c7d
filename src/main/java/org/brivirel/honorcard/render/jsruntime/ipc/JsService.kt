/*
 * Hosts the JavaScript runtime for cards as a bound Android service. When the service attaches, it
 * wires the monitor engine to a CardMonitorListener and starts that engine's workers once per
 * process, registers a screen on/off receiver, and installs a fresh V8RuntimeCache. onBind and
 * onUnbind then flip the V8 bound flag on the monitor. Every bind returns the same static
 * JsServiceFactory, which creates one JsServiceStub per card id and keeps it in ServiceRegistry's
 * jsServices map so getJsService can find it later. Each stub must be started once, which builds
 * its V8Thread; its other calls check for that thread and forward to it, throwing RemoteException
 * until then.
 */
package org.brivirel.honorcard.render.jsruntime.ipc

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import com.hihonor.quickengine.AssetStreamSource
import com.hihonor.quickengine.BroadcastAdaptUtil
import com.hihonor.quickengine.CacheHolder
import com.hihonor.quickengine.CardLogger
import com.hihonor.quickengine.CardMonitorListener
import com.hihonor.quickengine.EngineRegistry
import com.hihonor.quickengine.HapResourceOpener
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.IJavaService
import com.hihonor.quickengine.IJsService
import com.hihonor.quickengine.IJsServiceFactory
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.LogUtils
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MultiTaskRunnable
import com.hihonor.quickengine.PrivacyLogger2
import com.hihonor.quickengine.ServiceRegistry
import com.hihonor.quickengine.StreamSource
import com.hihonor.quickengine.TextReader
import com.hihonor.quickengine.UriUtils
import com.hihonor.quickengine.V8RuntimeCache
import com.hihonor.quickengine.ha.HAChannel
import com.hihonor.quickengine.monitor.facade.CardMonitorManager
import org.brivirel.card.support.impl.utils.HiboardProcessUtils

/**
 * Open so a subclass can override onPrepare; the lifecycle overrides are final, so the setup order
 * in attachBaseContext cannot be changed by a subclass.
 */
open class JsService : Service() {
    companion object {
        @JvmField
        val factory = JsServiceFactory()
    }

    /**
     * Order matters here: monitor setup runs first, then the onPrepare hook, then the runtime
     * cache swap, then the process check. If onPrepare throws, no new cache is installed.
     */
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        Logger3.info("Card.JsService", "CardMonitor init start")
        val cardMonitorManager: CardMonitorManager = CardMonitorManager.getInstance()
        val context = applicationContext
        EngineRegistry.Builder()
        val registry = EngineRegistry.getInstance()
        val listener = CardMonitorListener(cardMonitorManager)
        // isInit stops repeat setup when the service attaches again in the same process; it is set
        // only after wiring and starting, so a throw in between leaves it false.
        if (registry.isInit) {
            Logger3.debug("QuickMonitorKit", "QuickMonitorKit already init")
        } else {
            Logger3.info("QuickMonitorKit", "start init")
            val monitorEngine = registry.monitorEngine
            // With no monitor engine nothing is wired or started, yet isInit still becomes true
            // below, so later attaches skip this block even if an engine appears afterwards.
            if (monitorEngine != null) {
                monitorEngine.monitorCallback = listener
                val executor = monitorEngine.executor
                if (executor != null) {
                    // Listeners are set on every engine in a first pass, and engines are started
                    // only in the second pass, so each engine already has its listener when the
                    // first one starts.
                    for (engine in executor.engines) {
                        if (engine.id == 1) {
                            engine.setMonitorListener(monitorEngine)
                            continue
                        }
                        engine.setMonitorListener(monitorEngine)
                    }
                }
                val startExecutor = monitorEngine.executor
                if (startExecutor != null) {
                    for (engine in startExecutor.engines) {
                        if (engine.id == 1) {
                            engine.start()
                            continue
                        }
                        engine.start()
                    }
                }
            }
            registry.isInit = true
        }
        val screenRegistry = EngineRegistry.getInstance()
        LogUtils.appendAndLog(
            StringBuilder("start registerScreenReceiver, isRegister is "),
            screenRegistry.isScreenReceiverRegistered,
            "QuickMonitorKit"
        )
        // The receiver is registered at most once per process; the flag is set before the attempt,
        // so if registerReceiver throws IllegalArgumentException the flag stays true and no later
        // attach tries again. A null context skips both the state change and the registration.
        if (context != null && !screenRegistry.isScreenReceiverRegistered) {
            val monitorEngine = screenRegistry.monitorEngine
            monitorEngine?.setMonitorEngineState("onSwitchStatusChanged")
            screenRegistry.isScreenReceiverRegistered = true
            try {
                val filter = IntentFilter()
                filter.addAction("android.intent.action.SCREEN_ON")
                filter.addAction("android.intent.action.SCREEN_OFF")
                BroadcastAdaptUtil.registerReceiver(context, screenRegistry.screenReceiver, filter)
            } catch (e: IllegalArgumentException) {
                Logger3.error("QuickMonitorKit", "failed to registerScreenReceiver")
            }
        }
        // The manager is given the application context rather than this service instance.
        cardMonitorManager.context = context.applicationContext
        Logger3.info("Card.JsService", "CardMonitor init end")
        // Subclass hook; it runs with the monitor already set up and before the runtime cache is
        // replaced.
        onPrepare()
        // Each attach puts a new V8RuntimeCache built with 50 into CacheHolder's shared slot; any
        // earlier cache is dropped rather than merged, so its entries are not visible to the new
        // one.
        val runtimeCache = V8RuntimeCache(50)
        val cacheHolder = CacheHolder.Instance.INSTANCE
        if (cacheHolder.cache != null) {
            cacheHolder.cache = null
        }
        cacheHolder.cache = runtimeCache
        // The stale-process check of the card host runs on attach, bind and unbind alike.
        HiboardProcessUtils.hiboardProcessClear(this)
    }

    /**
     * Empty by default; a subclass may override it to do extra setup during attachBaseContext.
     */
    open fun onPrepare() {}

    /**
     * Marks V8 as bound on the monitor engine and posts a MultiTaskRunnable built with 10 to the
     * engine's main handler, so the handling runs later on that handler's thread. Whatever the
     * intent, the client gets the shared factory.
     */
    final override fun onBind(intent: Intent?): IBinder? {
        Logger3.info("Card.JsService", "onBind: intent=" + intent)
        val monitorEngine = EngineRegistry.getInstance().monitorEngine
        if (monitorEngine == null) {
            Logger3.info("QuickMonitorKit", "onV8StatusChanged monitorEngine is null")
        } else {
            monitorEngine.isV8Bound = true
            monitorEngine.mainHandler.post(MultiTaskRunnable(monitorEngine, 10))
        }
        HiboardProcessUtils.hiboardProcessClear(this)
        return factory
    }

    /**
     * Mirrors onBind by clearing isV8Bound and posting the same runnable. It returns the Service
     * default, so onRebind is not requested.
     */
    final override fun onUnbind(intent: Intent?): Boolean {
        Logger3.info("Card.JsService", "onUnbind: intent=" + intent)
        val monitorEngine = EngineRegistry.getInstance().monitorEngine
        if (monitorEngine == null) {
            Logger3.info("QuickMonitorKit", "onV8StatusChanged monitorEngine is null")
        } else {
            monitorEngine.isV8Bound = false
            monitorEngine.mainHandler.post(MultiTaskRunnable(monitorEngine, 10))
        }
        HiboardProcessUtils.hiboardProcessClear(this)
        return super.onUnbind(intent)
    }

    /**
     * Launcher variant: pins onPrepare to an empty final body, so no extra setup runs during
     * attach and further subclasses cannot add any there.
     */
    open class JsService4Launcher : JsService() {
        final override fun onPrepare() {}
    }

    /**
     * Binder that maps card ids to stubs through the process-wide ServiceRegistry map, so a client
     * that binds again can look up a stub created earlier.
     */
    class JsServiceFactory : IJsServiceFactory.Stub() {
        /**
         * Always makes a new stub and stores it under cardId, replacing any stub already held for
         * that id; the replaced stub is not shut down by this call. The new stub has no runtime
         * until start is called on it.
         */
        override fun createJsService(cardId: String?): IJsService {
            Logger3.info(
                "Card.JsService",
                "createJsServiceWithCardId--cardId: " + cardId
            )
            val instance = JsServiceStub()
            ServiceRegistry.Instance.INSTANCE.jsServices[cardId] = instance
            return instance
        }

        /**
         * Returns the stub last stored for cardId, or null if none was created or it was removed
         * by shutdown.
         */
        override fun getJsService(cardId: String?): IJsService? {
            LogUtils.concatAndLog("rebindJsService: cardId: ", cardId, "Card.JsService")
            return ServiceRegistry.Instance.INSTANCE.jsServices.get(cardId) as IJsService.Stub?
        }
    }

    /**
     * Per-card binder with a fixed order: start once to build the V8Thread, then any forwarded
     * calls, then shutdown. Each forwarding method reads runtime under lock, checks it with
     * checkRuntime and calls the thread outside the lock, so calls from several binder threads may
     * reach the thread at once.
     */
    class JsServiceStub : IJsService.Stub() {
        @JvmField
        var runtime: V8Thread? = null
        var packageName: String? = null
        var cardId: String? = null
        var appPkg: String? = null
        /**
         * Last status passed to setCardStatus, 0 until then; read here only for click reports in
         * executeVoidFunction.
         */
        var cardState = 0
        var cardStateMsg: String? = null
        /**
         * Guards the read of runtime and the block in initRuntime that writes it.
         */
        private val lock = Any()

        /**
         * Builds the runtime through initRuntime; a second call, or a null iJavaService, fails
         * there with RemoteException.
         */
        override fun start(
            appPkg: String?,
            cardId: String?,
            packageName: String?,
            iJavaService: IJavaService?
        ) {
            CardLogger.appendAndLog(
                PrivacyLogger2.concat5("start: appPkg=", appPkg, ", cardId=", cardId, ", packageName="),
                packageName,
                "Card.JsService"
            )
            initRuntime(appPkg, cardId, packageName, iJavaService)
        }

        override fun setPackageNameAndUrl(packageName: String?, url: String?) {
            Logger3.info(
                "Card.JsService",
                "setPackageNameAndUrl: packageName=" + packageName + ", url=" + url
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            // The !! cannot fail here, because checkRuntime has already thrown for a null runtime;
            // the same pattern holds in every forwarding method below.
            runtime!!.setPackageNameAndUrl(packageName, url)
        }

        /**
         * Forwards to the runtime's block; like unblock, it fails with "no initial" before start.
         */
        override fun block() {
            Logger3.info(
                "Card.JsService",
                "block: enter packageName is " + packageName
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.block()
        }

        override fun unblock() {
            Logger3.info(
                "Card.JsService",
                "unblock: enter packageName is " + packageName
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.unblock()
        }

        /**
         * Script text, name and line number are logged at debug level and then passed to the
         * runtime unchanged.
         */
        override fun executeScript(script: String?, scriptName: String?, lineNumber: Int) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat5(
                    "executeScript: script=",
                    script,
                    ", scriptName=",
                    scriptName,
                    ", lineNumber="
                ).append(lineNumber)
                    .append(", packageName is ")
                    .append(packageName)
                    .toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.executeScript(script, scriptName, lineNumber)
        }

        /**
         * Returns the runtime's answer as is; with no runtime it throws instead of returning a
         * default.
         */
        override fun executeBooleanScript(
            script: String?,
            scriptName: String?,
            lineNumber: Int
        ): Boolean {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat5(
                    "executeBooleanScript: script=",
                    script,
                    ", scriptName=",
                    scriptName,
                    ", lineNumber="
                ).append(lineNumber)
                    .append(", packageName is ")
                    .append(packageName)
                    .toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            return runtime!!.executeBooleanScript(script, scriptName, lineNumber)
        }

        /**
         * Forwards the function name and argument list to the runtime without changing them,
         * unlike executeVoidFunction.
         */
        override fun executeFunction(name: String?, list: ArrayList<*>?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat3(
                    "executeFunction: name=",
                    name,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.executeFunction(name, list)
        }

        override fun executeBooleanFunction(name: String?, list: ArrayList<*>?): Boolean {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat3(
                    "executeBooleanFunction: name=",
                    name,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            return runtime!!.executeBooleanFunction(name, list)
        }

        override fun executeVoidScript(script: String?, scriptName: String?, lineNumber: Int) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat5(
                    "executeVoidScript: script=",
                    script,
                    ", scriptName=",
                    scriptName,
                    ", lineNumber="
                ).append(lineNumber)
                    .append(", packageName is ")
                    .append(packageName)
                    .toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.executeVoidScript(script, scriptName, lineNumber)
        }

        /**
         * Besides forwarding, two names get special handling: createPage argument lists are
         * rewritten before the call, and execJSBatch batches that mention a click are reported
         * afterwards.
         */
        override fun executeVoidFunction(name: String?, list: List<*>?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat3(
                    "executeVoidFunction: name=",
                    name,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            // Context comes from the process Runtime holder; when it is null the createPage
            // rewrite is skipped.
            val context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext()
            var mList: List<*>? = list
            // A "createPage" call with exactly seven arguments is rewritten. Index 5 holds the
            // page's script uri and index 6 the card package. The new list keeps items 0 and 1,
            // inserts the script text read here, then keeps items 2 to 4, so six arguments reach
            // the runtime and the uri and package are dropped. Any other size, or a null runtime
            // context, passes the list through unchanged.
            if (TextUtils.equals("createPage", name) && context != null) {
                if (list != null && list.size == 7) {
                    // Both casts accept null, but a non-string value at index 5 or 6 throws
                    // ClassCastException.
                    val url: String? = list.get(5) as String?
                    val cardPackage: String? = list.get(6) as String?

                    // 读取页面脚本内容，并替换参数列表中的 url 参数
                    val scriptSource: StreamSource =
                        if (UriUtils.isAndroidAssetUri(url)) AssetStreamSource(
                            context,
                            url?.substring(22)
                        ) else HapResourceOpener(context, cardPackage, url)
                    val script = TextReader.getInstance().readText(scriptSource)
                    // For example, [a, b, c, d, e, uri, pkg] becomes [a, b, text, c, d, e].
                    val newList = ArrayList<Any?>()
                    mList = newList
                    newList.add(list.get(0))
                    newList.add(list.get(1))
                    newList.add(script)
                    newList.add(list.get(2))
                    newList.add(list.get(3))
                    newList.add(list.get(4))
                }
            }
            // The runtime gets mList, which is the rewritten list when one was built, while the
            // click check below reads the original list.
            runtime!!.executeVoidFunction(name, mList)
            // The whole argument list is serialised to JSON and searched for the text click, so a
            // match anywhere in the serialised text counts. Nothing is reported when the list is
            // null or stringify returns null.
            if ("execJSBatch" == name && list != null) {
                val msg: String? = JsonParser2.stringify(list)
                if (msg != null && msg.contains("click")) {
                    // isBlock stays null when the runtime has no thread bean, and in that case the
                    // isBlock parameter is left out of the report.
                    var isBlock: Boolean? = null
                    if (runtime.getJsThreadBean() != null) {
                        isBlock = runtime.getJsThreadBean()!!.closed
                    }
                    LogHelper.appendAndLog(
                        StringBuilder("trigger click event, cardState: ").append(cardState).append(" cardStateMsg: "),
                        cardStateMsg,
                        "Card.JsService"
                    )
                    // A report is sent only when the statistics holder has reporting enabled. It
                    // carries the last values from setCardStatus, for example status "0" and a
                    // null message if setCardStatus was never called.
                    val instance: HostRuntimeStatistics =
                        HostRuntimeStatistics.InstanceHolder.INSTANCE
                    val status = cardState.toString()
                    if (instance.isReportEnabled()) {
                        val params = instance.buildParams(packageName, appPkg)
                        params["position"] = "jsService"
                        params["status"] = status
                        params["statusMsg"] = cardStateMsg
                        if (isBlock != null) {
                            params["isBlock"] = isBlock.toString()
                        }
                        instance.reporter.reportEvent(
                            instance.hostContext,
                            HAChannel.OPERATION.getType(),
                            "880902010009",
                            params,
                            true
                        )
                    }
                }
            }
        }

        /**
         * Stores the status on the stub before checking the runtime, so click reports see the
         * values even if the check then throws.
         */
        override fun setCardStatus(cardState: Int, msg: String?) {
            Logger3.info(
                "Card.JsService",
                "setCardStatus: cardState=$cardState, cardStateMsg=$msg"
            )
            this.cardState = cardState
            cardStateMsg = msg
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.setCardStatus(cardState, msg)
        }

        /**
         * The static variants forward to the one-argument runtime methods; the two-argument
         * overloads further down also pass an object name.
         */
        override fun registerStaticIntegerJavaMethod(method: String?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat3(
                    "registerStaticIntegerJavaMethod: method=",
                    method,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.registerIntegerJavaMethod(method)
        }

        override fun registerStaticStringJavaMethod(method: String?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat3(
                    "registerStaticStringJavaMethod: method=",
                    method,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.registerStringJavaMethod(method)
        }

        override fun registerStaticVoidJavaMethod(method: String?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat3(
                    "registerStaticVoidJavaMethod: method=",
                    method,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.registerVoidJavaMethod(method)
        }

        /**
         * Stops the runtime, then removes the registry entry for cardId, so getJsService returns
         * null afterwards. Removal goes by key, so if a newer stub was stored under the same id,
         * that one is removed. If runtime.shutdown throws, the entry stays in place.
         */
        override fun shutdown() {
            Logger3.info(
                "Card.JsService",
                "shutdown: enter packageName is " +
                        packageName
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.shutdown()
            ServiceRegistry.Instance.INSTANCE.jsServices.remove(cardId)
        }

        /**
         * Locking the read makes the value written by initRuntime on another binder thread visible
         * here.
         */
        fun getRuntime(): V8Thread? {
            synchronized(lock, {
                return runtime
            })
        }

        /**
         * Two-argument overloads pass the object name along with the method to the runtime.
         */
        override fun registerStringJavaMethod(objectName: String?, method: String?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat5(
                    "registerStringJavaMethod: object=",
                    objectName,
                    ", method=",
                    method,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.registerStringJavaMethod(objectName, method)
        }

        override fun registerBooleanJavaMethod(objectName: String?, method: String?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat5(
                    "registerBooleanJavaMethod: object=",
                    objectName,
                    ", method=",
                    method,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.registerBooleanJavaMethod(objectName, method)
        }

        override fun registerVoidJavaMethod(objectName: String?, method: String?) {
            Logger3.debug(
                "Card.JsService",
                PrivacyLogger2.concat5(
                    "registerVoidJavaMethod: object=",
                    objectName,
                    ", method=",
                    method,
                    ", packageName is "
                ).append(packageName).toString()
            )
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.registerVoidJavaMethod(objectName, method)
        }

        /**
         * A null iJavaService fails before the lock is taken. The null test and the write of
         * runtime share one lock, so of two concurrent start calls only one builds a thread and
         * the other gets "already initial". packageName and appPkg are set before the V8Thread is
         * built; if its constructor throws, runtime stays null and start can be called again.
         */
        fun initRuntime(
            appPkg: String?,
            cardId: String?,
            packageName: String?,
            iJavaService: IJavaService?
        ) {
            if (iJavaService == null) {
                throw RemoteException("IJavaService is null")
            }
            synchronized(lock, {
                if (runtime != null) {
                    throw RemoteException("already initial")
                }
                this.packageName = packageName
                this.appPkg = appPkg
                runtime = V8Thread(appPkg, cardId, packageName, iJavaService)
                this.cardId = cardId
            })
        }

        /**
         * Asks the existing runtime to run its create-runtime function; start must have run first.
         */
        override fun createRuntime() {
            Logger3.debug("Card.JsService", "createRuntime")
            val runtime = getRuntime()
            checkRuntime(runtime)
            runtime!!.executeCreateRuntimeFunction()
        }

        companion object {
            @JvmStatic
            fun checkRuntime(runtime: V8Thread?) {
                if (runtime == null) {
                    throw RemoteException("no initial")
                }
            }
        }
    }
}
