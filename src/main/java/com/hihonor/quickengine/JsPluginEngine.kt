/*
 * Routes each script call from the Triton engine to one of three handlers and keeps per-event
 * timing until the first frame. onCall sends audio event names to localApiHandler, names in
 * SecondaryApiHandler.secondaryApis to secondaryApiHandler, and all other names through authGuard
 * as a RequestEvent, then logs the call. Lifecycle callbacks are forwarded to authGuard and both
 * handlers. onCreate must run before native requests work, because it fills gameRuntime and
 * registers this engine with the runtime. Until onFirstFrame, callCostMs keeps the slowest
 * duration per event, and onFirstFrame hands a copy to a background report task.
 */
package com.hihonor.quickengine

import android.content.Context

import com.tencent.mobileqq.triton.TritonEngine
import com.tencent.mobileqq.triton.script.Argument
import com.tencent.mobileqq.triton.script.ScriptContextType
import com.tencent.mobileqq.triton.script.ScriptPlugin
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.core.IJsService
import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent
import com.tencent.qqmini.sdk.launcher.log.QMLog

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException

import minisdk.core.minigame.core.log.LogFilterUtil
import minisdk.core.minigame.core.log.ApiCallLogger

class JsPluginEngine(context: Context) : ScriptPlugin {
    val authGuard: JsPluginDispatcher // 权限校验
    /**
     * Stays null until onCreate reads it from the engine data, so an onFirstFrame before onCreate
     * sends no report.
     */
    var gameRuntime: DialogHolder? = null
    /**
     * Once set by onFirstFrame it is never reset here, so later calls are no longer timed.
     */
    var firstFrameReached = false
    val jsServices: HashMap<ScriptContextType, IJsService> // 按脚本上下文缓存的 JsService
    val apiCallLogger = ApiCallLogger()
    val localApiHandler = AudioEngine()
    val secondaryApiHandler = SecondaryApiHandler()
    /**
     * Largest onCall duration in ms per event name before the first frame; calls of 3, 7 and 5 ms
     * to one event leave 7.
     */
    val callCostMs = ConcurrentHashMap<String, Long>()

    init {
        authGuard =  JsPluginDispatcher(context)
        jsServices = HashMap()
        val whiteList = LogFilterUtil.getLogWhiteList()
        val blackList = LogFilterUtil.getLogBlackList()
        apiCallLogger.whiteList = whiteList
        apiCallLogger.blackList = blackList
    }

    @Throws(JSONException::class)
    override fun onCall(eventName: String, argument: Argument): String? {
        // The first call for a context type creates and caches a ContextJsService, and later calls
        // of that type keep it.
        if (jsServices[argument.contextType] == null) {
            val jsService = ContextJsService(this, argument)
            jsServices[argument.contextType] = jsService
        }
        val startTime = System.currentTimeMillis()
        // Audio names are checked first, so a name in both sets is handled by localApiHandler.
        val isLocalApi = AudioEngine.AUDIO_APIS.contains(eventName)
        val logger = apiCallLogger
        val result: String?
        result = if (isLocalApi) {
            localApiHandler.onCall(eventName, argument)
        } else if (SecondaryApiHandler.secondaryApis.contains(eventName)) {
            secondaryApiHandler.onCall(eventName, argument)
        } else {
            val data = argument.rawParams
            val jsService = RequestJsService(argument, logger)
            val callbackId = argument.callbackId
            handleNativeRequest(eventName, data, jsService, callbackId)
        }
        // The measured time covers the whole handler call, including the authorization path.
        if (!firstFrameReached) {
            val cost = System.currentTimeMillis() - startTime
            val costMax = callCostMs[eventName]
            if (costMax == null || cost > costMax) {
                callCostMs[eventName] = cost
            }
        }
        val type = argument.contextType
        val params = argument.rawParams
        val callbackId = argument.callbackId
        // A null result is logged as "{}" but is still returned as null.
        val call: String = result ?: "{}"
        logger.logStart(type, eventName, params, call, callbackId)
        return result
    }

    override fun onCreate(engine: TritonEngine) {
        val holder = engine.data.get(DialogHolder::class.java) as DialogHolder
        gameRuntime = holder
        authGuard.onCreate(holder)
        val runtime = gameRuntime!!
        val lastJsPluginEngine = runtime.getPluginEngine()
        // The check uses reference inequality, so calling onCreate again on this same engine does
        // not destroy it.
        if (lastJsPluginEngine != null && lastJsPluginEngine !== this) {
            QMLog.i("GameRuntime", "[setJsPluginEngine] destroy last jsPluginEngine!")
            runtime.getPluginEngine().onDestroy()
        }
        runtime.setPluginEngine(this)
        authGuard.setAuthDialogHelper(runtime.dialogHelper)
        authGuard.getAuthDialogHelper().setJsPluginEngine(runtime.jsPluginEngine)
        localApiHandler.onCreate(engine)
        secondaryApiHandler.onCreate(engine)
        // The audio library load runs on the computation pool, so onCreate returns without waiting
        // for it.
        ThreadManager.executeOnComputationThreadPool(AudioSoLoadTask(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        authGuard.onDestroy()
        localApiHandler.onDestroy()
        secondaryApiHandler.onDestroy()
        // After destroy, the next onCall builds a new ContextJsService for each context type.
        jsServices.clear()
    }

    override fun onFirstFrame() {
        super.onFirstFrame()
        firstFrameReached = true
        // Without a runtime or appId, the recorded costs are kept and not reported. No new costs
        // are added because firstFrameReached is already true.
        if (callCostMs.isNotEmpty()) {
            gameRuntime?.let{ runtime ->
                val appId = runtime.baseInfo?.appId
                if (appId != null) {
                    // The snapshot is taken before clear() below, so the background task still
                    // sees every recorded cost.
                    val callCostCopy =
                        callCostMs.toMap()
                    ThreadManager.executeOnNetworkIOThreadPool(
                        GameLaunchEventTask(
                            callCostCopy, appId
                        )
                    )
                    callCostMs.clear()
                }
            }
        }
        authGuard.onFirstFrame()
    }

    override fun onGameLaunched(engine: TritonEngine) {
        super.onGameLaunched(engine)
    }

    override fun onStart() {
        super.onStart()
        authGuard.onResume()
        localApiHandler.onStart()
        secondaryApiHandler.onStart()
    }

    override fun onStop() {
        super.onStop()
        authGuard.onPause()
        localApiHandler.onStop()
        secondaryApiHandler.onStop()
        apiCallLogger.printFailLog()
    }

    private fun handleNativeRequest(
        eventName: String,
        data: String,
        jsService: RequestJsService,
        callbackId: Int
    ): String? {
        // Without a checker, no RequestEvent is built and the caller gets an empty string back.
        if (authGuard.checker == null) {
            return ""
        }
        if (QMLog.isColorLevel()) {
            QMLog.d(
                "JsPluginEngine[AuthGuard]", "handleNativeRequest: eventName:" + eventName +
                        "  callbackId:" + callbackId
            )
        }
        val eventBuilder = RequestEvent.Builder()
            .setEvent(eventName)
            .setJsonParams(data)
            .setJsService(jsService)
            .setCallbackId(callbackId)
        val event = eventBuilder.build()
        // Every request built here gets webViewId 0.
        event.webViewId = 0
        return authGuard.checkAuthorization(event)
    }
}
