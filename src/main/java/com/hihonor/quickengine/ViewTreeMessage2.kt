package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.ViewGroup
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.hihonor.adsdk.base.api.BaseAd
import com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView
import com.hihonor.adsdk.box.portal.ui.PortalAdHandler
import com.hihonor.quickengine.monitor.engine.JsHandlerManager
import kotlin.jvm.internal.Ref
import org.brivirel.analyzer.panels.InspectorPanel
import org.brivirel.card.api.ICardListener
import org.brivirel.card.support.impl.CardImpl
import org.brivirel.component.utils.FullscreenHelper
import org.brivirel.honorcard.bridge.AbstractExtension
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity
import org.brivirel.honorcard.common.utils.DisplayUtil
import org.brivirel.honorcard.features.Clipboard
import org.brivirel.honorcard.features.ad.download.DownloadAppInfo
import org.brivirel.honorcard.features.ad.honorad.HonorDownload
import org.brivirel.honorcard.render.RootView.ListenerRegistrar
import org.brivirel.honorcard.render.jsruntime.JsRuntime
import org.brivirel.honorcard.widgets.text.Marquee
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.brivirel.honorcard.widgets.view.image.FlexImageView
import org.brivirel.render.RootView
import org.brivirel.runtime.R

/**
 * Each kind casts target and payload to its own pair of types, so a mismatched pair throws
 * ClassCastException only when run() executes. Kind 14 and any value not listed fall through to
 * the app-icon branch at the end.
 */
