/*
 * Installs itself as the process-wide default uncaught-exception handler and decides whether a
 * crash came from card code by matching the stack trace string against package keywords. For
 * matched crashes it keeps per-package crash counters in the CardCrashRecords MMKV store, and past
 * a threshold it records a crash_ timestamp and asks FallbackCardManager to show a fallback card.
 * CrashProcessManager decides whether processing runs, supplies the clear interval, and later
 * reads the crash_ timestamps to block a card's rendering. init must run first to capture the
 * previous handler and the context, and attachWorker supplies the live card list. Afterwards the
 * previous handler receives the crash unless it was intercepted.
 */
package org.brivirel.card.support.impl.crash

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.hihonor.quickengine.CardMonitorStatisticsMgr
import com.hihonor.quickengine.FallbackCardManager
import com.hihonor.quickengine.HostInfo
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.MmkvCache
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.Arrays
import org.brivirel.card.support.impl.CardImpl
import org.brivirel.card.support.impl.CardServiceWorker
import org.brivirel.honorcard.common.utils.CardCrashManager

/** 全局异常捕获处理器,用于捕获所有Thread抛出的未捕获异常. */
class CardCrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    companion object {
        const val TAG = "CardCrashHandler"
        const val ALIVE_TIME = 10 * 1000
        /**
         * A package's count_ counter must exceed this value, so the sixth counted crash is the one
         * that shows the fallback card in processCrash.
         */
        const val COUNT_THRESHOLD = 5
        /**
         * Store keys: crash_<pkg> holds the time a fallback card was shown for that package,
         * count_<pkg> holds its crash count, last counts crashes that no card could be matched to,
         * and clearTime holds the time of the last counter check.
         */
        const val MMKV_CRASH_PREFIX = "crash_"
        const val MMKV_COUNT_PREFIX = "count_"
        const val MMKV_LAST_KEY = "last"
        const val MMKV_CLEAR_TIME_KEY = "clearTime"
        const val HOST_QUICK_ENGINE = "com.hihonor.quickengine"
        /**
         * A crash counts as card-related when the stack trace string contains any of these
         * substrings; the short "quickengine" entry matches any frame whose name contains it.
         */
        val crashKeyWords = listOf(
            "org.brivirel.card.support",
            "com.hihonor.quickengine.monitor",
            "org.brivirel.honorcard",
            "org.brivirel.card.common",
            "org.brivirel.card.api",
            "quickengine"
        )

        /**
         * The singleton keeps only the application context stored by init.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        val instance = CardCrashHandler()
    }

    /**
     * Handler that was installed before this one; it receives every crash except intercepted ones.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var context: Context? = null
    /**
     * Set only when a fallback card is shown for a main-thread crash and never cleared in this
     * class, so every later delegation is delayed.
     */
    private var mainThreadCrashed = false
    /**
     * Held weakly so this handler does not keep the worker alive; a collected worker yields an
     * empty card list and nothing is counted.
     */
    private var workerRef: WeakReference<CardServiceWorker>? = null
    private var records: MMKV? = null
    /**
     * Reset at the start of each processCustomException call; while true, uncaughtException does
     * not call defaultHandler.
     */
    private var intercepted = false

