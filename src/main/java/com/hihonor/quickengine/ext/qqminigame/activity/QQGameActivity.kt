/*
 * Acts as a launch trampoline for QQ mini games: on create or on a new intent it initialises the
 * mini SDK on an IO coroutine, then on the main thread reads an appid and link from the intent's
 * data URI, starts the game through MiniSDK and finishes itself. The activity is its own
 * LifecycleOwner, forwarding its callbacks into a LifecycleRegistry so that lifecycleScope
 * coroutines follow its lifetime. Launch and launch-result statistics go out on scopes from
 * TritonPlatformManager rather than lifecycleScope, so they can still run after the activity
 * finishes. Each failure path shows a load-error toast and finishes the activity.
 */
package com.hihonor.quickengine.ext.qqminigame.activity

import kotlinx.coroutines.withContext

import kotlinx.coroutines.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.TritonPlatformManager
import com.hihonor.quickengine.Utils
import com.hihonor.quickengine.ext.qqminigame.R
import com.hihonor.quickengine.ext.qqminigame.util.OaidUtil
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameModuleUtils
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameStatisticsManager
import com.hihonor.quickengine.ext.qqminigame.util.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.qqmini.sdk.launcher.model.ExtParams

/**
 * 启动小游戏的Activity
 */
@NBSInstrumented
class QQGameActivity : Activity(), LifecycleOwner {
    /**
     * Used only by launchReportResult; it is not the lifecycleScope cancelled in onDestroy, so a
     * game result arriving after this activity has finished can still be reported.
     */
    private val mainScope: CoroutineScope = TritonPlatformManager.createDefaultScope()
    /**
     * Backs the lifecycle property that lifecycleScope is built on, so every lifecycle callback
     * below must forward its event here or lifecycleScope coroutines would never be cancelled.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    companion object {
        const val TAG = "startQQGameActivity"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        // Moves the registry to CREATED before initSdkForStartGame launches its first
        // lifecycleScope coroutine.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        Logger3.info(TAG, "onCreate")
        //初始化SDK
        initSdkForStartGame(intent)
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 初始化sdk，开启游戏
     */
    private fun initSdkForStartGame(intent: Intent) {
        Logger3.info(TAG, "  initSdkForStartGame ")
        // The intent is passed in rather than read from getIntent(), so a call from onNewIntent
        // uses the new intent; the SDK callback is moved back to Main because it goes on to show
        // toasts, finish and start the game.
        lifecycleScope.launch(Dispatchers.IO) {
            QQMiniGameModuleUtils.initMiniSdk { isInitSuccess: Boolean ->
                lifecycleScope.launch(Dispatchers.Main) {
                    Logger3.info(TAG, "initSdkForStartGame  call back :$isInitSuccess")
                    //初始化成功，直接启动游戏；初始化失败，直接退出
                    if (isInitSuccess) {
                        handleIntent(intent)
                    } else {
                        ToastUtil.show(this@QQGameActivity, this@QQGameActivity.getString(R.string.game_load_error))
                        finishActivity("initSdkForStartGame failed")
                    }
                }
            }
        }
    }

