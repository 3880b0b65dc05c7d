/*
 * Supplies channel details to the mini-game SDK through IMiniGameChannelInfoProxy overrides: fixed
 * identifiers, name and version, plus two values computed at call time. getExtInfo blocks its
 * caller while OaidUtil builds a map on the default dispatcher. It gives up after AWAIT_TIMEOUT
 * milliseconds and falls back to an empty map. getAppIcon resolves the icon of the package in pkg
 * through getAppIconDrawable and getAppInfo. Both of those read the package manager from
 * AppLoaderFactory.g().context.
 */
package com.hihonor.quickengine.ext.qqminigame.proxy

import kotlinx.coroutines.withContext

import kotlinx.coroutines.runBlocking

import kotlinx.coroutines.coroutineScope

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.async

import kotlinx.coroutines.withTimeoutOrNull

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Looper
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils
import com.hihonor.quickengine.MiscUtils3
import com.hihonor.quickengine.ext.qqminigame.constants.QQGameConstants
import com.hihonor.quickengine.ext.qqminigame.util.OaidUtil
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameStatisticsManager
import com.tencent.qqmini.minigame.external.proxy.IMiniGameChannelInfoProxy
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory

class MiniGameChannelInfoProxyImpl : IMiniGameChannelInfoProxy() {

    /**
     * Package whose launcher or application icon getAppIcon returns.
     */
    private val pkg = "com.hihonor.quickengine"

    @SuppressLint("SuspiciousIndentation")
    override fun getExtInfo(): Map<String, String?>? {
        Logger3.debug(TAG, "getExtInfo()")
        // Only logged; runBlocking below blocks whichever thread calls, main thread included.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        val startTime = System.currentTimeMillis()
        var map: Map<String, String?> = emptyMap()
        // oaid
        runBlocking {
            try {
                coroutineScope {
                    // After AWAIT_TIMEOUT the block yields null, which becomes an empty map, so
                    // the caller waits about 500 ms at most.
                    map = withTimeoutOrNull(AWAIT_TIMEOUT) {
                        // The async job lives in its own CoroutineScope, not as a child of
                        // runBlocking, so a timeout ends the wait without cancelling that job.
                        CoroutineScope(Dispatchers.Default).async { OaidUtil.getOaidMap() }.await()
                    } ?: emptyMap()
                }
            } catch (e: Exception) {
                MiscUtils.logException(e, StringBuilder("getExtInfo() Exception:"), TAG)
                MiscUtils3.reportError(1001, QQMiniGameStatisticsManager)
            }
        }
        Logger3.info(TAG, "getExtInfo() map:$map")
        Logger3.debug(
            TAG,
            "getExtInfo cost:" +
                (System.currentTimeMillis() - startTime) + "----isMainThread:$isMainThread"
        )
        return map
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun getAppInfo(pkgName: String): List<ResolveInfo> {
        val appInfoList: MutableList<ResolveInfo>
        val intent = Intent()
        // Together with ACTION_MAIN and setPackage, this matches only the launcher entry points of
        // pkgName; the result is empty when there are none.
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.action = Intent.ACTION_MAIN
        intent.setPackage(pkgName)
        appInfoList =
            AppLoaderFactory.g().context.packageManager.queryIntentActivities(intent, 0)
        return appInfoList
    }

    private fun getAppIconDrawable(pkgName: String?): Drawable? {
        var drawable: Drawable? = null
        val packageManager = AppLoaderFactory.g().context.packageManager
        // A null or empty name returns null before any package manager query.
        if (pkgName.isNullOrEmpty()) {
            return null
        }
        try {
            val resolveList: List<ResolveInfo> = getAppInfo(pkgName)
            // Prefers the icon of the first launcher activity and falls back to the application
            // icon. An unknown package makes getApplicationIcon throw; the catch then leaves
            // drawable null.
            drawable = if (!resolveList.isNullOrEmpty()) {
                val resolve = resolveList.iterator().next()
                resolve.loadIcon(packageManager)
            } else {
                packageManager.getApplicationIcon(pkgName)
            }
        } catch (e: Exception) {
            Logger3.warn(TAG, "getAppIconDrawable Exception $e")
        }
        return drawable
    }

    override fun getAmsAppId(): String {
        return AMS_APP_ID
    }

    override fun getAppIcon(): Drawable? {
        var drawable: Drawable? = null
        try {
            val it = Looper.myLooper()
            val isMainThread = it == Looper.getMainLooper()
            // On the main thread no lookup happens and null is returned, keeping package manager
            // queries off that thread.
            if (!isMainThread) {
                drawable = getAppIconDrawable(pkg)
            }
        } catch (e: Exception) {
            Logger3.warn(TAG, "getAppIcon Exception $e")
        }
        if (drawable == null) {
            Logger3.debug(TAG, "getAppIcon drawable is null ")
        } else {
            Logger3.debug(TAG, "getAppIcon drawable success")
        }
        return drawable
    }

    override fun getAppName(): String {
        return QQGameConstants.MINI_GAME_APP_NAME
    }

    override fun getAppVersion(): String {
        return "10.0.6.302"
    }

    override fun getPlatformId(): String {
        return QQGameConstants.MINI_GAME_PLATFORM_ID
    }

    override fun isDebugVersion(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "MiniGameChannelInfoProxyImpl"
        private const val AMS_APP_ID = "YOUR_AMS_APP_ID"
        /**
         * Milliseconds getExtInfo waits for the OAID map before returning an empty one.
         */
        private const val AWAIT_TIMEOUT = 500L
    }
}
