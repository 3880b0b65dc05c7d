/*
 * Builds the bind intent for a remote updater service and sends update requests. Replies and
 * failures reach the caller's MessageCallback through a handler on the main looper.
 */
package com.hihonor.quickengine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import org.brivirel.honorcard.card.remote.AbsRemoteManager

@SuppressLint("StaticFieldLeak")
object CardUpdaterMgr : AbsRemoteManager() {
    /**
     * The intent targets package platform, with action platform plus ".action.card.updater" and
     * the default category, so it reaches only a component in that package.
     */
    override fun getBindIntent(): Intent {
        val intent = Intent()
        val pkg = platform
        intent.setPackage(pkg)
        intent.setAction("$pkg.action.card.updater")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        return intent
    }

    /**
     * The cast relies on the handler passed to sendMessage being a CallbackHandler, as
     * requestUpdate creates it.
     */
    override fun resendMessage(what: Int, handler: Handler) {
        Logger3.error("UpdaterMgr", "handleExceptionMessage, what: $what")
        (handler as CallbackHandler).callback?.onFailed()
    }

    fun requestUpdate(params: Bundle, callback: MessageCallback) {
        // The same CallbackHandler is both the reply Messenger's target and the handler later
        // given to resendMessage, which is what makes the cast there hold.
        val handler = CallbackHandler(Looper.getMainLooper(), callback)
        sendRequest(133, params, Messenger(handler), handler)
    }

    override fun getRemoteName(): String {
        return "UpdaterMgr"
    }
}