class ViewTreeMessage2(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> AudioRendererEventListener.EventDispatcher.d(target as AudioRendererEventListener.EventDispatcher, payload as Exception)
            1 -> DrmSessionEventListener.EventDispatcher.d(target as DrmSessionEventListener.EventDispatcher, payload as DrmSessionEventListener)
            2 -> VideoRendererEventListener.EventDispatcher.d(target as VideoRendererEventListener.EventDispatcher, payload as DecoderCounters)
            3 -> JsBridgeWebView.load(target as JsBridgeWebView, payload as String)
            4 -> PortalAdHandler.handleRpkSelfListener(target as PortalAdHandler, payload as BaseAd)
            5 -> {
                val context = target as Context?
                val packageName = payload as String?
                if (context == null || TextUtils.isEmpty(packageName)) {
                    Logger3.w("CheckRpkUpgradeUtils", "checkSingleRpkUpgrade, (context == null) || TextUtils.isEmpty(packageName)")
                } else {
                    if (!NetworkUtil.isNetworkConnected(context)) {
                        Logger3.w("CheckRpkUpgradeUtils", "Network is disconnected")
                    } else {
                        var rpkInfo: RpkUpgradeInfo?
                        synchronized(RpkInfoRepository.getInstance()) {
                            val rpkInfoDao = DatabaseHolder.getDatabase(context).rpkUpgradeInfoDao
                            rpkInfo = rpkInfoDao.findByPackageName(packageName!!)
                        }
                        // With no stored row, a placeholder with lastCheckTime 0 is saved and
                        // used, so the interval gate below lets the first check through.
                        if (null == rpkInfo) {
                            Logger3.i("CheckRpkUpgradeUtils", "null == rpkUpgradeInfo, packageName: $packageName")
                            val upgradeInfo = RpkUpgradeInfo()
                            upgradeInfo.packageName = packageName
                            upgradeInfo.curVersionCode = 0
                            upgradeInfo.status = "13004"
                            upgradeInfo.hasNewVersion = 0
                            upgradeInfo.checkVersionTime = 0L
                            rpkInfo = upgradeInfo
                            RpkInfoRepository.getInstance().saveUpgradeInfo(context, upgradeInfo)
                        }
                        val curTime = System.currentTimeMillis()
                        val lastCheckTime = rpkInfo!!.checkVersionTime
                        val intervalTime = RpkPreferences.get(context).prefs.getLong("check_single_rpk_interval_time", 3600000L)
                        // abs() means a clock set backwards still throttles instead of forcing a
                        // check. Example: with the default 3600000 ms, a last check 1800000 ms ago
                        // is skipped. A placeholder record with lastCheckTime 0 always passes.
                        if (Math.abs(curTime - lastCheckTime) < intervalTime) {
                            Logger3.i(
                                "CheckRpkUpgradeUtils",
                                "check-interval-time less than default-interval-time, curTime: $curTime" + ", lastCheckTime: $lastCheckTime" + ", intervalTime: $intervalTime"
                            )
                        } else {
                            val tokenManager = PkiTokenManager.getInstance(context)
                            // lazily creates the shared checker with double-checked locking
                            if (RpkUpgradeChecker.instance == null) {
                                synchronized(RpkUpgradeChecker::class.java) {
                                    if (RpkUpgradeChecker.instance == null) {
                                        RpkUpgradeChecker.instance = RpkUpgradeChecker(tokenManager)
                                    }
                                }
                            }
                            RpkUpgradeChecker.instance!!.checkUpgrade(0, 1124.toString(), AppUtil.getVersionCode(context).toString(), rpkInfo!!, UpgradeCheckCallback(context, packageName!!))
                            val rpkInfoRepository = RpkInfoRepository.getInstance()
                            // The stamp is taken after checkUpgrade is called and does not depend
                            // on what the callback later receives. Calls within the interval are
                            // then skipped whatever the result.
                            val checkUpgradeTime = System.currentTimeMillis()
                            synchronized(rpkInfoRepository) {
                                val rpkInfoDao = DatabaseHolder.getDatabase(context).rpkUpgradeInfoDao
                                rpkInfoDao.updateCheckVersionTime(checkUpgradeTime, packageName!!)
                            }
                        }
                    }
                }
            }
            6 -> {
                val packageName = payload as String
                val handler = (target as JsHandlerManager).handler
                if (handler != null) {
                    // Removes only pending messages with what 2 whose obj is this package name.
                    // Messages for other packages stay queued.
                    handler.removeMessages(2, packageName)
                }
            }
            7 -> {
                val rootView = payload as RootView
                val panelRoot = rootView.parent as ViewGroup?
                val panelBinder = target as PanelOverlayBinder
                if (panelRoot != null && panelBinder.overlayLayout != null) {
                    // Any existing panel_overlay is removed first so the parent ends up with a
                    // single overlay. overlayLayout must not already have another parent, or
                    // addView throws.
                    panelRoot.removeView(panelRoot.findViewById(R.id.panel_overlay))
                    panelRoot.addView(panelBinder.overlayLayout)
                }
            }
            8 -> MemoryMonitor.dispatchLoop(target as MemoryMonitor, payload as ItemChangeListeners.Consumer2)
            9 -> {
                target as InspectorPanel
                // this task always ends in a NullPointerException
                throw NullPointerException()
            }
            10 -> (target as FeatureHost).sendEvent(0, "__onregistercallback", payload as String)
            11 -> {
                val card = target as CardImpl
                (payload as ICardListener).onCardInvalid(card)
            }
            12 -> (target as FullscreenHelper).applyFullscreen(payload as Context)
            13 -> ActionDispatcher.dispatch(target as ActionDispatcher, payload as NamedTask.ActionListener)
            15 -> {
                val permissionActivity = target as CardPermissionManageActivity
                val appInfo = payload as AppInfo3
                val appIcon = Ref.ObjectRef<Uri?>()
                val appName = Ref.ObjectRef<String?>()
                val savedName = permissionActivity.appName
                // A name saved on the activity wins. The icon is then taken from the activity too,
                // never from the repository.
                if (savedName != null) {
                    appName.element = savedName
                    appIcon.element = UriUtils.parseUriOrNull(permissionActivity.appIcon)
                } else {
                    val info = RpkInfoRepository.getInstance().getRpkInfo(permissionActivity, permissionActivity.packageName)
                    // Falls back to the app info display name when the repository has no record or
                    // no name. In that case the icon stays null unless the record has one.
                    appName.element = if (info == null || info.appName == null) appInfo.getDisplayName() else info.appName
                    appIcon.element = UriUtils.parseUriOrNull(info?.appIcon)
                }
                val appIconPath = CacheFileLocator.getIconUri(permissionActivity, permissionActivity.packageName, appInfo.iconPath)
                // The lookups above run on the calling thread. Only the view refresh is posted to
                // the main thread.
                AppExecutors.MainThread.EXECUTOR.execute(PermissionRefreshTask(permissionActivity, appName, appIcon, appIconPath, 1))
                return
            }
            16 -> {
                val success = target as LocationCallback
                Logger3.e("CardLocationClient", "convertLocation success")
                success.onLocationConverted(payload as LocationInfo, 1)
                return
            }
            17 -> {
                val clipboard = target as Clipboard
                val request = payload as BridgeRequest
                try {
                    clipboard.handleAction(request)
                } catch (e: Exception) {
                    // Exceptions from handleAction reach the caller through the request callback
                    // rather than propagating out of run().
                    request.callback.callback(AbstractExtension.getExceptionResponse(e, request.action))
                }
                return
            }
            18 -> {
                val parentHandler = target as HonorDownload.DownloadReceiver
                val intent = payload as Intent
                var isIntentValid = false
                val intentDownload = parentHandler.`this$0`
                val pkg = intent.getStringExtra("honor_pkgname")
                val updateTime = intent.getLongExtra("time", 0L)
                if (TextUtils.isEmpty(pkg)) {
                    Logger3.e("HonorDownload", "invalidDownloadAppInfo: pkg is empty")
                } else {
                    val latestTime = intentDownload.statusCache.getOrDefault(pkg!!, -1L)
                    // An intent is dropped only when the cache holds a strictly newer time for the
                    // package. With no entry the default is -1, and a missing "time" extra reads
                    // as 0, so the first intent always passes. Example: cached 500, intent 400 is
                    // dropped; intent 500 is accepted and rewrites the cache.
                    if (latestTime > updateTime) {
                        Logger3.e("HonorDownload", "invalidDownloadAppInfo: $pkg | time=$updateTime | latestTime=$latestTime")
                    } else {
                        intentDownload.statusCache.put(pkg, updateTime)
                        isIntentValid = true
                    }
                }
                if (isIntentValid) {
                    // -100 marks a missing extra and is passed on unchanged in DownloadAppInfo.
                    val appType = intent.getIntExtra("honor_apptype", -100)
                    val updateStatus = intent.getIntExtra("honor_status", -100)
                    val updateProgress = intent.getIntExtra("honor_progress", -100)
                    intentDownload.notifyCallback(0, "honorRegisterDownloadCallback", DownloadAppInfo(pkg, appType, updateStatus, updateProgress))
                }
                return
            }
            19 -> {
                val event = target as ListenerRegistrar
                val activityListener = payload as ActivityLifecycleListener
                event.`this$0`.resourceRequests.add(activityListener)
                return
            }
            20 -> {
                val card = target as JsRuntime
                val data = payload as String
                // Data is queued to messageHandler as what 3 and handled on that handler's thread,
                // not here.
                Message.obtain(card.messageHandler, 3, data).sendToTarget()
                return
            }
            21 -> Marquee.applyTypeface(target as Marquee, payload as Typeface)
            22 -> (target as NestedWebView).loadUrl(payload as String)
            else -> {
                val imageListener = target as FlexImageView
                val packageName = payload as String
                val context = imageListener.context
                var packageIcon: Drawable? = null
                if (packageName.isEmpty()) {
                    Logger3.e("AppIconUtil", "getAppIconByPkg: packageName is null")
                } else {
                    var icon: Drawable? = null
                    try {
                        // A failed lookup, such as a package that is not installed, leaves icon
                        // null. The error listener is then called below.
                        icon = context.packageManager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(context.packageManager)
                    } catch (e: Exception) {
                        Logger3.exception("AppIconUtil", "getAppIconByPkg", e)
                    }
                    if (icon is AdaptiveIconDrawable) {
                        // flattens the adaptive icon layers into one drawable
                        val bitmap = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val intrinsicWidth = bitmap.width
                        val intrinsicHeight = bitmap.height
                        val layers = arrayOf(icon.background, icon.foreground)
                        val layerDrawable = LayerDrawable(layers)
                        packageIcon = layerDrawable
                        // packageIcon is the LayerDrawable itself; the bitmap is only a drawing
                        // target here. The bounds set below stay on the returned drawable when it
                        // is later converted.
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                        layerDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        layerDrawable.draw(canvas)
                    } else {
                        packageIcon = icon
                    }
                }
                // Covers an empty name, a failed lookup and a null icon. Each reports through
                // loadListener and returns without touching the view.
                if (packageIcon == null) {
                    Logger3.e("Card.FlexImageView", "setAppIconByPkg drawable is null$packageName")
                    imageListener.loadListener?.onLoadingError(Throwable("icon drawable is null"))
                    return
                }
                val dip2Pixel = DisplayUtil.dip2Pixel(imageListener.context, 20).toFloat()
                val roundedIcon = try {
                    BitmapUtil.toRoundedDrawable(BitmapUtil.drawableToBitmap(packageIcon), imageListener.resources, dip2Pixel)
                } catch (e: Exception) {
                    Logger3.w("Card.FlexImageView", "setAppIconByPkg")
                    // A rounding failure leaves the view unchanged and does not notify
                    // loadListener, unlike the null-drawable path.
                    return
                }
                // The view is only updated from the main thread, after all the work above has
                // finished.
                AppExecutors.MainThread.EXECUTOR.execute(IconUpdateRunnable(20, imageListener, roundedIcon))
            }
        }
    }
}
