/*
 * Forwards card lifecycle calls (create, destroy, event, update) to a content provider reached
 * through the card's providerUri, and keeps one cached ContentProviderClient per proxy.
 * getProviderClient reuses the cached client while its binder is alive. Otherwise it acquires a
 * fresh unstable client and links this object as death recipient, so binderDied can drop the
 * client through releaseClient. Each remote call passes a method-name constant and a Bundle to
 * ContentProviderClient.call. Failures come back as null or as a bundle with code -1.
 * onCardDestroy undoes what registerCardUpdateObserver and scheduledRefresh set up, then releases
 * the client.
 */
package org.brivirel.honorcard.render.lite

import android.content.ContentProviderClient
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import com.hihonor.quickengine.GlobalContextHolder
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.ProviderClientReflection
import org.brivirel.honorcard.model.CardInfo
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 本地rpk卡片提供方 ContentProvider 的代理
 *
 * [CardInfo] 为卡片配置实体
 */
class ApkCardProviderProxy(
    val appInfo: ManifestAppInfo,
    cardInfo: CardInfo
) :
    CardProviderProxy(cardInfo),
    IBinder.DeathRecipient {

    /**
     * Cached client shared by every remote call. It is only swapped or cleared inside the
     * synchronized getProviderClient and releaseClient, and it becomes null after binder death or
     * card destroy.
     */
    private var mClient: ContentProviderClient? = null
    /**
     * Copy-on-write list, so the loop in onCardDestroy iterates a snapshot and is not disturbed if
     * registerCardUpdateObserver adds an observer at the same moment.
     */
    private val cardUpdateObservers: MutableList<ContentObserver> = CopyOnWriteArrayList()

    // Reads the provider interface held by the client through reflection.
    private fun asBinder(client: ContentProviderClient): IBinder? {
        try {
            val mContentProvider = ProviderClientReflection.providerField(client)
            val mClientObj = mContentProvider.get(client)
            // A failed cast or reflection error falls into the catch and yields null, which
            // callers treat as not alive when reusing the client and skip when linking or
            // unlinking.
            return (mClientObj as IInterface).asBinder()
        } catch (e: Exception) {
            Logger3.error(TAG, "get binder failed ${e.message}", e)
        }
        return null
    }

    /**
     * Check the version of the provider against the 'min_provider_version' parameter.
     *
     * @param cardInfo card info bundle.
     * @return null if the check passes, otherwise a bundle, which contains following information:
     * message -> detail failed reason. code -> a fixed value '-1'.
     */
    private fun checkProviderVersion(cardInfo: Bundle): Bundle? {
        // getInt gives 0 when the key is absent, so a missing minimum passes for any installed
        // version.
        val minProviderVersion: Int =
            cardInfo.getInt(PARAM_MIN_PROVIDER_VERSION)
        val providerPackage: String? =
            cardInfo.getString(PARAM_PROVIDER_PACKAGE)
        // A null or empty provider package skips the check entirely and counts as passing.
        if (providerPackage?.isNotEmpty() == true) {
            try {
                val context: Context? = GlobalContextHolder.appContext
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // handled below. A null context leaves the version null, so the check passes.
                var providerVersion: Long? =
                    context?.packageManager?.getPackageInfo(
                        providerPackage,
                        0
                    )?.longVersionCode

                // Worked example: installed longVersionCode 12 and minimum 15 returns the failure
                // bundle, while 15 against 15 passes.
                if (context != null && providerVersion != null &&
                    providerVersion < minProviderVersion
                ) {
                    Logger3.warn(
                        TAG,
                        "The provider's version is less than the minimum version requirement."
                    )
                    return Bundle().apply {
                        putString(
                            RESULT_MESSAGE,
                            "The provider's version is less than the minimum version requirement."
                        )
                        putInt(RESULT_CODE, -1)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger3.error(TAG, "The provider package is not exist!", e)
                return Bundle().apply {
                    putString(RESULT_MESSAGE, "The provider package is not exist!")
                    putInt(RESULT_CODE, -1)
                }
            }
        }

        return null
    }

    /**
     * Concat rpk package with path.
     *
     * @param rpkPkg rpk package
     * @param path card path
     * @return String
     */
    private fun generateCardUri(rpkPkg: String?, path: String?): String {
        // The empty result makes registerCardUpdateObserver build an empty middle segment, as in
        // "providerUri//instanceId".
        if (rpkPkg == null || path == null) {
            Logger3.info(TAG, "rpkPkg == null || path == null")
            return ""
        }
        // Example: "a.b" with "card/" gives "a.b/card/", then the trailing slash is trimmed to
        // "a.b/card". "a.b" with "/card" gives "a.b/card" directly.
        return buildString {
            append(rpkPkg)
            if (path.startsWith("/")) {
                append(path)
            } else {
                append('/')
                append(path)
            }
            if (endsWith('/')) {
                deleteCharAt(length - 1)
            }
        }
    }

    /**
     * Synchronized with releaseClient, so two threads cannot both acquire clients or link the
     * death recipient twice.
     */
    @Synchronized
    private fun getProviderClient(): ContentProviderClient? {
        try {
            mClient?.let {
                // The cached client is reused only while its binder answers as alive; a dead or
                // unreadable binder leads to closing it and acquiring a new one.
                if (asBinder(it)?.isBinderAlive == true) {
                    return mClient
                }
            }
            mClient?.let {
                safeClose(it)
            }

            // An unstable client does not tie this process's lifetime to the provider process. The
            // result is null when the context is absent or no provider matches the URI.
            mClient = GlobalContextHolder.appContext?.let {
                it.contentResolver?.acquireUnstableContentProviderClient(
                    Uri.parse(cardInfo.providerUri)
                )
            }
            if (mClient == null) {
                Logger3.warn(TAG, "getProviderClient failed, context: ${GlobalContextHolder.appContext}")
            }
            // Linking this object makes binderDied clear the cached client, so the next call
            // reacquires one.
            mClient?.let {
                asBinder(it)?.linkToDeath(this, 0)
            } ?: Logger3.warn(
                TAG,
                "getProviderClient fail for ${cardInfo.providerUri}"
            )
        } catch (e: Exception) {
            // Exceptions are only logged; whatever mClient holds at that point is still returned.
            Logger3.error(TAG, "getProviderClient failed, ${e.message}", e)
        }
        return mClient
    }

    @Synchronized
    private fun releaseClient() {
        mClient?.let {
            // Unlinking before closing stops a death callback for a client this proxy has already
            // dropped.
            asBinder(it)?.unlinkToDeath(this, 0)
        }
        mClient?.let {
            safeClose(it)
        }
        mClient = null
    }

    private fun safeClose(client: ContentProviderClient) {
        client.close()
    }

    /**
     * Invoked when the binder of the provider's ContentProvider dies. Releases the corresponding
     * ContentProviderClient.
     */
    override fun binderDied() {
        Logger3.debug(TAG, "${cardInfo.providerUri} has died.")
        releaseClient()
    }

    /**
     * 卡片创建
     *
     * Card create
     *
     * @param cardInfo card info bundle, the key of the Bundle is the attribute name in cardInfo.
     * @return the provider's result, or a bundle with message and code -1 on failure.
     */
    override fun onCardCreate(cardInfo: Bundle): Bundle? {
        // The version check runs before any connection, so an outdated or missing provider package
        // fails without acquiring a client.
        checkProviderVersion(cardInfo)?.let {
            return it
        }
        val client = getProviderClient()
        if (client == null) {
            return Bundle().apply {
                putString(RESULT_MESSAGE, "card provider not found ")
                putInt(RESULT_CODE, -1)
            }
        } else {
            try {
                // The provider's bundle is returned as is and may be null.
                return client.call(ON_CARD_CREATE, null, cardInfo)
            } catch (e: Exception) {
                Logger3.error(TAG, "remoteCall exception: ${e.message}", e)
                return Bundle().apply {
                    putString(RESULT_MESSAGE, e.message.toString())
                    putInt(RESULT_CODE, -1)
                }
            }
        }
    }

    /**
     * 卡片销毁
     *
     * Card destroy
     *
     * @param instanceId id of the card instance.
     * @return the provider's result.
     */
    override fun onCardDestroy(instanceId: String): Bundle? {
        // The client is acquired first; local cleanup below still runs when it is null, in which
        // case null is returned and nothing is released.
        val client = getProviderClient()
        try {
            for (it in cardUpdateObservers) {
                GlobalContextHolder.appContext?.contentResolver?.apply {
                    unregisterContentObserver(it)
                }
                    ?: Logger3.warn(
                        TAG,
                        "unregisterContentObserver failed, context: ${GlobalContextHolder.appContext}"
                    )
            }
            cardUpdateObservers.clear()
            // Cancels the refresh futures created by the base class's scheduledRefresh. Passing
            // false lets a refresh already running finish.
            for (f in scheduleFuture) {
                f.cancel(false)
            }
            scheduleFuture.clear()

            val arg = Bundle().apply {
                putString(PARAM_INSTANCEID, instanceId)
            }
            return client?.call(ON_CARD_DESTROY, null, arg)
        } catch (e: Exception) {
            Logger3.error(TAG, "remoteCall exception: ${e.message}", e)
            return null
        } finally {
            // Runs after the call succeeds or throws, so the next lifecycle call acquires a new
            // client.
            if (client != null) {
                releaseClient()
            } else {
                Logger3.info(TAG, "card provider is not alive, skip call onDestroyCard.")
            }
        }
    }

    /**
     * 卡片事件处理
     */
    override fun onCardEvent(cardInfo: Bundle): Bundle? {
        // Returns null when no client is available or the call throws, unlike onCardCreate, which
        // returns a failure bundle.
        return getProviderClient()?.let {
            try {
                it.call(ON_CARD_EVENT, null, cardInfo)
            } catch (e: Exception) {
                Logger3.error(TAG, "remoteCall exception: ${e.message}", e)
                null
            }
        }
    }

    /**
     * 卡片更新
     *
     * Card update
     */
    override fun onCardUpdate(cardInfo: Bundle, cacheFirst: Boolean): Bundle? {
        val client = getProviderClient()
        try {
            // The flag is written into the caller's bundle under "cache_first", changing that
            // bundle, before it is forwarded.
            cardInfo.putBoolean(PARAM_CACHE_FIRST, cacheFirst)
            return client?.call(ON_CARD_UPDATE, null, cardInfo)
        } catch (e: Exception) {
            Logger3.error(TAG, "remoteCall exception: ${e.message}", e)
            return null
        }
    }

    override fun registerCardUpdateObserver(instanceId: String, run: Runnable) {

        val uri = Uri.parse(
            "${cardInfo.providerUri}/${generateCardUri(
                appInfo.packageName,
                cardInfo.path
            )}/$instanceId"
        )
        // A main-looper handler delivers onChange on the main thread, and the callback is handed
        // to the worker executor so it runs off that thread.
        val cardUpdateObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                Logger3.debug(TAG, "rpk ${appInfo.packageName} receive dataChange")
                AppExecutors.Work.executor.execute(run)
            }
        }

        try {
            GlobalContextHolder.appContext?.contentResolver?.apply {
                // With notifyForDescendants false, only changes notified on this exact instance
                // URI trigger the observer.
                registerContentObserver(uri, false, cardUpdateObserver)
            }
            // Tracked so that onCardDestroy can unregister it.
            cardUpdateObservers.add(cardUpdateObserver)
        } catch (e: Exception) {
            Logger3.error(TAG, "registerCardUpdateObserver failed", e)
        }
    }

    companion object {
        const val TAG = "ApkCardProviderProxy"
    }
}
