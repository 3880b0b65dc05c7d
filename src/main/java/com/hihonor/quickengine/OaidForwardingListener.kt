package com.hihonor.quickengine

import android.os.Bundle

class OaidForwardingListener(callback: OaidLoadCallback?) : MessageCallback {

    @JvmField
    val callback: MessageCallback? = callback

    override fun onFailed() {
        this.callback?.onFailed()
    }

    /**
     * A successful result is passed on. A null callback makes this a log-only call.
     */
    override fun onSucceed(data: Bundle) {
        Logger3.info("UrlTrackMgr", "getHonorOaid, onSucceed")
        val callback = this.callback
        if (callback != null) {
            callback.onSucceed(data)
        }
    }
}
