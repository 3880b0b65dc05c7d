/*
 * Answers a quick-app request for per-app network usage. getDetails first requires the calling
 * package to appear in a JSON whitelist read through SharedPreferenceUtils, then parses the
 * "periods" parameter. For each period it queries one Wi-Fi summary and one mobile summary per
 * active subscription. getNetworkStatsDetail turns each summary into a BucketResponse: it walks
 * the buckets, folds buckets with the same uid together and resolves each uid to a package and
 * label. The per-period lists are serialized, in request order, into a JSONArray Response, and a
 * query that fails drops only its own entry.
 */
package org.brivirel.features.networkStats

import android.annotation.SuppressLint
import android.app.Activity
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.hihonor.quickengine.ActionRequest
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils

import org.brivirel.bridge.Response
import org.json.JSONArray

object NetworkStatsUtil {
  private var TAG = "NetworkStatsUtil"
  const val CODE_NO_PERMISSION = 201
  const val CODE_ILLEGAL_ARGS = 202
  const val KEY_PHONE_STATE_WHITE_LIST = "phoneStateWhitelist"


  /**
   * Each inner list holds one period's responses, so the resulting array lines up with the
   * requested periods.
   */
  private fun makeResult(lists: List<ArrayList<BucketResponse>>): Response {
    val jsonArray = JSONArray(JsonParser2.toJson(lists))
    val response = Response(jsonArray)
    Logger3.info(TAG, response.toString())
    return response
  }


  /**
   * Returns true only when the stored JSON array contains an element equal to packageName; an
   * absent or empty stored string, an empty array or no match all give false.
   */
  fun checkWhitelist(context: Context, packageName: String): Boolean {
    val whiteListStr = SharedPreferenceUtils.getStringFromProvider(context, KEY_PHONE_STATE_WHITE_LIST)
    if (TextUtils.isEmpty(whiteListStr)) {
      return false
    }
    val json = JSONArray(whiteListStr)
    if (json.length() == 0) return false
    val len = json.length()
    for (i in 0 until len) {
      // json[i] is typed Any, so only string elements can equal the package name.
      if (json[i] == packageName) {
        return true
      }
    }
    return false
  }


  @SuppressLint("WrongConstant")
  fun getDetails(request: ActionRequest): Response {
    val activity = request.nativeInterface.activity
    val packageName = request.hapEngine.getPackage()

    // 判断rpk包名是否在白名单中，不在的话直接返回权限拒绝
    if (!checkWhitelist(activity, packageName)) {
      return Response(CODE_NO_PERMISSION, "no permission access")
    }

    val arrayList = ArrayList<ArrayList<BucketResponse>>()

    // Any failure to read "periods" or convert it into Period objects ends the request with
    // CODE_ILLEGAL_ARGS before any statistics are queried.
    val periods: List<Period> =
      try {
        val json = request.jsonParams
        val periodsStr = json.getJSONArray("periods").toString()
        JsonParser2.gsonToList(Period::class.java, periodsStr)
      } catch (e: Exception) {
        return Response(CODE_ILLEGAL_ARGS, "code illegal args")
      }

    // Wi-Fi is added first, then SIMs in subscription order, so with two SIMs a period yields
    // types "0", "1" and "2", minus any whose query returned null.
    for (period in periods) {
      val bucketList = ArrayList<BucketResponse>()
      getDetailsForWifi(activity, period)?.let {
        bucketList.add(it)
      }
      // If getSim returns null, the period still gets its Wi-Fi entry but no mobile ones.
      getSim(activity)?.let {
        for ((index, subscriberId) in it.withIndex()) {
          getDetailsForMOBILE(activity, period, subscriberId, index)?.let {
            bucketList.add(it)
          }
        }
      }
      arrayList.add(bucketList)
    }
    return makeResult(arrayList)
  }


  /**
   * index is the subscription's position in getSim's list; type becomes index + 1 so that "0"
   * stays reserved for Wi-Fi.
   */
  fun getDetailsForMOBILE(
    activity: Activity,
    period: Period,
    subscriberId: String,
    index: Int
  ): BucketResponse? {
    val mSystemManager = activity.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

    val mNetworkStats = try {
      mSystemManager.querySummary(
        ConnectivityManager.TYPE_MOBILE,
        subscriberId,
        period.startTime,
        period.endTime
      )
    } catch (e: Exception) {
      Logger3.error(TAG, "mobile networkStats Exception")
      Logger3.debug(TAG, e.toString())
      return null
    }
    if (mNetworkStats == null) {
      Logger3.info(TAG, "networkStats is null")
      return null
    }
    // The finally block closes the NetworkStats even if reading it throws; type and period are set
    // afterwards because getNetworkStatsDetail does not set them.
    return (try { getNetworkStatsDetail(activity, mNetworkStats) } finally { mNetworkStats.close() }).apply {
      type = (index + 1).toString()
      this.period = period

    }
  }


