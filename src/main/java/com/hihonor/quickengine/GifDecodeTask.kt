/*
 * Runnable that decodes an image file into a Drawable with ImageDecoder, with TargetSizeListener
 * given the requested width and height. It then posts the result to the UI handler for the
 * callback, or logs the error and reports failure. Network-monitoring hooks wrap the whole run.
 */
package com.hihonor.quickengine

import android.graphics.ImageDecoder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.log.QMLog
import java.io.File

@NBSInstrumented
class GifDecodeTask(
    private val file: File,
    private val width: Int,
    private val height: Int,
    private val callback: GifDecodeCallback
) : Runnable {
    @Transient
    @JvmField
    var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

    override fun run() {
        NBSRunnableInstrumentation.preRunMethod(this)
        try {
            val source = ImageDecoder.createSource(file)
            val d = ImageDecoder.decodeDrawable(
                source,
                TargetSizeListener(width, height)
            )
            val decodeCallback = callback as GifDecodeCallbackImpl
            // Posting to the UI handler means the callback receives the drawable on that thread,
            // not on the thread running this task.
            ThreadManager.getUIHandler().post(DrawableDeliveryRunnable(decodeCallback, d))
        } catch (e: Exception) {
            // Any decode error is logged and reported through onDecodeFailed instead of escaping
            // run.
            QMLog.e("GifDecoder", "decodeAfterP failed=", e)
            (callback as GifDecodeCallbackImpl).onDecodeFailed()
        }
        // Reached after both success and a handled failure, closing the pair opened by
        // preRunMethod.
        NBSRunnableInstrumentation.sufRunMethod(this)
    }
}
