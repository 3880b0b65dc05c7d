/*
 * Loads a card by URL, first resolving the package's app info from a cache file or from the
 * application context. When info is found, it posts loadUrlInternal to the main-thread executor
 * and, for a non-positive requested version, asks for a newer one. When no info is found or a
 * newer version is requested, it queues a progress runnable on the main thread and starts an
 * install. Install results come back through InstallCallback or a Handler on the main looper. The
 * task reads its constructor values only and sets the card's renderType directly from run().
 */
package org.brivirel.card.support

import android.os.Looper
import android.os.Messenger
import android.text.TextUtils
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.AppWhiteListManager
import com.hihonor.quickengine.BundleFactory
import com.hihonor.quickengine.HapApplicationContext2
import com.hihonor.quickengine.HostInfoConfig
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.SceneReporter
import com.hihonor.quickengine.StringBuilderUtils
import com.hihonor.quickengine.StringLogUtils
import org.brivirel.card.api.IRenderListener
import org.brivirel.card.support.impl.manager.CardUpdateManager
import org.brivirel.honorcard.bridge.ApplicationCallback
import org.brivirel.honorcard.card.remote.CardInstaller
import org.brivirel.honorcard.common.utils.CardCrashManager
import org.brivirel.honorcard.runtime.HapEngine

