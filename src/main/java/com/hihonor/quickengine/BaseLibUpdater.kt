package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo

/**
 * The mini-game base library (the SDK's JS engine library) in the main process. The mini-game SDK
 * is not part of this build, so no base library is installed and none can be fetched: a game is
 * never ready and an update check answers with an error.
 */
class BaseLibUpdater private constructor() {

    /** Receives the result code and message of an update check. */
    interface ResultListener {
        fun onResult(ret: Int, msg: String?)
    }

    fun checkUpdate(force: Boolean, listener: ResultListener) {
        listener.onResult(ERR_NO_BASE_LIB, "no mini-game base library service (force=$force)")
    }

    companion object {
        const val ERR_NO_BASE_LIB = -1

        private val sInstance by lazy { BaseLibUpdater() }

        @JvmStatic
        fun getInstance(): BaseLibUpdater = sInstance

        /** Whether the base library that the game needs is installed. */
        @JvmStatic
        fun isReady(miniAppInfo: MiniAppInfo?): Boolean = false
    }
}
