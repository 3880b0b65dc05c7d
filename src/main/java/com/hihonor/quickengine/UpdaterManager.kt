package com.hihonor.quickengine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Messenger

@SuppressLint("StaticFieldLeak")
object UpdaterManager : org.brivirel.runtime.remote.a() {

    fun communicateMsg(bundle: Bundle, callback: MessageCallback?) {
        Logger.e(
            "UpdaterMgr",
            "communicateMsg"
        )
        // Replies arrive through a Messenger bound to a handler on the main looper.
        val handler = CallbackHandler(Looper.getMainLooper(), callback)
        b(
            102,
            bundle,
            Messenger(handler),
            callback
        )
    }

    override fun c(): String {
        return "UpdaterMgr"
    }

    override fun a(): Intent {
        val intent = Intent()
        val platform = this.b_3
        intent.setPackage(platform)
        // With b_3 set to "p", the action becomes "p.action.app.updater" and only package p is
        // targeted.
        intent.action = platform + ".action.app.updater"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        return intent
    }
}