    /**
     * Reads Activity's private mReferrer field by reflection as the media package; if the field
     * holds null, Kotlin's null.toString() gives the text "null", not an empty string, while any
     * exception such as a missing field yields "".
     */
    private val mediaPkg: String
        get() {
            var referrer = ""
            try {
                val f = Activity::class.java.getDeclaredField("mReferrer")
                val referrerValue: Any? = if (f != null) {
                    f.setAccessible(true)
                    f.get(this)
                } else {
                    null
                }
                referrer = referrerValue.toString()
                Logger3.debug(TAG, "getMediaPkg:$referrer")
            } catch (e: Exception) {
                Logger3.error(TAG, e.message)
                referrer = ""
            }
            return referrer
        }


    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        Log.i(TAG, "onResume")
        NBSAppInstrumentation.activityResumeEndIns();
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev)
    }

    public override fun onDestroy() {
        // Reaching DESTROYED cancels lifecycleScope, so an SDK init callback or startGame
        // coroutine still pending at this point does not run against a destroyed activity.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
        TritonPlatformManager.cancelScope(lifecycleScope)
        Log.i(TAG, "onDestroy")
    }

    /**
     * Runs the whole SDK-init-and-start flow again with the new intent; setIntent is not called,
     * so only the parameter carries the new data.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger3.info(TAG, "onNewIntent")
        initSdkForStartGame(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry


    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        NBSAppInstrumentation.activityStartEndIns();
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this);
        // Forwarded before super.onStop, the reverse of the start-side callbacks, so observers see
        // STOPPED while the activity is still stopping.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    /**
     * 解析uri, 调用sdk启动游戏
     *
     * @param intent 传递进来的intent，其中包括了游戏id
     */
    internal fun handleIntent(intent: Intent) {
        // With no data URI there is no appid to start, so the activity reports an error and
        // finishes.
        val miniGameUri = intent.data
        if (miniGameUri == null) {
            ToastUtil.show(this, getString(R.string.game_load_error))
            Logger3.error(TAG, "Failed to start mini app. uri is null")
            //退出activity
            finishActivity("uri is null")
            return
        }
        try {
            // For a data URI whose query is appid=123&link=abc, url becomes "123" and link "abc";
            // a missing parameter gives null.
            val startUri = Uri.parse(miniGameUri.toString())
            //小游戏appId
            val url = startUri.getQueryParameter("appid")
            //上报link使用
            val link = startUri.getQueryParameter("link")
            //上报media使用
            val media = mediaPkg
            Logger3.info(TAG, "onCreate： game dispatcher appId：" + url + "---link:" + link + "---media:" + media)
            // A missing or empty appid finishes the activity instead of calling startGame.
            if (url != null && url.length > 0) {
                startGame(url, link, media)
            } else {
                ToastUtil.show(this, getString(R.string.game_load_error))
                Logger3.error(TAG, "Failed to start mini app. args is null")
                //退出activity
                finishActivity("args is null")
            }
        } catch (e: Exception) {
            ToastUtil.show(this, getString(R.string.game_load_error))
            Logger3.error(TAG, "Failed to start mini app e:$e")
            //退出activity
            finishActivity(" handleIntent try catch")
            return
        }
    }

    /**
     * 配置启动信息，开始游戏
     *
     * @param appId appId参数
     * @param link  link参数
     * @param media media参数
     */
    private fun startGame(appId: String, link: String?, media: String?) {
        // Runs on Main by default; only login setup and building ExtParams move to IO, so
        // launchReport, startMiniAppById and finish happen on the main thread once params are
        // ready.
        lifecycleScope.launch {
            //配置游戏启动结果监听器
            val params: ExtParams = withContext(Dispatchers.IO) {
                QQMiniGameModuleUtils.setGameLoginInfo()
                val extParams = ExtParams().apply {
                    // The OAID JSON travels to the SDK as customInfo.
                    customInfo = OaidUtil.getHonorOaidJson()
                    Logger3.debug(TAG, "customInfo:$customInfo")
                }
                // The receiver posts to the main looper, so onReceiveResult runs on the main
                // thread; it captures appId, link and media and outlives this activity, which
                // finishes right after the start call.
                extParams.resultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        Logger3.info(TAG, "resultCode:" + resultCode + resultData?.toString())
                        launchReportResult(link, media, resultCode, appId)
                    }
                }
                extParams
            }
            launchReport(link, media, appId)
            //启动游戏
            MiniSDK.startMiniAppById(this@QQGameActivity, appId, params)
            // The activity is only a launcher, so it finishes as soon as the game has been handed
            // to the SDK.
            finishActivity("startGame")
        }
    }

    private fun launchReport(link: String?, media: String?, appId: String?) {
        // A fresh scope is created for each report and cancels itself when done, independent of
        // lifecycleScope, which onDestroy cancels shortly after the finish in startGame.
        TritonPlatformManager.createDefaultScope().launch(Dispatchers.IO) {
            val launchReportBean = QQMiniGameStatisticsManager.LaunchReportBean(
                appId ?: "",
                link ?: "",
                media ?: ""
            )
            QQMiniGameStatisticsManager.reportLaunch(launchReportBean)
            TritonPlatformManager.cancelScope(this)
        }
    }

    private fun launchReportResult(link: String?, media: String?, resultCode: Int, appId: String?) {
        mainScope.launch(Dispatchers.IO) {
            val launchReportBean = QQMiniGameStatisticsManager.LaunchReportBean(
                appId ?: "",
                link ?: "",
                media ?: "", resultCode
            )
            QQMiniGameStatisticsManager.reportLaunchResult(launchReportBean)
            // Cancels mainScope once this result report has been sent.
            TritonPlatformManager.cancelScope(mainScope)
        }
    }

    /**
     * finish当前 activity
     *
     * @param tag tag
     */
    private fun finishActivity(tag: String) {
        // The isFinishing and isDestroyed check stops finish from being called twice, for example
        // when a rerun from onNewIntent fails after the activity has already started finishing.
        Logger3.info(TAG, "finishActivity tag:$tag")
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }
}
