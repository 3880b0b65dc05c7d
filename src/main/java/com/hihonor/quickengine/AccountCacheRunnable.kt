/*
 * Runs a cache-size check for the current mini-app account. It reads the account from the
 * MiniAppProxy registered with ProxyManager and, when one is set, calls CacheSizeChecker with a
 * limit of 10 * 1024 * 1024 = 10485760 bytes under savePath.
 */
package com.hihonor.quickengine

import android.content.Context
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy
import java.lang.ref.WeakReference

class AccountCacheRunnable(
    @JvmField val mContext: WeakReference<Context?>, @JvmField val savePath: String?
) : Runnable {
    override fun run() {
        val context = mContext.get()
        // The context is held weakly, so once it has been collected the run ends without checking.
        if (null == context) {
            return
        }
        val proxy = ProxyManager.get(
            MiniAppProxy::class.java
        )
        var account = ""
        if (null != proxy.account) {
            val proxy2 = ProxyManager.get(
                MiniAppProxy::class.java
            )
            account = proxy2.account
        }
        // A null account leaves account empty, which skips the check.
        if (account.isNotEmpty()) {
            CacheSizeChecker.check(context, account, 10 * 1024 * 1024, savePath)
        }
    }
}
