/*
 * Acts as a remote-service client that targets an updater service in the platform package and
 * sends it bundles, with replies routed back to a callback on the main thread.
 */
package com.hihonor.quickengine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Messenger

@SuppressLint("StaticFieldLeak")
object UpdaterManager : org.brivirel.runtime.remote.RemoteServiceClient() {

    fun communicateMsg(bundle: Bundle, callback: MessageCallback?) {
        Logger.e(
            "UpdaterMgr",
            "communicateMsg"
        )
        // Binding the handler to the main looper makes replies run on the UI thread, and the
        // Messenger carries those replies back.
        val handler = CallbackHandler(Looper.getMainLooper(), callback)
        sendMessage(
            102,
            bundle,
            Messenger(handler),
            callback
        )
    }

    override fun getTag(): String {
        return "UpdaterMgr"
    }

    override fun getServiceIntent(): Intent {
        val intent = Intent()
        val platform = this.platform
        intent.setPackage(platform)
        // With platform set to "p", the action becomes "p.action.app.updater" and only package p is
        // targeted.
        intent.action = platform + ".action.app.updater"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        return intent
    }
}
