package com.hihonor.quickengine

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.hihonor.adsdk.base.api.interstitial.InterstitialExpressAd
import com.hihonor.quickengine.monitor.engine.JsHandlerManager
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import org.brivirel.analyzer.model.LogPackage
import org.brivirel.analyzer.panels.InspectorPanel
import org.brivirel.card.support.CardView
import org.brivirel.card.support.impl.CardServiceWorker
import org.brivirel.honorcard.features.Clipboard
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.RootView

/**
 * Runs one action chosen by messageWhat. Each case casts messageObj and messageObj2 to its own
 * types, so the caller must pass a matching pair. A mismatch throws ClassCastException when run,
 * not when built.
 */
class ViewTreeMessage(
    @JvmField val messageWhat: Int,
    @JvmField val messageObj: Any?,
    @JvmField val messageObj2: Any?
) : Runnable {
    override fun run() {
        // Cases 0 to 17 are explicit. Any other value falls to else, which casts messageObj as
        // case 17 does.
        when (messageWhat) {
            0 -> {
                DefaultAudioSink.a(messageObj as AudioTrack?, messageObj2 as ConditionVariable?)
            }
            1 -> {
                DrmSessionEventListener.EventDispatcher.c(
                        messageObj as DrmSessionEventListener.EventDispatcher?,
                        messageObj2 as DrmSessionEventListener?
                )
            }
            2 -> {
                VideoRendererEventListener.EventDispatcher.a(
                        messageObj as VideoRendererEventListener.EventDispatcher?,
                        messageObj2 as DecoderCounters?
                )
            }
            3 -> {
                com.hihonor.adsdk.banner.api.l.n(
                        messageObj as com.hihonor.adsdk.banner.api.l?,
                        messageObj2 as View?
                )
            }
            4 -> {
                com.hihonor.adsdk.common.video.f.a(
                        messageObj as com.hihonor.adsdk.common.video.f?,
                        messageObj2 as String?
                )
            }
            5 -> {
                com.hihonor.adsdk.common.video.h.j.e.a(
                        messageObj as com.hihonor.adsdk.common.video.h.j.e?,
                        messageObj2 as String?
                )
            }
            6 -> {
                com.hihonor.adsdk.interstitial.f.a.d(
                        messageObj as com.hihonor.adsdk.interstitial.f.a?,
                        messageObj2 as InterstitialExpressAd?
                )
            }
            7 -> {
                com.hihonor.adsdk.reward.e.d.a(
                        messageObj as com.hihonor.adsdk.reward.e.d?,
                        messageObj2 as View?
                )
            }
            8 -> {
                val context = messageObj as Context?
                val accounts = messageObj2 as ArrayList<*>?
                SdkLogger.info("SDKAccountManager", "writeHnAccount", true)
                val stream: FileOutputStream? = FileHelper.outputStream
                // The accounts file is prepared only when a context is given.
                if (context != null && !TextUtils.isEmpty("accounts.xml")) {
                    FileHelper.prepareFile(File(context.filesDir, "accounts.xml"))
                }
                // Write failures are logged and swallowed, so the caller never learns of them.
                try {
                    AccountWriter.writeAccounts(context, accounts)
                } catch (e: Exception) {
                    SdkLogger.error("SDKAccountManager", "Exception")
                }
            }
            9 -> {
                val manager = messageObj as JsHandlerManager
                val threadId = messageObj2 as String?
                val handler = manager.handler
                // Checking hasMessages keeps at most one pending block check per thread id,
                // however often this case runs.
                if (handler != null && !handler.hasMessages(2, threadId)) {
                    val message = Message.obtain(manager.handler, 2, threadId)
                    TextUtils.isEmpty("obtain MSG_CHECK_JS_THREAD_BLOCK, need remove in 30s, jsThreadId=$threadId")
                    // The check is delivered 30000 ms (30 s) later unless it is removed before
                    // then.
                    manager.handler.sendMessageDelayed(message, 30000L)
                }
            }
            10 -> {
                val imageView = messageObj2 as HwImageView
                (messageObj as Bitmap?)?.let {
                    imageView.setImageBitmap(it)
                }
            }
            11 -> {
                org.brivirel.analyzer.monitors.a.b.a(
                        messageObj as org.brivirel.analyzer.monitors.a.b?,
                        messageObj2 as LogPackage.a?
                )
            }
            12 -> {
                messageObj as InspectorPanel
                InspectorPanel.c
                throw NullPointerException()
            }
            13 -> {
                CardView.q(
                        messageObj as CardView?,
                        messageObj2 as Page?
                )
            }
            14 -> {
                CardServiceWorker.a(
                        messageObj as CardServiceWorker?,
                        messageObj2 as Context?
                )
            }
            15 -> {
                val clipboard = messageObj as Clipboard
                val request = messageObj2 as BridgeRequest?
                if (clipboard.c == null) {
                    clipboard.c = request!!.getContext().getSystemService("clipboard") as ClipboardManager?
                }
                // The remaining work continues off this thread as task 17 with the same pair.
                AppExecutors.Work.executor.execute(TaskDispatcher(17, clipboard, request))
            }
            16 -> {
                val rootView = messageObj as RootView
                val page = messageObj2 as Page?
                val document = rootView.d
                // Nothing happens when the root view has no document. Otherwise page must be
                // non-null.
                if (document != null) {
                    val component = document.component
                    component.f0(page!!.pageId, Collections.emptyMap())
                }
            }
            // Cases 17 and else both post to the handler c, with what 22 and 30 respectively.
            17 -> {
                (messageObj as org.brivirel.honorcard.render.jsruntime.m).c
                        .obtainMessage(22, messageObj2 as Array<Any?>?).sendToTarget()
            }
            else -> {
                (messageObj as org.brivirel.honorcard.render.jsruntime.m).c
                        .obtainMessage(30, messageObj2 as Page?).sendToTarget()
            }
        }
    }
}