    /**
     * Runs only when CrashProcessManager's switch is on, and clearInterval is the gap in
     * milliseconds after which the counters reset. Crashes without a keyword match are neither
     * counted, reported nor logged.
     */
    private fun processCustomException(t: Thread, e: Throwable, clearInterval: Long) {
        records = MmkvCache.get("CardCrashRecords")
        intercepted = false
        val type = e::class.java.name
        val message = e.message
        val msg = Arrays.toString(e.stackTrace)
        val hostName = HostInfo.instance.packageName
        val isMainThread = t == Looper.getMainLooper().thread
        val hasKeyWord = crashKeyWords.any { msg.contains(it) }
        if (hasKeyWord) {
            // OutOfMemoryError and crashes in the HOST_QUICK_ENGINE host skip counting and
            // fallback cards, but they are still reported and logged below.
            if (e !is OutOfMemoryError && hostName != HOST_QUICK_ENGINE) {
                val store = records
                if (store != null) {
                    val lastClearTime = store.getLong(MMKV_CLEAR_TIME_KEY, -1)
                    val nowClearTime = System.currentTimeMillis()
                    // clearTime is rewritten on every qualifying crash, so counters clear only
                    // when the gap since the previous crash exceeds clearInterval. With 5 minutes,
                    // crashes 4 minutes apart keep adding up, while a crash 6 minutes after the
                    // last wipes count_ and last first. The first crash sees -1 and always clears.
                    if (nowClearTime - lastClearTime > clearInterval) {
                        Logger.d(TAG, "mmkv before clear, count=" + store.count())
                        // Only the count_ keys and last are removed; crash_ timestamps survive so
                        // crashed packages stay blocked.
                        store.allKeys()?.forEach { key ->
                            if (key.startsWith(MMKV_COUNT_PREFIX) || key == MMKV_LAST_KEY) {
                                store.remove(key)
                                Logger.d(TAG, "remove key=$key")
                            }
                        }
                        Logger.d(TAG, "mmkv after clear, count=" + store.count())
                    }
                    store.putLong(MMKV_CLEAR_TIME_KEY, nowClearTime)
                }

                val worker = workerRef?.get()
                val cards: List<CardImpl> = if (worker == null) {
                    Logger.e(TAG, "mWorkerRef is null or has been garbage collected")
                    emptyList()
                } else {
                    val snapshot = worker.getCurrentCardsSnapshot() ?: emptyList()
                    if (snapshot.isEmpty()) {
                        Logger.d(TAG, "currentCardsSnapshot is empty")
                    }
                    snapshot
                }
                // With a single live card the crash is blamed on it without checking the thread.
                when (cards.size) {
                    0 -> {
                        Logger.d(TAG, "cards is empty")
                    }
                    1 -> {
                        processCrash(cards[0], t, "Single")
                    }
                    else -> {
                        // crashCardMap is keyed by thread id, and the card whose crashCardId
                        // equals the entry for the crashing thread is blamed.
                        val crashCard = cards.firstOrNull { card ->
                            val cardId =
                                CardCrashManager.crashCardMap[t.id]
                            card.crashCardId == cardId
                        }
                        if (crashCard != null) {
                            processCrash(crashCard, t, "Multi")
                        } else {
                            // Crashes that can't be matched to a card share the last counter.
                            // Counts 1 to 5 do nothing, 6 to 8 intercept off-main-thread crashes
                            // with a generic fallback card, and from 9 on the counter resets and
                            // one card gets a fallback.
                            records?.let { store ->
                                val lastCount = store.getInt(MMKV_LAST_KEY, 0)
                                val newCount = lastCount + 1
                                store.putInt(MMKV_LAST_KEY, newCount)
                                when (newCount) {
                                    in 6..8 -> {
                                        if (t == Looper.getMainLooper().thread) {
                                            Logger.i(TAG, "main thread exception,count=$newCount")
                                        } else {
                                            // Setting this keeps uncaughtException from passing
                                            // the crash to the default handler.
                                            intercepted = true
                                            // 拦截异常,弹出兜底卡
                                            FallbackCardManager.instance.showCrashCard(context, "", -1, 2, false)
                                            Logger.i(TAG, "intercept exception,count=$newCount")
                                        }
                                    }
                                    in 9..Int.MAX_VALUE -> {
                                        records?.let { guard ->
                                            guard.putInt(MMKV_LAST_KEY, 0)
                                            // Lite cards are tried first, and any card whose
                                            // package already has a crash_ record is skipped. If
                                            // every card has one, no card is shown, but the
                                            // counter has still been reset to 0.
                                            val liteCard = cards.filter { it.isLiteCard }.firstOrNull {
                                                !guard.containsKey(MMKV_CRASH_PREFIX + getPkgName(it))
                                            }
                                            if (liteCard != null) {
                                                showCrashCard(liteCard, t, 3)
                                                Logger.i(
                                                    TAG,
                                                    buildString {
                                                        append("last guard,count=")
                                                        append(records?.getInt(MMKV_LAST_KEY, -1))
                                                        append(",jsThreadId=")
                                                        append(liteCard.jsThreadId)
                                                        append(",ThreadId=")
                                                        append(t.id)
                                                        append(",isLiteCard=true")
                                                    }
                                                )
                                            } else {
                                                cards
                                                    .filter { !it.isLiteCard }
                                                    .firstOrNull {
                                                        !guard.containsKey(MMKV_CRASH_PREFIX + getPkgName(it))
                                                    }?.let { card ->
                                                        showCrashCard(card, t, 3)
                                                        Logger.i(
                                                            TAG,
                                                            buildString {
                                                                append("last guard,count=")
                                                                append(records?.getInt(MMKV_LAST_KEY, -1))
                                                                append(",jsThreadId=")
                                                                append(card.jsThreadId)
                                                                append(",ThreadId=")
                                                                append(t.id)
                                                                append(",isLiteCard=false")
                                                            }
                                                        )
                                                    }
                                            }
                                        }
                                    }
                                    else -> {
                                        Logger.i(TAG, "do nothing,count=$newCount")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // 监控上报
            CardMonitorStatisticsMgr.instance
                .let {
                    // Reporting needs the context from init; without it only a log line is
                    // written.
                    val appContext = context
                    if (appContext == null) {
                        Logger.i("CardMonitorStatisticsMgr", "context == null")
                    } else if (it.isEnableStatis) {
                        // 仅当筛选到快应用卡片内部的异常信息时，才上报有关崩溃统计
                        it.reportException(appContext, type, message, msg, isMainThread)
                    }
                }
            Logger.e(
                TAG,
                buildString {
                    append("card exception, hostName=")
                    append(hostName)
                    append(",线程ID=")
                    append(t)
                    append(",崩溃类型:")
                    append(type)
                    append(",crashMessage:")
                    append(message)
                    append(",crashStackMsg:")
                    append(msg)
                }
            )
        }
    }
    /**
     * Strips trailing digits from crashCardId to form the package key, so "demo.card12" becomes
     * "demo.card". An id without trailing digits comes back unchanged.
     */
    private fun getPkgName(card: CardImpl): String {
        val crashCardId: String = card.crashCardId
        return crashCardId.replace("\\d+$".toRegex(), "")
    }
    /**
     * Until this is called, workerRef is null and every keyword-matched crash falls into the
     * empty-card branch.
     */
    fun attachWorker(worker: CardServiceWorker) {
        workerRef = WeakReference(worker)
    }
    /**
     * Writes the crash_ timestamp before showing the card. The style passes unchanged for
     * main-thread crashes and as style + 1 otherwise, so style 0 becomes 0 or 1 and style 3
     * becomes 3 or 4.
     */
    private fun showCrashCard(cardImpl: CardImpl, t: Thread, style: Int) {
        // 弹出兜底卡
        val pkgName = getPkgName(cardImpl)
        val isMainThread = t == Looper.getMainLooper().thread
        if (isMainThread) {
            // Makes uncaughtException pause before it delegates.
            mainThreadCrashed = true
            recordCrash(pkgName)

            FallbackCardManager.instance.showCrashCard(
                context, pkgName,
                cardImpl.versionCode, style, cardImpl.isLiteCard
            )
        } else {
            recordCrash(pkgName)

            FallbackCardManager.instance.showCrashCard(
                context, pkgName,
                cardImpl.versionCode, style + 1, cardImpl.isLiteCard
            )
        }

        Logger.i(
            TAG,
            "show crash card after reset, isMainThread=$isMainThread"
        )
    }
    /**
     * Adds one to the package's count_ counter. Counts 1 to 5 are stored, and the sixth crash (6 >
     * COUNT_THRESHOLD) resets the counter to 0 and shows a style-0 fallback card. Without a store
     * it returns without counting.
     */
    private fun processCrash(card: CardImpl, t: Thread, cardType: String?) {
        val store = records ?: return
        val jsThreadId = card.getJsThreadId()
        val pkgName = getPkgName(card)
        val newCount = store.getInt(MMKV_COUNT_PREFIX + pkgName, 0) + 1
        if (newCount > COUNT_THRESHOLD) {
            store.putInt(MMKV_COUNT_PREFIX + pkgName, 0)
            showCrashCard(card, t, 0)
            Logger.i(
                TAG,
                "$cardType:processCrash,count=${store.getInt(MMKV_COUNT_PREFIX + pkgName, -1)},jsThreadId=$jsThreadId,pkgName=$pkgName"
            )
        } else {
            store.putInt(MMKV_COUNT_PREFIX + pkgName, newCount)
            Logger.d(
                TAG,
                "count=${store.getInt(MMKV_COUNT_PREFIX + pkgName, -1)},jsThreadId=$jsThreadId,pkgName=$pkgName"
            )
        }
    }
    /**
     * CrashProcessManager.interceptCrashCard compares this timestamp with crashWindowMs to decide
     * whether the card may render.
     */
    private fun recordCrash(pkgName: String) {
        records?.putLong(MMKV_CRASH_PREFIX + pkgName, System.currentTimeMillis())
        Logger.d(TAG, "pkgName=$pkgName,crashTime=${records?.getLong(MMKV_CRASH_PREFIX + pkgName, -1)}")
    }

    /**
     * Captures the current default handler before replacing it so crashes can still be passed on,
     * and opens the same store that processCustomException uses.
     */
    fun init(context: Context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        this.context = context.applicationContext
        records = MmkvCache.get("CardCrashRecords")
    }

    /**
     * Synchronized so crashes on several threads are handled one at a time and their updates to
     * records, intercepted and the counters don't interleave.
     */
    @Synchronized
    override fun uncaughtException(t: Thread, e: Throwable) {
        // 捕获异常，进行后续处理逻辑判断
        CrashProcessManager.interceptProcessCustomException(t, e, ::processCustomException)
        // 如果默认异常处理器存在，并且没有拦截
        defaultHandler?.let { defaultHandler ->
            if (!intercepted) {
                // After a main-thread fallback card it waits 100 ms before delegating; a failed
                // sleep is only logged.
                if (mainThreadCrashed) {
                    try {
                        Thread.sleep(100)
                    } catch (e: Exception) {
                        Logger.w(TAG, "delay fail")
                    }
                }
                this.defaultHandler?.uncaughtException(t, e)
            }
        }
    }
}
