/*
 * Gives every card provider one call surface: four abstract lifecycle methods, daily refresh
 * scheduling and a factory that picks the implementation. createCardProviderProxy chooses by the
 * providerUri scheme: "content" gives ApkCardProviderProxy. "http" and "https" give one of two
 * remote proxies, depending on the gateway flag. Any other scheme gets an inline stub.
 * scheduledRefresh fills scheduleFuture, which release cancels and which
 * ApkCardProviderProxy.onCardDestroy cancels and clears. The companion constants are the bundle
 * keys and call method names that proxies and providers exchange.
 */
package org.brivirel.honorcard.render.lite

import android.net.Uri
import android.os.Bundle
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.FutureHolder
import com.hihonor.quickengine.CancellableFuture
import com.hihonor.quickengine.Utils
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.brivirel.honorcard.model.CardInfo
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.lite.ext.FetchHonorCardProviderProxy

/**
 * The card provider proxy interface class, used to provide any card provider with a general call entry.
 * 卡片提供方代理类，用来给任意卡片提供方提供统一调用入口。
 */
public abstract class CardProviderProxy(val cardInfo: CardInfo) {
    /**
     * Holds one future per valid refresh time. Not synchronized, so access is expected from a
     * single thread.
     */
    val scheduleFuture: MutableList<CancellableFuture<*>> = ArrayList()
    /**
     * Cancels the futures without clearing the list; false lets a refresh already running
     * complete.
     */
    public fun release() {
        for (f in scheduleFuture) {
            f.cancel(false)
        }
    }

    abstract fun registerCardUpdateObserver(instanceId: String, run: Runnable)

    /**
     * card create, notify card provider to create card.
     * 卡片创建
     *
     * @param cardInfo cardInfo that contains info of card, such as packageName,
     * providerPackageName, cardProviderUrl...
     * @return the result bundle of the card provider.
     */
    public abstract fun onCardCreate(cardInfo: Bundle): Bundle?

