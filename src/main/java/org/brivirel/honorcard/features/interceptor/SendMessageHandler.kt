/*
 * Relays the outcome of a remote request to an optional callback, logging each outcome first. When
 * the callback is null, both outcomes are only logged.
 */
package org.brivirel.honorcard.features.interceptor

import android.os.Bundle
import com.hihonor.quickengine.BPAdCallback
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MessageCallback
import java.util.Optional
import java.util.function.Consumer

class SendMessageHandler(callback: BPAdCallback?) : MessageCallback {
    /**
     * The field is typed as MessageCallback, so a BPAdCallback passed in is reached only through
     * onSucceed and onFailed.
     */
    @JvmField
    val callback: MessageCallback? = callback

    override fun onSucceed(data: Bundle) {
        Logger3.debug("BPAdMgr", "getAdResource, onSucceed")
        Optional.ofNullable<MessageCallback>(callback)
            .ifPresent(Consumer<MessageCallback> { cb: MessageCallback -> cb.onSucceed(data) })
    }

    override fun onFailed() {
        Logger3.debug("BPAdMgr", "getAdResource, onFailed")
        Optional.ofNullable<MessageCallback>(callback)
            .ifPresent(Consumer<MessageCallback> { obj: MessageCallback -> obj.onFailed() })
    }
}
