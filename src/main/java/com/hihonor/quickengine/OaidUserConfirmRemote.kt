package com.hihonor.quickengine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import org.brivirel.honorcard.card.remote.AbsRemoteManager

internal class OaidUserConfirmRemote private constructor() : AbsRemoteManager() {
    override fun getRemoteName(): String {
        return "UrlTrackMgr"
    }

    /**
     * The target package and the action prefix both come from platform, so they always name the
     * same package.
     */
    override fun getBindIntent(): Intent {
        val serverPkg = platform
        return Intent().apply {
            setPackage(serverPkg)
            action = "$serverPkg.action.card.oaid.checkUserConfirm"
            addCategory("android.intent.category.DEFAULT")
        }
    }

    override fun resendMessage(what: Int, handler: Handler?) {
        // Only message 102 is handled, and only through a CallbackHandler: its callback is told the
        // request failed. Every other message or handler type is silently dropped.
        if (what == 102 && handler is CallbackHandler) {
            handler.callback?.onFailed()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        val instance = OaidUserConfirmRemote()

        /**
         * Tells the service (message 148) that a tracked link was reissued under another URL; no
         * answer comes back.
         */
        @JvmStatic
        fun recordReissueUrl(original: String, replaced: String) {
            val data = Bundle()
            data.putString("card_reissue_url_original", original)
            data.putString("card_reissue_url_replaced", replaced)
            instance.sendRequest(148, data, null, null)
        }
    }
}