    /**
     * card destroy, notify card provider to release source about card.
     * 卡片销毁
     *
     * @param instanceId id of the card instance.
     * @return release status for instanceId.
     */
    public abstract fun onCardDestroy(instanceId: String): Bundle?
    public abstract fun onCardEvent(cardInfo: Bundle): Bundle?
    public abstract fun onCardUpdate(cardInfo: Bundle, cacheFirst: Boolean = false): Bundle?
    public fun scheduledRefresh(run: Runnable) {
        // Entries are expected as "HH:mm". A null array schedules nothing.
        val refreshTimeArray = cardInfo.refreshTime
        if (refreshTimeArray != null) {
            refreshTimeArray.forEach {
                val timeParts = it.split(":")
                // Entries without exactly two colon-separated parts, such as "8" or "8:00:00", are
                // logged and skipped. Non-numeric parts would make toInt throw.
                if (timeParts.size != 2) {
                    Utils.logWithTag("invalid refreshTime format: ", it, TAG)
                    return@forEach
                }
                // Only hour and minute are set; seconds and milliseconds stay those of the current
                // moment.
                val refreshTime: Calendar =
                    Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, timeParts[0].trim().toInt())
                        set(Calendar.MINUTE, timeParts[1].trim().toInt())
                    }
                val currentTime: Calendar = Calendar.getInstance()
                // Example: at 14:30, the entry "09:00" has already passed, so it moves to 09:00
                // tomorrow with a delay of about 18.5 hours. "18:00" gets a delay of about 3.5
                // hours.
                if (currentTime.after(refreshTime)) {
                    refreshTime.add(Calendar.DAY_OF_MONTH, 1)
                }
                val delay = refreshTime.timeInMillis - currentTime.timeInMillis

                // After the first delay, the task repeats every 86,400,000 ms (24 hours) at a
                // fixed rate.
                val future = FutureHolder(
                    AppExecutors.scheduled().scheduleAtFixedRate(
                        run,
                        delay,
                        24 * 60 * 60 * 1000L,
                        TimeUnit.MILLISECONDS
                    )
                )
                scheduleFuture.add(future)
            }
        }
    }

    public companion object {
        public const val RESULT_CODE_FAIL: Int = -4
        public const val RESULT_CODE: String = "code"
        public const val RESULT_MESSAGE: String = "message"
        public const val RESULT_DATA: String = "data"
        public const val RESULT_UI_DATA: String = "uiData"
        public const val PARAM_PROVIDER_PACKAGE: String = "provider_package"

        /**
         * 卡片提供方最小版本字段
         */
        public const val PARAM_MIN_PROVIDER_VERSION: String = "min_provider_version"
        public const val TAG: String = "CardProviderProxy"
        public const val PARAM_MCARDPACKAGE: String = "package"
        public const val PARAM_PATH: String = "path"
        public const val PARAM_CACHE_FIRST: String = "cache_first"
        public const val PARAM_INSTANCEID: String = "instanceId"
        public const val PARAM_URL: String = "url"
        public const val PARAM_VERSION: String = "version"
        public const val PARAM_HOST: String = "host"
        public const val PARAM_EXTRA: String = "extra"
        public const val PARAM_SCENE: String = "scene"
        public const val PARAM_SIZE: String = "size"
        public const val PARAM_SHA256: String = "sha256"
        /**
         * Method names passed as the method argument of ContentProviderClient.call by
         * ApkCardProviderProxy.
         */
        public const val ON_CARD_CREATE: String = "onCardCreate"
        public const val ON_CARD_DESTROY: String = "onCardDestroy"
        public const val ON_CARD_EVENT: String = "onCardEvent"
        public const val ON_CARD_UPDATE: String = "onCardUpdate"

        /**
         * create a CardProviderProxy, add providerUri checker.
         *
         * @return the proxy instance
         */
        public fun createCardProviderProxy(
            rootView: RootView,
            cardInfo: CardInfo
        ): CardProviderProxy {
            // gateway card without provider uri
            if (cardInfo.providerUri.isNullOrEmpty() && cardInfo.isHonorGateway) {
                // A gateway card with no providerUri has no scheme to dispatch on, so it goes
                // straight to the gateway proxy.
                return FetchHonorCardProviderProxy(rootView, cardInfo)
            }

            // A null providerUri parses as "" with a null scheme and lands in the fallback branch.
            return when (Uri.parse(cardInfo.providerUri ?: "").scheme) {
                "content" -> ApkCardProviderProxy(rootView.appInfo, cardInfo)
                "http", "https" -> {
                    // For web schemes, the gateway flag decides between the gateway proxy and
                    // CloudCardProviderProxy.
                    if (cardInfo.isHonorGateway)
                        return FetchHonorCardProviderProxy(rootView, cardInfo)
                    else
                        return CloudCardProviderProxy(rootView, cardInfo)
                }
                else -> object : CardProviderProxy(cardInfo) {
                    // Fallback for a missing or unknown scheme. Each call returns the message
                    // "invalid providerUri." with code 0 rather than -1, and observer registration
                    // does nothing.
                    override fun onCardCreate(cardInfo: Bundle): Bundle? {
                        return Bundle().apply {
                            putString(RESULT_MESSAGE, "invalid providerUri.")
                            putInt(RESULT_CODE, 0)
                        }
                    }

                    override fun onCardDestroy(instanceId: String): Bundle? {
                        return Bundle().apply {
                            putString(RESULT_MESSAGE, "invalid providerUri.")
                            putInt(RESULT_CODE, 0)
                        }
                    }

                    override fun onCardEvent(cardInfo: Bundle): Bundle? {
                        return Bundle().apply {
                            putString(RESULT_MESSAGE, "invalid providerUri.")
                            putInt(RESULT_CODE, 0)
                        }
                    }

                    override fun onCardUpdate(cardInfo: Bundle, cacheFirst: Boolean): Bundle? {
                        return Bundle().apply {
                            putString(RESULT_MESSAGE, "invalid providerUri.")
                            putInt(RESULT_CODE, 0)
                        }
                    }

                    override fun registerCardUpdateObserver(instanceId: String, run: Runnable) {}
                }
            }
        }
    }
}
