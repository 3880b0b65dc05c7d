/*
 * Bridges an asynchronous OAID request to a thread waiting on the latch. On success, the returned
 * OAID replaces the OAID macro in the shared string ref. Both outcomes count the latch down, so
 * the waiter is released either way.
 */
package com.hihonor.quickengine

import android.os.Bundle
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch
import org.brivirel.honorcard.widgets.view.outlink.statistics.LinkTrackUtil

/**
 * 获取OAID回调
 */
class OaidLoadCallback(
    private val oaidRef: Ref.ObjectRef<String>,
    private val latch: CountDownLatch
) : MessageCallback {

    override fun onFailed() {
        AppLogger.warn("LinkTrackUtil", "getHonorOaid, onFailed")
        latch.countDown()
    }

    override fun onSucceed(responseData: Bundle) {
        val oaid = responseData.getString("data")
        LogJoiner.logValue("getHonorOaid, oaid: ", oaid, "LinkTrackUtil")
        // If data is missing, the macro is replaced with an empty string; the rest of the ref's
        // text is kept.
        oaidRef.element = oaidRef.element.replace(LinkTrackUtil.MacroType.OAID.type, oaid ?: "")
        latch.countDown()
    }
}
