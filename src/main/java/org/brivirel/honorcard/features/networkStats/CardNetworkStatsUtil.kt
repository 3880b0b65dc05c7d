/*
 * Answers a caller's request for per-app mobile data usage with a JSON string holding a "code" and
 * a "message". getTrafficRanking checks two platform permissions and a package whitelist kept in
 * shared preferences, then parses the requested periods. For each period it lists the active SIMs
 * through getSim and queries each SIM through getDetailsForMOBILE. getNetworkStatsDetail then
 * merges buckets by uid and resolves app labels. On success the nested lists of CardBucketResponse
 * are serialized into "message" with code 0; every failure path sets one of the nonzero codes
 * below instead.
 */
package org.brivirel.honorcard.features.networkStats

import android.Manifest
import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils
import org.brivirel.features.networkStats.Period
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object CardNetworkStatsUtil {

    /**
     * These result codes go into the "code" field, and success writes 0, which none of them equal.
     */
    const val CODE_ERROR = 200
    const val CODE_NO_PERMISSION = 10003
    const val CODE_QUICK_NO_PERMISSION = 10002
    /**
     * This shared-preferences key holds a JSON array of the package names allowed to query
     * traffic.
     */
    const val KEY_CARD_PHONE_STATE_WHITE_LIST = "cardPhoneStateWhitelist"
    private var TAG = "card.NetworkStatsUtil"

    // 白名单检查
    @Throws(JSONException::class)
    fun checkWhitelist(context: Context, packageName: String): Boolean {
        // Returns true only if packageName equals an element of the stored array. A missing or
        // empty preference, or an empty array, gives false. Malformed JSON throws JSONException to
        // the caller.
        val cardPhoneStateWhiteListStr = SharedPreferenceUtils.getString(
            context,
            KEY_CARD_PHONE_STATE_WHITE_LIST, ""
        )
        if (TextUtils.isEmpty(cardPhoneStateWhiteListStr)) return false
        val cardPhoneStateWhiteListArray = JSONArray(cardPhoneStateWhiteListStr)
        if (cardPhoneStateWhiteListArray.length() == 0) return false
        for (i in 0 until cardPhoneStateWhiteListArray.length()) {
            val whiteItemPackageName = cardPhoneStateWhiteListArray[i]
            // Elements are compared with ==, so an element that is not a string never matches.
            if (whiteItemPackageName == packageName) return true
        }
        return false
    }

    /**
     * 得到本次查询条件的 Sim 信息，
     * 并获取该 SIM 的网络流量
     */
    fun getDetailsForMOBILE(
        context: Context,
        period: Period,
        simStats: SimStats
    ): CardBucketResponse? {
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val stats: NetworkStats?
        try {
            // querySummary with the SIM's subscriber id gives one bucket stream for that SIM over
            // the period. Any exception returns null, so the caller skips this SIM.
            stats = manager.querySummary(
                ConnectivityManager.TYPE_MOBILE,
                simStats.simId,
                period.startTime,
                period.endTime
            )
        } catch (e: Exception) {
            Logger3.e(TAG, "mobile networkStats Exception")
            Logger3.d(TAG, e.toString())
            return null
        }
        if (stats == null) {
            Logger3.e(TAG, "networkStats is null")
            return null
        }
        // The stream is closed in finally, so it is released even if building the details throws.
        val capResponse = try {
            getNetworkStatsDetail(context, stats)
        } finally {
            stats.close()
        }
        // Period and SIM identity are filled in here because getNetworkStatsDetail only sees the
        // bucket stream.
        capResponse.period = period
        // 添加卡运营商名类型
        capResponse.simType = simStats.simType
        // 添加 卡槽位 索引
        capResponse.simIndex = simStats.simIndex
        return capResponse
    }

    /**
     * 得到，该 SIM 的，针对每个app 的流量数据
     */
    fun getNetworkStatsDetail(
        context: Context,
        networkStats3: NetworkStats
    ): CardBucketResponse {
        val list: MutableList<NetworkBucket> = ArrayList()
        val capResponse = CardBucketResponse()
        // One Bucket instance is reused by every getNextBucket call. Each row is copied into a
        // NetworkBucket before the next read overwrites it.
        val bucket = NetworkStats.Bucket()
        var summaryTotal: Long = 0
        var summaryRxTotal: Long = 0
        var summaryTxTotal: Long = 0
        while (networkStats3.hasNextBucket()) {
            networkStats3.getNextBucket(bucket)
            val llBucket = NetworkBucket(bucket)
            summaryTxTotal += llBucket.mTxBytes
            summaryRxTotal += llBucket.mRxBytes
            // Totals add up every bucket before merging, so they equal the sum over all uids.
            // summaryTotal is only logged.
            summaryTotal += llBucket.mTxBytes + llBucket.mRxBytes
            // 同一 uid 的流量合并到一条记录
            var isNewUid = true
            // Buckets with the same uid fold into the first entry for it. For example, uid 1000
            // with rx 5 and uid 1000 with rx 7 become one entry with rx 12.
            for (entry in list) {
                if (entry.mUid == llBucket.mUid) {
                    entry.merge(llBucket)
                    isNewUid = false
                    break
                }
            }
            if (isNewUid) {
                list.add(llBucket)
            }
        }
        Logger3.d(TAG, "arrayList size  " + list.size)
        Logger3.d(TAG, "summaryTotal = $summaryTotal  summaryRxTotal=  $summaryRxTotal  summaryTxTotal=   $summaryTxTotal")
        capResponse.totalRxBytes = summaryRxTotal
        capResponse.totalTxBytes = summaryTxTotal
        val appStatsList = ArrayList<AppStats>()
        for (llBucket in list) {
            try {
                val appStats = AppStats()
                var labelName = ""
                var packageName = ""
                // A uid may map to several packages or to none. Only the first package names the
                // row, and null leaves the label and package as empty strings.
                val packages = context.packageManager.getPackagesForUid(llBucket.mUid)
                if (packages != null) {
                    val applicationInfo = context.packageManager
                        .getApplicationInfo(packages[0], 0)
                    labelName = applicationInfo.loadLabel(context.packageManager).toString()
                    packageName = applicationInfo.packageName
                }
                appStats.packageName = packageName
                appStats.appIcon = llBucket.mUid.toString()
                appStats.appName = labelName
                appStats.txBytes = llBucket.mTxBytes.toString()
                appStats.rxBytes = llBucket.mRxBytes.toString()
                appStatsList.add(appStats)
                Logger3.d(TAG, appStats.toString())
            } catch (e: Exception) {
                Logger3.e(TAG, "getNetworkStatsDetail Exception")
                Logger3.d(TAG, e.toString())
            }
        }
        capResponse.appStatsList = appStatsList
        return capResponse
    }

    @SuppressLint("MissingPermission")
    fun getSim(context: Context): ArrayList<SimStats>? {
        try {
            // Builds one SimStats per active subscription, or returns null if anything fails.
            val manager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // 当前设备一共有几条可用的sim卡
            val subscriptions = manager.activeSubscriptionInfoList
            // 新增一个数据结构用来保存 sim卡的 类型和 索引
            val simStatsBucket = ArrayList<SimStats>()
            // A null subscription list makes !! throw, and the outer catch turns that into a null
            // result.
            for (subscription in subscriptions!!) {
                val subId = subscription.subscriptionId
                // 通过反射从双卡信息获取到 subScriberId
                try {
                    // getSubscriberId(int) is found by reflection, and its result becomes simId,
                    // the id later passed to querySummary.
                    val pro = Class.forName("android.telephony.TelephonyManager")
                    val m = pro.getMethod("getSubscriberId", Int::class.javaPrimitiveType)
                    // The cast needs a non-null String. A null result or any reflection failure
                    // returns null for the whole list, not just for this SIM.
                    var subscriberId = m.invoke(tm, subId) as String
                    Logger3.d(TAG, "subscriberId2 read for subscription $subId")
                    val simStats = SimStats()
                    simStats.simId = subscriberId
                    // 获取 sim 卡槽位索引
                    subscriberId = subscription.simSlotIndex.toString()
                    simStats.simIndex = subscriberId
                    subscriberId = subscription.carrierName.toString()
                    simStats.simType = subscriberId
                    Logger3.d(TAG, "subscriberId2 simType    " + simStats.toString()
                            + ".simType ")
                    Logger3.d(TAG, "subscriberId2 simIndex   " + simStats.toString()
                            + ".simIndex ")
                    simStatsBucket.add(simStats)
                } catch (e: Exception) {
                    Logger3.e(TAG, "occurs exception")
                    Logger3.d(TAG, e.toString())
                    return null
                }
            }
            return simStatsBucket
        } catch (e: Exception) {
            Logger3.e(TAG, "occurs exception")
            Logger3.d(TAG, e.toString())
        }
        return null
    }

    @SuppressLint("WrongConstant")
    @Throws(JSONException::class)
    fun getTrafficRanking(
        packageName: String,
        requestData: String,
        context: Context,
    ): String {
        // Checks run in order: permissions, whitelist, request parsing, then period bounds. The
        // first failure decides the code and the message.
        var resultJson = JSONObject()
        // 是否有读取手机状态及使用情况统计的权限
        val hasPhoneStatePermission = ContextCompat.checkSelfPermission(
            context, "android.permission.READ_PRIVILEGED_PHONE_STATE"
        )
        val hasUsageStatsPermission = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.PACKAGE_USAGE_STATS
        )
        // Both permissions must be granted. If either is missing, the result is
        // CODE_QUICK_NO_PERMISSION and the whitelist is never read.
        if (hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED
            || hasUsageStatsPermission != PackageManager.PERMISSION_GRANTED
        ) {
            // Fail task
            Logger3.e(TAG, "quickengine no permission ")
            val result = CODE_QUICK_NO_PERMISSION
            resultJson.put("code", result)
            resultJson.put("message", "quickengine no permission")
        } else {
            if (!checkWhitelist(context, packageName)) {
                // Fail Task
                Logger3.e(TAG, "no permission access ")
                resultJson = JSONObject()
                resultJson.put("code", CODE_NO_PERMISSION)
                resultJson.put("message", "no permission access")
            } else {
                // Success Task
                val periodDataArray: List<Period>
                val jsonO: JSONObject
                try {
                    // requestData must be a JSON object whose "periods" array parses into Period.
                    // Anything else returns CODE_ERROR at once.
                    jsonO = JSONObject(requestData)
                    periodDataArray = JsonParser2.parseList(
                        Period::class.java,
                        jsonO.getJSONArray("periods").toString()
                    )
                } catch (e: Exception) {
                    // fail task
                    Logger3.e(TAG, "code illegal args")
                    resultJson = JSONObject()
                    resultJson.put("code", CODE_ERROR)
                    resultJson.put("message", "code illegal args")
                    return resultJson.toString()
                }
                for (p in periodDataArray) {
                    // A period whose start is after its end rejects the whole request; an equal
                    // start and end are accepted.
                    if (p.startTime - p.endTime > 0) {
                        // Fail task
                        Logger3.e(TAG, "period code illegal args")
                        resultJson = JSONObject()
                        resultJson.put("code", CODE_ERROR)
                        resultJson.put("message", "code illegal args")
                        return resultJson.toString()
                    }
                }

                // 这里实际上是三维
                val result: MutableList<MutableList<CardBucketResponse>> = ArrayList()
                // The outer list follows period order, and each inner list holds one entry per SIM
                // that returned data. For example, two periods and two SIMs give [[simA, simB],
                // [simA, simB]].
                for (p in periodDataArray) {
                    val detailsForMOBILE: MutableList<CardBucketResponse> = ArrayList()
                    // 遍历查询当前机器的卡 返回type和索引
                    val simStatsBucket = getSim(context)
                    if (simStatsBucket != null) {
                        for (simBucket in simStatsBucket) {
                            val details = getDetailsForMOBILE(context, p, simBucket)
                            if (details != null) detailsForMOBILE.add(details)

                        }
                    }
                    result.add(detailsForMOBILE)
                }
                // The serialized array is stored as a string in "message", so callers must parse
                // the message a second time.
                val resultTwo = JsonParser2.toJson(result)
                // success task
                val resultArray = JSONArray(resultTwo)
                resultJson = JSONObject()
                resultJson.put("code", 0)
                resultJson.put("message", resultArray.toString())
            }
        }
        return resultJson.toString()
    }

}
