/*
 * Holds the configured switch and time windows for card crash handling and answers intercept
 * checks from card views. loadControlConfig reads a JSON array from the ConfigCenter cache each
 * time interceptCrashCard or interceptProcessCustomException runs, picks the entry for the current
 * host, and updates the fields. interceptCrashCard compares the crash_ timestamp written by
 * CardCrashHandler against crashWindowMs. The show, hide and callback checks only combine the
 * switch with the caller's crash flag. init must be called first, or both context-dependent entry
 * points return early.
 */
package org.brivirel.card.support.impl.crash

import android.content.Context
import android.text.TextUtils
import com.hihonor.quickengine.HostInfo
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.MmkvCache
import com.hihonor.quickengine.configcenter.ConfigCenter
import org.brivirel.card.support.CardView
import org.json.JSONArray

object CrashProcessManager {
    private const val TAG = "CrashProcessManager"
    private const val MMKV_CRASH_CARD_PREFIX = "crash_"
    private var appContext: Context? = null

    /**
     * Defaults to on. A missing config leaves the last value in place, and only "on" or "off" in
     * the matching entry change it.
     */
    var switchOn: Boolean = true
        private set

    /**
     * How long a crash_ record blocks a card; the default is 12 hours.
     */
    private var crashWindowMs: Long = 12 * 60 * 60 * 1000L

    /**
     * Passed to CardCrashHandler as the gap after which crash counters reset; the default is 5
     * minutes.
     */
    private var clearIntervalMs: Long = 5 * 60 * 1000L
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Only the first entry whose hostName matches is applied. For example,
     * "switch":"on","crashTime":2,"clearTime":10 gives crashWindowMs 7,200,000 and clearIntervalMs
     * 600,000, and missing numbers fall back to 12 hours and 5 minutes. "off" turns handling off
     * but keeps the previous windows.
     */
    fun loadControlConfig(context: Context) {
        val start = System.currentTimeMillis()
        val controlListStr = ConfigCenter.getConfigFromCache(
            context,
            "crashProcessControl",
            "",
            String::class.java
        )
        if (TextUtils.isEmpty(controlListStr)) {
            Logger.d(TAG, "controlListStr configuration not found")
            return
        }
        val hostName = HostInfo.instance.packageName
        val array: JSONArray? = runCatching {
            JSONArray(controlListStr ?: "")
        }.getOrNull()
        // If the string doesn't parse as a JSON array, every field keeps its value.
        if (array != null) {
            for (i in 0 until array.length()) {
                val hostConfig = array.optJSONObject(i)
                if (hostName == hostConfig.optString("hostName")) {
                    val switch = hostConfig.optString("switch")
                    if (switch == "on") {
                        val hours = hostConfig.optInt("crashTime", 12)
                        val minutes = hostConfig.optInt("clearTime", 5)
                        switchOn = true
                        crashWindowMs = hours * 60 * 60 * 1000L
                        clearIntervalMs = minutes * 60 * 1000L
                    } else if (switch == "off") {
                        switchOn = false
                    }
                    Logger.d(TAG,"cost="+(System.currentTimeMillis() - start)+"ms")
                    break
                }
            }
        } else {
            Logger.i(TAG, "Failed to parse JSON array from monitorBlacklistStr")
        }
    }
    /**
     * Returns true and marks the view crashed when the package's crash_ time is younger than
     * crashWindowMs; with 12 hours, a crash 3 hours ago blocks rendering. An expired record is
     * removed and the crash flag cleared. A missing key or a switched-off handler returns false
     * without touching the view.
     */
    @JvmStatic
    fun interceptCrashCard(mCrashCardId:String,cardView: CardView): Boolean {
        val context = appContext
        if (context == null) {
            Logger.w(TAG, "appContext not initialized")
            return false
        }
        Logger.d(TAG,"start interceptCrashCard")
        val beginTime = System.currentTimeMillis()
        loadControlConfig(context)
        if (switchOn) {
            val mmkv = MmkvCache.get("CardCrashRecords") ?: return false
            // Same trailing-digit strip as CardCrashHandler.getPkgName, so the key matches the one
            // written there.
            val pkgName = mCrashCardId.replace("\\d+$".toRegex(), "")
            val key = MMKV_CRASH_CARD_PREFIX + pkgName
            if (mmkv.containsKey(key)) {
                val crashTime = mmkv.getLong(key, -1L)
                if ((System.currentTimeMillis() - crashTime) < crashWindowMs) {
                    cardView.handleRenderFailByCrash()
                    cardView.setCrash(true)
                    Logger.i(TAG, "handleRenderFailByCrash，pkgName=$pkgName")
                    return true
                } else {
                    // 到期清除崩溃时间
                    mmkv.remove(key)
                    cardView.setCrash(false)
                    Logger.i(TAG, "clear crash time")
                    return false
                }
            }
        }
        Logger.d(TAG,"end interceptCrashCard,cost="+(System.currentTimeMillis() - beginTime))
        return false
    }
    /**
     * This check and the two below return true only when the switch is on and the caller says the
     * card crashed.
     */
    @JvmStatic
    fun interceptOnShow(isCrash: Boolean): Boolean {
        Logger.d(TAG, "isSwitchOn=$switchOn,isCrash=$isCrash")
        if (switchOn && isCrash) {
            Logger.w(TAG, "onShow:card crash")
            return true
        }
        return false
    }
    @JvmStatic
    fun interceptOnHide(isCrash: Boolean): Boolean {
        Logger.d(TAG, "isSwitchOn=$switchOn,isCrash=$isCrash")
        if (switchOn && isCrash) {
            Logger.w(TAG, "onHide:card crash")
            return true
        }
        return false
    }
    @JvmStatic
    fun interceptJsCallBack(isCrash: Boolean): Boolean {
        Logger.d(TAG, "isSwitchOn=$switchOn,isCrash=$isCrash")
        if (switchOn && isCrash) {
            Logger.w(TAG, "doJsCallBack:card crash")
            return true
        }
        return false
    }

    /**
     * Loads the config before each crash so switchOn and clearIntervalMs are current. With the
     * switch off, no counting, fallback card or report happens for this crash.
     */
    fun interceptProcessCustomException(
        t: Thread,
        e: Throwable,
        processCustomException: (Thread, Throwable, Long) -> Unit
    ) {
        val context = appContext
        if (context == null) {
            Logger.w(TAG, "appContext not initialized")
            return
        }
        loadControlConfig(context)
        if (switchOn) {
            processCustomException(t, e, clearIntervalMs)
        }
    }
}
