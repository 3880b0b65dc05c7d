/*
 * As a Runnable, this task prepares two audio native libraries. When a QQCustomizedProxy is
 * registered, the proxy supplies the download paths through callbacks. Each path is then reported
 * to SoLibraryHelper, and the web-audio library is loaded. Without a proxy, both paths are fixed
 * file names under the Triton directory. In both branches the lame MP3 path is only saved to
 * shared preferences and is not loaded here.
 */
package com.hihonor.quickengine

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import com.tencent.qqmini.sdk.core.MiniAppEnv
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.QQCustomizedProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog
import java.io.File

/**
 * 读取音频so任务
 */
@NBSInstrumented
internal class AudioSoLoadTask(private val host: JsPluginEngine) : Runnable {
    @Transient
    @JvmField
    var nbsHandler = NBSRunnableInspect()

    /**
     * A single shared listener with no state of its own. On a successful download it loads the
     * web-audio library first, then reports the path to SoLibraryHelper.
     */
    object WebAudioDownloadCallback : QQCustomizedProxy.WebAudioDownloadListener {
        override fun onWebAudioSoDownloadSucceed(webAudioSoDownloadPath: String) {
            WebAudioLoader.loadSo(webAudioSoDownloadPath)
            SoLibraryHelper.onSoDownloaded(webAudioSoDownloadPath)
        }
    }

    override fun run() {
        NBSRunnableInstrumentation.preRunMethod(this)
        val platformProxy: QQCustomizedProxy? =
            ProxyManager.get(QQCustomizedProxy::class.java) as QQCustomizedProxy?
        if (platformProxy != null) {
            // The web-audio path arrives through the singleton callback above, at whatever time
            // the proxy invokes it.
            platformProxy.getWebAudioDownloadPath(WebAudioDownloadCallback)
            // The lame MP3 library is not loaded here. Its path is stored under lameMp3SoPath and
            // reported to SoLibraryHelper. The !! on gameRuntime throws when the host has no
            // runtime, so nothing is stored or reported then.
            platformProxy.getLameMp3SoDownloadPath { lameMp3SoDownloadPath ->
                host.gameRuntime!!
                MiniAppEnv.g().context.getSharedPreferences("MiniGameLameMp3SoPath", 4).edit()
                    .putString("lameMp3SoPath", lameMp3SoDownloadPath).apply()
                SoLibraryHelper.onSoDownloaded(lameMp3SoDownloadPath)
            }
        } else {
            // Paths are built, not checked for existence, e.g. root + separator + libwebaudio.so.
            val rootDir: String = EnginePackageManager.getTritonPath()
            val webAudioSoPath =
                rootDir + File.separator + "libwebaudio.so"
            val lameMp3SoPath =
                rootDir + File.separator + "libminigame_lamemp3.so"
            QMLog.d(
                "GameJsPluginEngine",
                "loadAudioSoAsync webAudioSoPath: " + webAudioSoPath + ", lameMp3Sp:" + lameMp3SoPath
            )
            WebAudioLoader.loadSo(webAudioSoPath)
            // Throws when the host has no game runtime. By then the web-audio library is already
            // loaded, but the lame MP3 path is not saved.
            host.gameRuntime!!
            MiniAppEnv.g().context.getSharedPreferences("MiniGameLameMp3SoPath", 4).edit()
                .putString("lameMp3SoPath", lameMp3SoPath).apply()
        }
        NBSRunnableInstrumentation.sufRunMethod(this)
    }
}
