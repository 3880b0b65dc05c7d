/*
 * Runs one of a few deferred jobs, chosen by an integer kind. The jobs are: cancel a queued
 * handler message for a package, fire a callback-registration event, refresh a permission screen's
 * app name and icon, run a clipboard action with error reporting, drop stale download-status
 * broadcasts, or load a URL into a WebView. run() reads each field once and keeps no state of its
 * own. The download job is the exception: it updates the status cache held by the receiver's outer
 * object.
 */
package com.hihonor.quickengine

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.hihonor.quickengine.monitor.engine.JsHandlerManager
import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.bridge.AbstractExtension
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity
import org.brivirel.honorcard.features.Clipboard
import org.brivirel.honorcard.features.ad.download.DownloadAppInfo
import org.brivirel.honorcard.features.ad.honorad.HonorDownload

/**
 * Each kind casts target and payload to its own pair of types, so a mismatched pair throws
 * ClassCastException only when run() executes. A kind not listed does nothing.
 */
class ViewTreeMessage2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            6 -> {
                val packageName = payload as String
                val handler = (target as JsHandlerManager).handler
                if (handler != null) {
                    // Only messages with what 2 whose object is this package name are removed.
                    // With no handler, the job does nothing.
                    handler.removeMessages(2, packageName)
                }
            }
            10 -> (target as FeatureHost).sendEvent(0, "__onregistercallback", payload as String)
            15 -> {
                val permissionActivity = target as CardPermissionManageActivity
                val appInfo = payload as ManifestAppInfo
                val appIcon = Ref.ObjectRef<Uri?>()
                val appName = Ref.ObjectRef<String?>()
                // A name saved on the activity wins, and the icon then comes from its saved icon
                // URL. Otherwise the stored rpk info supplies both, and the name falls back to the
                // manifest name when the info or its name is missing.
                val savedName = permissionActivity.appName
                if (savedName != null) {
                    appName.element = savedName
                    appIcon.element = UriUtils.parseUriOrNull(permissionActivity.iconUrl)
                } else {
                    val info = RpkInfoRepository.getInstance().getRpkInfo(permissionActivity, permissionActivity.packageName)
                    appName.element = if (info == null || info.rpkName == null) appInfo.getName() else info.rpkName
                    appIcon.element = UriUtils.parseUriOrNull(info?.icon)
                }
                val appIconPath = CacheFileLocator.getIconUri(permissionActivity, permissionActivity.packageName, appInfo.iconPath)
                // The resolved name and icon travel in Ref holders to a task run on the
                // main-thread executor.
                AppExecutors.MainThread.EXECUTOR.execute(PermissionRefreshTask(permissionActivity, appName, appIcon, appIconPath, 1))
                return
            }
            17 -> {
                val clipboard = target as Clipboard
                val request = payload as BridgeRequest
                try {
                    // Any exception becomes an error response on the request's own callback, so
                    // the caller still gets a reply.
                    clipboard.handleAction(request)
                } catch (e: Exception) {
                    request.callback.callback(AbstractExtension.getExceptionResponse(e, request.action))
                }
                return
            }
            18 -> {
                val parentHandler = target as HonorDownload.DownloadReceiver
                val intent = payload as Intent
                var isIntentValid = false
                val intentDownload = parentHandler.outer
                val pkg = intent.getStringExtra("honor_pkgname")
                val updateTime = intent.getLongExtra("time", 0L)
                if (TextUtils.isEmpty(pkg)) {
                    Logger3.e("HonorDownload", "invalidDownloadAppInfo: pkg is empty")
                } else {
                    // A package not yet cached reads -1, so any time of 0 or more is accepted.
                    // Example: with 500 cached, a broadcast with time 400 is dropped, while 500 or
                    // 600 is accepted and stored. Equal times pass.
                    val latestTime = intentDownload.statusCache.getOrDefault(pkg!!, -1L) as Long
                    if (latestTime > updateTime) {
                        Logger3.e("HonorDownload", "invalidDownloadAppInfo: $pkg | time=$updateTime | latestTime=$latestTime")
                    } else {
                        intentDownload.statusCache.put(pkg, updateTime)
                        isIntentValid = true
                    }
                }
                if (isIntentValid) {
                    // Extras that are absent read as -100 and are passed on unchanged.
                    val appType = intent.getIntExtra("honor_apptype", -100)
                    val updateStatus = intent.getIntExtra("honor_status", -100)
                    val updateProgress = intent.getIntExtra("honor_progress", -100)
                    intentDownload.onEvent(0, "honorRegisterDownloadCallback", DownloadAppInfo(pkg, appType, updateStatus, updateProgress))
                }
                return
            }
            // The URL string is loaded exactly as given.
            22 -> (target as android.webkit.WebView).loadUrl(payload as String)
        }
    }
}
