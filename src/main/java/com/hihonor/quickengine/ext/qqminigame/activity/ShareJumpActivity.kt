/*
 * Receives a deep link, starts the mini SDK, and launches a mini game from the link's "link" query
 * parameter, reporting both the share and its result. Control runs from onCreate through the SDK
 * init callback to parseIntentArgs, then to startGame, which builds ExtParams on the IO dispatcher
 * and hands them to MiniSDK.startMiniAppByLink. A ResultReceiver in those params reports the
 * result code and closes the activity when the game answers. Because a plain Activity has no
 * lifecycle of its own, each lifecycle callback forwards its event to a LifecycleRegistry, and
 * every coroutine here runs in the lifecycleScope tied to it.
 */
package com.hihonor.quickengine.ext.qqminigame.activity

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.TritonPlatformManager
import com.hihonor.quickengine.ext.qqminigame.R
import com.hihonor.quickengine.ext.qqminigame.util.OaidUtil
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameModuleUtils
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameStatisticsManager
import com.hihonor.quickengine.ext.qqminigame.util.ToastUtil
import kotlinx.coroutines.launch
import com.hihonor.quickengine.logAppendString
import kotlinx.coroutines.withContext
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.qqmini.sdk.MiniSDK
import com.tencent.qqmini.sdk.launcher.model.ExtParams
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil

/**
 * 原生三方小游戏跳转分享Activity
 */
@NBSInstrumented
class ShareJumpActivity : Activity(), LifecycleOwner {

    /**
     * Moved by hand in the lifecycle callbacks; lifecycleScope is bound to it and is cancelled
     * once ON_DESTROY moves it to DESTROYED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        Logger3.info(TAG, "initOnCreate")
        // SDK init runs in a coroutine, and its Boolean callback decides the path: on true the
        // link is parsed, on false a load-error toast is shown and the page closes. The inner
        // launch goes back to the main dispatcher before touching UI, since this code does not fix
        // which thread runs the callback.
        lifecycleScope.launch(Dispatchers.Main) {
            QQMiniGameModuleUtils.initMiniSdk {
                FlagLogger.log("initOnCreate call back:", it, TAG)
                lifecycleScope.launch(Dispatchers.Main) {
                    if (it) {
                        initOnCreate()
                    } else {
                        ToastUtil.show(this@ShareJumpActivity, getString(R.string.game_load_error))
                        finish()
                    }
                }
            }
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        // ON_DESTROY is sent before super, so the coroutines in lifecycleScope are cancelled as
        // the activity goes away.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
        TritonPlatformManager.cancelScope(lifecycleScope)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    private fun initOnCreate() {
        parseIntentArgs()
    }

    private fun parseIntentArgs() {
        val uri = intent?.data
        if (null != uri) {
            if (HN_GAME_SCHEME == uri.scheme) {
                val link = uri.getQueryParameter("link")
                val scene = uri.getQueryParameter("scene")
                Logger3.info(TAG, "Get link: $link,scene = $scene")
                if (!TextUtils.isEmpty(link)) {
                    startGame(link, scene)
                } else {
                    ToastUtil.show(this, getString(R.string.game_load_error))
                    Logger3.error(TAG, "Failed to start mini app. link is null")
                    finish()
                }
            } else {
                finish()
            }
        } else {
            ToastUtil.show(this, getString(R.string.game_load_error))
            Logger3.error(TAG, "Failed to start mini app. uri is null")
            finish()
        }
    }

    /**
     * 上报分享
     */
    private fun reportShare(link: String?, scene: String?) {
        // A null link or scene is sent as an empty string, so the bean always gets non-null
        // values.
        val bean = QQMiniGameStatisticsManager.ShareReportBean(link ?: "", scene ?: "")
        QQMiniGameStatisticsManager.reportShare(bean)
    }

    /**
     * 上报分享结果
     */
    private fun reportShareResult(link: String?, scene: String?, resultCode: Int) {
        // Reporting runs on IO so the receiver's main-thread callback is not held up; the result
        // code goes through exactly as the mini game returned it.
        lifecycleScope.launch(Dispatchers.IO) {
            val bean = QQMiniGameStatisticsManager.ShareReportBean(
                link ?: "",
                scene ?: "",
                resultCode,
            )
            QQMiniGameStatisticsManager.reportShareResult(bean)
        }
    }

    private fun setWindowStyle() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        DisplayUtil.setActivityTransparent(this)
    }

    private fun startGame(link: String?, scene: String?) {
        // Login info, the OAID JSON and the receiver are prepared off the main thread;
        // startMiniAppByLink then runs back on lifecycleScope's default main dispatcher.
        lifecycleScope.launch {
            val params = withContext(Dispatchers.IO) {
                QQMiniGameModuleUtils.setGameLoginInfo()
                val extParams = ExtParams()
                val value = OaidUtil.getHonorOaidJson()
                extParams.customInfo = value
                // Reports the share result and closes this page once the mini game answers
                val resultReceiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                    // The handler is built on the main looper, so this callback, and the finish it
                    // calls, run on the main thread.
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        logAppendString(StringBuilder("resultCode:").append(resultCode), resultData.toString(), TAG)
                        reportShareResult(link, scene, resultCode)
                        finish()
                    }
                }
                extParams.resultReceiver = resultReceiver
                // The share is counted while the params are built, before the launch, so it is
                // reported even if no result ever comes back.
                reportShare(link, scene)
                return@withContext extParams
            }
            // Although link is typed nullable, parseIntentArgs only reaches here with a non-empty
            // link.
            MiniSDK.startMiniAppByLink(this@ShareJumpActivity, link, params)
        }
    }

    companion object {
        private const val TAG = "ShareJumpActivity"
        /**
         * Any deep link whose scheme differs from this value is closed at once without starting
         * the game.
         */
        private const val HN_GAME_SCHEME = "hnminigame"
    }
}