internal class LoadUrlTask(
    internal val cardView: CardView,
    internal val url: String,
    private val hapEngine: HapEngine,
    private val finalVersionCode: Int,
    private val finalDownloadUrl: String?,
    private val finalHybridRequest: ApplicationCallback,
    private val cardPath: String?,
) : Runnable {

    override fun run() {
        StringLogUtils.appendAndLog(StringBuilder("start loadUrl in thread, url = "), url, "CardView")
        // Ties this thread's id to the card key in the crash manager before any other work.
        CardCrashManager.addCrashCard(
            Thread.currentThread().id,
            cardView.cardKey
        )
        val applicationContext = hapEngine.getApplicationContext()
        val locator = AppWhiteListManager.getInstance(applicationContext.context).getLocator(applicationContext.packageName)
        val appInfo: ManifestAppInfo?
        val file = locator.getCacheFile()
        // Cache path: the file is re-parsed only when nothing is cached or it changed since the
        // last parse; a file that fails to parse leaves the previous cached info in place.
        if (HostInfoConfig.Holder.INSTANCE.isEnabled() && file.exists()) {
            val lastModified = file.lastModified()
            if (locator.cachedInfo == null || locator.cachedModified < lastModified) {
                val info = ManifestAppInfo.parse(file)
                if (info != null) {
                    locator.cachedInfo = info
                    locator.cachedModified = lastModified
                }
            }
            appInfo = locator.cachedInfo
        } else {
            // Without the cache, app info is loaded from the context on each run and stored on the
            // locator when found.
            appInfo = HapApplicationContext2.loadAppInfo(applicationContext.context, locator.packageName)
            if (appInfo != null) {
                locator.cachedInfo = appInfo
            }
        }
        if (null != appInfo) {
            StringLogUtils.appendAndLog(StringBuilder("appInfo != null url: = "), url, "CardView")
            // Rendering is posted as soon as any installed info exists, independent of the version
            // branch below.
            AppExecutors.MainThread.EXECUTOR
                .execute { cardView.loadUrlInternal(url) }
        }

        SceneReporter.report(cardView.cardKey, "scene1")
        // Example: requested 3 with installed 5 takes this branch; requested 7 with installed 5,
        // or no info at all, goes to install.
        if (appInfo != null && finalVersionCode <= appInfo.versionCode) {
            StringLogUtils.appendAndLog(StringBuilder("loadUrl::run: loadUrlInternal, url = "), url, "CardView")
            // Only a requested version of 0 or less asks for a newer one; renderType becomes 1 if
            // the check reports one, else 0.
            if (finalVersionCode <= 0) {
                val ret = CardUpdateManager.getInstance()
                    .checkHasNewVersion(
                        finalHybridRequest.packageName, appInfo.versionCode, 0,
                        2, UpdateCallback(this, appInfo)
                    )
                cardView.renderType = if (ret) 1 else 0
            }
        } else {
            // The install branch always marks renderType 1 and queues the progress runnable before
            // any install request.
            cardView.renderType = 1
            StringLogUtils.appendAndLog(StringBuilder("loadUrl::run: enter, url = "), url, "CardView")
            AppExecutors.MainThread.EXECUTOR
                .execute(getRunnable())
            // A specific version with no download URL uses installVersion; any download URL, or a
            // requested version of 0 or less, sends an installCard request instead.
            if (TextUtils.isEmpty(finalDownloadUrl) && finalVersionCode > 0) {
                StringLogUtils.appendAndLog(StringBuilder("loadUrl::run: install, url = "), url, "CardView")
                CardInstaller.Holder.INSTANCE.installVersion(
                    finalHybridRequest.packageName, finalVersionCode,
                    0,
                    1,
                    InstallCallback(this, appInfo)
                )
            } else {
                // 安装
                StringLogUtils.appendAndLog(StringBuilder("loadUrl::run: installCard, url = "), url, "CardView")
                val installer = CardInstaller.Holder.INSTANCE
                val packageName = finalHybridRequest.packageName
                val downloadUrl = finalDownloadUrl
                val path = cardPath
                Logger.error("CardInstaller", "installCard: pkg=" + packageName)
                // Results arrive on the main looper and are passed to onCardInstallResult.
                val handler = CardInstaller.InstallHandler(
                    packageName,
                    { pkg, resultCode, errorCode, errorMessage ->
                        onCardInstallResult(appInfo, pkg, resultCode, errorCode, errorMessage)
                    },
                    Looper.getMainLooper()
                )
                val messenger = Messenger(handler)
                val bundle = BundleFactory.create("package", packageName)
                // Optional keys are added only when non-empty, so otherwise the request carries
                // just the package, caller and type fields.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    bundle.putString("downloadUrl", downloadUrl)
                }
                if (!TextUtils.isEmpty(path)) {
                    bundle.putString("path", path)
                }
                bundle.putString("calling_package", installer.context.getPackageName())
                bundle.putInt("meta_type", 0)
                bundle.putInt("sub_type", 0)
                installer.sendRequest(2, bundle, messenger, handler)
            }
        }
        Logger.error("CardView", "end loadUrl in thread, url = " + url)
    }

    /**
     * Forwards the result of installCard to the card view on the executor when no app info was found.
     */
    private fun onCardInstallResult(
        info: ManifestAppInfo?,
        pkg: String?,
        resultCode: Int,
        errorCode: Int,
        errorMessage: String?
    ) {
        // Mirrors InstallCallback: when info was found, results are ignored here.
        if (info == null) {
            AppExecutors.MainThread.EXECUTOR
                .execute { cardView.handleInstallResult(pkg, resultCode, errorCode, errorMessage, info) }
        }
    }

    /**
     * 构建Runnable线程
     * @return  Runnable
     */
    private fun getRunnable(): Runnable {
        // Runs on the main executor and decides whether the card or its render listener handles
        // the progress state; otherwise it shows the loading view.
        return Runnable {
            if (cardView.isCardDestroyed) {
                StringLogUtils.appendAndLog(
                    StringBuilder("card has been distroyed. skip handleRenderPreparing, url is "),
                    cardView.currentUrl,
                    "CardView"
                )
                return@Runnable
            }
            var handled: Boolean
            // Recreated or async-loading cards count as handled, so no progress event is sent and
            // no loading view is shown.
            if (cardView.isRecreateCardFlag || cardView.isNeedAsyncLoad) {
                Logger.error("CardView", "recreate card success, don't send onRenderProgress event")
                handled = true
            } else {
                val renderListener: IRenderListener? = cardView.renderListener
                if (renderListener != null) {
                    try {
                        // A listener that returns true takes over the progress display.
                        handled = renderListener.onRenderProgress()
                    } catch (error: NoSuchMethodError) {
                        // compatible for the app that don't implement onRenderProgress
                        Logger.info(
                            "CardView",
                            "onRenderProgress: failed to invoke onRenderProgress"
                        )
                        handled = false
                    }
                } else {
                    handled = false
                }
            }
            StringLogUtils.appendAndLog(
                StringBuilderUtils.concat("handleRenderPreparing: handled=", handled, ",url = "),
                cardView.currentUrl,
                "CardView"
            )
            if (!handled) {
                // Locking on the card view with the null check adds a loading view only while none
                // exists, even if this runs again.
                synchronized(cardView) {
                    if (cardView.loadingView == null) {
                        cardView.showLoadingView()
                        cardView.addView(cardView.loadingView)
                    }
                }
            }
        }
    }
}