  fun getDetailsForWifi(activity: Activity, period: Period): BucketResponse? {
    val mSystemManager = activity.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
    // Wi-Fi is queried with a null subscriber id, unlike the mobile query.
    val mNetworkStats = try {
      mSystemManager.querySummary(
        ConnectivityManager.TYPE_WIFI,
        null,
        period.startTime,
        period.endTime
      )
    } catch (e: Exception) {
      Logger3.error(TAG, "wifi networkStats Exception")
      Logger3.debug(TAG, e.toString())
      return null
    }

    if (mNetworkStats == null) {
      Logger3.info(TAG, "networkStats is null")
      return null
    }
    return (try { getNetworkStatsDetail(activity, mNetworkStats) } finally { mNetworkStats.close() }).apply {
      type = "0"
      this.period = period
    }

  }


  /**
   * Reads networkStats from its current position to the end and does not close it, so callers must
   * close it. The totals count every bucket, including ones whose app lookup later fails.
   */
  fun getNetworkStatsDetail(
    activity: Activity,
    networkStats: NetworkStats
  ): BucketResponse {
    val bucketList = ArrayList<NetworkBucket>()
    var summaryTotal: Long = 0
    var summaryRxTotal: Long = 0
    var summaryTxTotal: Long = 0
    val bucketResponse = BucketResponse()

    while (networkStats.hasNextBucket()) {
      val bucket = NetworkStats.Bucket()
      networkStats.getNextBucket(bucket)
      val networkBucket = NetworkBucket(bucket)
      summaryTxTotal += networkBucket.mTxBytes
      summaryRxTotal += networkBucket.mRxBytes
      summaryTotal += networkBucket.mTxBytes + networkBucket.mRxBytes
      // buckets of the same uid are merged into one entry
      if (bucketList.isNullOrEmpty()) {
        bucketList.add(networkBucket)
      } else {
        bucketList.apply {
          for (temp in this) {
            if (temp.mUid == networkBucket.mUid) {
              temp.merge(networkBucket)
              // return@apply leaves only the apply block and skips the add below. For example,
              // buckets for uid 1000, then 2000, then 1000 give two entries, with the third merged
              // into the first, while the totals still sum all three.
              return@apply
            }
          }
          bucketList.add(networkBucket)
        }
      }
    }
    Logger3.debug(TAG, "arrayList size  " + bucketList.size)

    Logger3.debug(
      TAG,
      "summaryTotal = $summaryTotal  summaryRxTotal=  $summaryRxTotal  summaryTxTotal=   $summaryTxTotal"
    )
    bucketResponse.apply {
      this.totalRxBytes = summaryRxTotal
      this.totalTxBytes = summaryTxTotal
    }
    // A uid with no packages gets empty package and app names, and a uid shared by several
    // packages is reported under the first one only.
    val appStatsList = ArrayList<AppStats>()
    for (bucket in bucketList) {
      try {
        val stats = AppStats()
        val packages = activity.packageManager.getPackagesForUid(bucket.mUid)
        if (packages == null) {
          stats.apply {
            packageName = ""
            appName = ""
          }
        } else {
          val applicationInfo = activity.packageManager.getApplicationInfo(packages[0], 0)

          stats.apply {
            packageName = applicationInfo.packageName
            appName = applicationInfo.loadLabel(activity.packageManager).toString()
          }

        }
        stats.apply {
          // appIcon carries the uid as a string, not an image.
          appIcon = bucket.mUid.toString()
          txBytes = bucket.mTxBytes.toString()
          rxBytes = bucket.mRxBytes.toString()
        }
        appStatsList.add(stats)
        Logger3.debug(TAG, stats.toString())
      } catch (e: Exception) {
        Logger3.error(TAG, "getNetworkStatsDetail Exception")
        Logger3.debug(TAG, e.toString())
      }

    }
    bucketResponse.appStatsList = appStatsList as ArrayList<AppStats>
    return bucketResponse
  }


  /**
   * Returns subscriber ids in the order of activeSubscriptionInfoList, or null if any single id
   * cannot be read, so one failing SIM removes all mobile entries.
   */
  fun getSim(context: Context): ArrayList<String>? {

    try {
      val mSubscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
      val mTelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      val infoArrayList = mSubscriptionManager.activeSubscriptionInfoList
      val subscriberIdList = ArrayList<String>()

      // A null subscription list throws here and is caught below, which yields null.
      for (info in infoArrayList!!) {
        val id = info.subscriptionId
        try {
          // getSubscriberId(int) is not public API, so it is called via reflection
          val telecomClass = Class.forName("android.telephony.TelephonyManager")
          val getSubscriberIdMethod =
            telecomClass.getMethod("getSubscriberId", Int::class.javaPrimitiveType)
          val subscriberId = getSubscriberIdMethod.invoke(mTelephonyManager, id) as String
          Logger3.debug(TAG, "subscriberId2 read for subscription $id")
          subscriberIdList.add(subscriberId)
        } catch (e: Exception) {
          Logger3.error(TAG, "occurs exception")
          Logger3.debug(TAG, e.toString())
          return null
        }
      }
      return subscriberIdList

    } catch (e: Exception) {
      Logger3.error(TAG, "occurs exception")
      Logger3.debug(TAG, e.toString())
      return null

    }


  }


}
