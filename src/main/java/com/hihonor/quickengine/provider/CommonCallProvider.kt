/*
 * Answers string-keyed requests from other processes through ContentProvider.call, while the
 * standard query, insert, update, delete and type methods return null or zero. call() branches on
 * the method name. Some branches start a dialog activity, some read preferences or a local
 * database and reply in a Bundle, some forward the request to another app's provider, and some
 * start or wait on card install and update work. Branches that only trigger an action fall through
 * to the base-class call at the end, and every normal return is paired with the instrumentation
 * post-run hook opened at entry. Card branches reply with small integer codes, using negative
 * values for their early exits.
 */
package com.hihonor.quickengine.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.hihonor.quickengine.activity.DialogEntryActivity
import com.hihonor.quickengine.CardUpdateLock
import com.hihonor.quickengine.TaskRunnable
import com.hihonor.quickengine.BundleResults
import com.hihonor.quickengine.AppVersionUtils
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.InstallResultWaiter
import com.hihonor.quickengine.DatabaseHolder
import com.hihonor.quickengine.StringLogUtils
import com.hihonor.quickengine.MiscUtils
import com.hihonor.quickengine.CardRpkUpgradeInfo
import com.hihonor.quickengine.HaTraceIdProvider
import com.hihonor.quickengine.UpgradeInfoStore
import com.hihonor.quickengine.BundleFactory
import com.hihonor.quickengine.AppUpgradeUtils
import com.hihonor.quickengine.AgreementPrefs
import com.hihonor.quickengine.TaskDispatchRunnable
import com.hihonor.quickengine.ExecutorHolder2
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.RpkAppInfo
import com.hihonor.quickengine.WxMiniProgramLauncher
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.Utils
import com.hihonor.quickengine.AppWhiteListManager
import com.hihonor.quickengine.RpkInfoRepository
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils
import com.hihonor.quickengine.card.preinstall.PreInstallManager
import com.hihonor.quickengine.card.preinstall.PreInstallTask
import com.hihonor.quickengine.card.update.CardUpdateInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation

import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.brivirel.honorcard.card.remote.CardInstaller
import org.json.JSONObject

/**
 * Provider with no state of its own: each call() branch works on singletons, preferences or the
 * database, so concurrent binder calls share only what those objects hold.
 */
@NBSInstrumented
class CommonCallProvider : ContentProvider {
    constructor() : super()
    
    /**
     * No setup runs at creation, and the method reports false.
     */
    override fun onCreate(): Boolean {
        return false
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * Dispatches on method. A branch that returns early builds its own Bundle. A branch that only
     * starts work leaves the when block and returns whatever super.call gives for the same
     * arguments. arg is never read by any branch.
     */
    override fun call(method: String, arg: String?, bundle: Bundle?): Bundle? {
        // Opens the instrumentation span. Each return below calls sufRunMethod first so the span
        // is always closed on a normal exit.
        NBSRunnableInstrumentation.preRunMethod(this)
        Logger3.i(TAG, "call--method: $method")
        when (method) {
            "method_app_upgrade_show_dialog" -> {
                // Starts the dialog activity with mode 1. The other dialog branches use 2 and 3
                // for their own dialogs.
                DialogEntryActivity.Launcher.start(1, context!!)
            }
            "method_app_upgrade_query_info" -> {
                val context: Context = context!!
                val result = Bundle()
                // Cached flag from the upgrade store, false when never written.
                val needUpdate: Boolean =
                    UpgradeInfoStore.FACTORY.getInstance(context).preferences!!.getBoolean("is_need_update", false)
                val lastAppLocalVersion: Int =
                    UpgradeInfoStore.FACTORY.getInstance(context).preferences!!.getInt("last_app_local_version", 0)
                val appVersionCode: Int = AppVersionUtils.getVersionCode(context)
                Logger3.i("AppUpgradeUtils",
                    "checkAppVersionChanged --- lastAppLocalVersion=$lastAppLocalVersion ,appVersionCode=$appVersionCode")
                // A stored version that differs from the running one counts as a change. For
                // example, a stored 0 (the default) against a version code of 120 means changed,
                // so the first call after install or upgrade takes this path.
                val appVersionChanged: Boolean = lastAppLocalVersion != appVersionCode
                FlagLogger.logFlag("checkAppUpgradeInfoWhenAppVersionChanged --- appVersionChanged=",
                    appVersionChanged, "AppUpgradeUtils")
                if (appVersionChanged) {
                    // On a version change, the upgrade broadcast is sent with false and a
                    // background task is scheduled.
                    AppUpgradeUtils.sendAppUpgradeBroadcast(context, false)
                    // nextInt(120000) yields 0 to 119999 ms, so the task runs within two minutes.
                    // This spreads the work out instead of running it at once for every device.
                    val delayTime: Long = Random().nextInt(120000).toLong()
                    Logger3.e("AppUpgradeUtils", "checkAppUpgradeInfoWhenAppVersionChanged--delayTime: $delayTime")
                    ExecutorHolder2.Holder.INSTANCE.postDelayed(TaskRunnable(context, 6), delayTime)
                }
                var needUpdateResult = false
                // After a version change the stored need-update flag is stale. It is cleared and
                // false is reported. Otherwise the stored flag is returned as-is.
                if (appVersionChanged) {
                    UpgradeInfoStore.FACTORY.getInstance(context).preferences!!.edit().putBoolean("is_need_update", false).apply()
                } else {
                    needUpdateResult = needUpdate
                }
                Logger3.i(TAG, "call--needUpdate: $needUpdateResult")
                result.putBoolean("key_app_upgrade_need_update", needUpdateResult)
                NBSRunnableInstrumentation.sufRunMethod(this)
                return result
            }
            "method_query_service_center_policy_status" -> {
                val context: Context? = context
                Logger3.e(TAG, "queryServiceCenterPolicyStatus --- ")
                // Starts as an empty Bundle, so a failed remote call still returns a non-null
                // empty result. A successful call returns whatever the other provider sends, which
                // may be null.
                var result: Bundle? = Bundle()
                try {
                    // Forwards the query to another app's switch-status provider with an empty
                    // argument and empty extras. The reply is passed back unchanged.
                    result = context!!.contentResolver.call(
                        Uri.parse("content://com.hihonor.servicecenter.provider.SwitchStatusProvider"),
                        "querySignStatus", "", Bundle())
                } catch (e: Exception) {
                    MiscUtils.logException(e, StringBuilder("queryServiceCenterPolicyStatus e: "), TAG)
                }
                NBSRunnableInstrumentation.sufRunMethod(this)
                return result
            }
            "method_show_service_center_policy_dialog" -> {
                val context: Context = context!!
                Logger3.e(TAG, "showServiceCenterPolicyDialog --- ")
                DialogEntryActivity.Launcher.start(2, context)
            }
            "method_query_hiboard_policy_status" -> {
                val context: Context? = context
                Logger3.e(TAG, "queryHiboardPolicyStatus --- ")
                var result: Bundle? = Bundle()
                try {
                    // Same forwarding pattern as the service-center query, against a different
                    // provider and method name.
                    result = context!!.contentResolver.call(
                        Uri.parse("content://com.hihonor.hiboard.provider.SwitchStatusProvider"),
                        "getAgreementSwitch", "", Bundle())
                } catch (e: Exception) {
                    MiscUtils.logException(e, StringBuilder("queryHiboardPolicyStatus e: "), TAG)
                }
                NBSRunnableInstrumentation.sufRunMethod(this)
                return result
            }
            "method_show_hiboard_policy_dialog" -> {
                val context: Context = context!!
                Logger3.e(TAG, "showHiboardPolicyDialog --- ")
                DialogEntryActivity.Launcher.start(3, context)
            }
            "getTraceId" -> {
                Logger3.e(TAG, "getTraceId --- ")
                val result = Bundle()
                val traceIdProvider: HaTraceIdProvider =
                    synchronized(HaTraceIdProvider::class.java) { HaTraceIdProvider.Holder.INSTANCE }
                // The trace id may be null, and a null is written into the reply as-is.
                val traceId: String? = traceIdProvider.getHaTraceId()
                result.putString("traceId", traceId)
                Logger3.i(TAG, "getTraceId --- $traceId")
                NBSRunnableInstrumentation.sufRunMethod(this)
                return result
            }
            "record_log" -> {
                Logger3.e(TAG, "record_log")
                // Logging is handed to a worker executor so the binder thread is not blocked. The
                // branch then falls through to super.call.
                AppExecutors.Work.executor.execute(TaskDispatchRunnable(bundle!!, 6))
            }
            "method_get_shared_preference" -> {
                val result = Bundle()
                var resultStr = ""
                // With null extras the reply carries an empty string. Otherwise the "name" extra
                // is used as the preference key, with "" as its default.
                if (bundle != null) {
                    val name: String? = bundle.getString("name")
                    Logger3.i(TAG, "name $name")
                    resultStr = SharedPreferenceUtils.getString(context!!, name, "") //查询key的值
                }
                result.putString("resultString", resultStr)
                NBSRunnableInstrumentation.sufRunMethod(this)
                return result
            }
            "method_router_wx_mini_program" -> {
                val result = Bundle()
                // Stays 1 when extras are null, userName is empty or there is no context. In all
                // other cases it takes the launcher's return code.
                var routeResult: Int = 1
                if (bundle != null) {
                    val pkg: String? = bundle.getString("pkg")
                    val userName: String? = bundle.getString("userName")
                    val path: String? = bundle.getString("path")
                    // hasType and type go to the launcher together. type defaults to 0 when
                    // absent.
                    val hasType: Boolean = bundle.getBoolean("hasType")
                    val type: Int = bundle.getInt("type", 0)
                    Logger3.i(TAG, "launch userName is $userName")
                    Logger3.e(TAG, "path is $path,type is $type,pkg is $pkg,hasType is $hasType")
                    if (!TextUtils.isEmpty(userName) && context != null) {
                        routeResult = WxMiniProgramLauncher.launchWithWxApi(context!!, userName!!, path, hasType, type)
                    }
                    Logger3.e(TAG, "launch wx mini pkg is $pkg,code is $routeResult")
                }
                result.putInt("result", routeResult)
                NBSRunnableInstrumentation.sufRunMethod(this)
                return result
            }
            "method_preload_cards" -> {
                getCallingPackage()
                Logger3.i(TAG, "preInstallCards()")
                // Result codes for this branch: -1 for missing extras or an empty list string, -2
                // for JSON that fails to parse, -4 for an empty parsed list, -3 for more than 20
                // entries, and 1 once the tasks are queued.
                if (bundle == null) {
                    Logger3.e(TAG, "preInstallCards(): extras null!")
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-1)
                }
                val pkgList: String? = bundle.getString("pkgList")
                if (TextUtils.isEmpty(pkgList)) {
                    Logger3.e(TAG, "preInstallCards(): pkgList empty!")
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-1)
                }
                Utils.logDebug("preInstallCards()| pkgList: ", pkgList, TAG)
                val list: ArrayList<PreInstallTask?>
                try {
                    list = JsonParser2.parseList(PreInstallTask::class.java, pkgList)
                } catch (e: Exception) {
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-2)
                }
                if (list.size == 0) {
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-4)
                }
                // Caps a single request at 20 tasks. For example, a list of 21 is rejected whole,
                // and none of it is queued.
                if (list.size > 20) {
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-3)
                }
                val preInstallManager: PreInstallManager = PreInstallManager.getInstance()
                // Queuing returns at once, so code 1 means the tasks were accepted, not that they
                // were installed.
                preInstallManager.addPreInstallList(list)
                NBSRunnableInstrumentation.sufRunMethod(this)
                return BundleResults.of(1)
            }
            "method_check_card_install" -> {
                Logger3.i(TAG, "checkCardInstall()")
                if (bundle == null) {
                    Logger3.e(TAG, "checkCardInstall(): extras null!")
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-1)
                }
                val pkg: String? = bundle.getString("pkg")
                if (TextUtils.isEmpty(pkg)) {
                    Logger3.e(TAG, "checkCardInstall(): pkg empty!")
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-1)
                }
                Logger3.e(TAG, "checkCardInstall()| pkg: $pkg")
                // Looks up the whitelist cache entry for the package.
                val info: RpkAppInfo? =
                    AppWhiteListManager.getInstance(context).getCache(pkg).getAppInfo(true)
                // Counts as installed only when the cached info names the same package. Null info
                // or a different name leads to an install.
                if (info != null && pkg == info.packageName) {
                    Logger3.e(TAG, "checkCardInstall(): card installed!")
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(0)
                }
                val startTime: Long = System.currentTimeMillis()
                // The one-element array lets the waiter callback hand a code back to this thread.
                // -999 marks that nothing was written yet.
                val resultCodeHolder: IntArray = intArrayOf(-999)
                val countDownLatch = CountDownLatch(1)
                // Starts the install asynchronously. The latch is counted down through the waiter
                // so this binder thread can block below until a result arrives or time runs out.
                CardInstaller.Holder.INSTANCE.installVersion(pkg, 0, 1, 6, InstallResultWaiter(resultCodeHolder, countDownLatch))
                try {
                    // Waits for the caller's overTimeMillis, 10000 by default, capped at 30000.
                    // For example, a request for 45000 waits 30000.
                    val resultOverTimeMillis: Long = Math.min(bundle.getLong("overTimeMillis", 10000L), 30000L)
                    Logger3.e(TAG, "checkCardInstall()| countDownLatch overTimeMillis: $resultOverTimeMillis")
                    // The return value of await is not checked. On timeout the reply carries
                    // whatever the holder contains at that moment, -999 if the callback never
                    // wrote it.
                    countDownLatch.await(resultOverTimeMillis, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-2)
                }
                Logger3.i(TAG, "checkCardInstall()| preload cost: "
                    + (System.currentTimeMillis() - startTime))
                NBSRunnableInstrumentation.sufRunMethod(this)
                return BundleResults.of(resultCodeHolder[0])
            }
            "method_remove_card_tag" -> {
                val context: Context = context!!
                Logger3.i("Card.CardUpdateUtil", "checkCardInstall()")
                if (bundle == null) {
                    Logger3.e("Card.CardUpdateUtil", "removeCardTag(): extras null!")
                } else {
                    val pkgName: String? = bundle.getString("key_package_name")
                    if (TextUtils.isEmpty(pkgName)) {
                        Logger3.e("Card.CardUpdateUtil", "removeCardTag(): pkg empty!")
                    } else {
                        Utils.logDebug("removeCardTag()| pkg: ", pkgName, "Card.CardUpdateUtil")
                    }
                    // DAO access is wrapped in a lock on the repository singleton, the same
                    // monitor used by the update-check branch below, so these deletes and that
                    // branch's reads and inserts do not interleave.
                    val rpkInfoManager: RpkInfoRepository = RpkInfoRepository.getInstance()
                    // The delete runs whether or not the package name was empty. The empty check
                    // above only changes what is logged.
                    synchronized(rpkInfoManager) { DatabaseHolder.getDatabase(context).getCardRpkUpgradeDao().deleteUpgradeInfo(pkgName) }
                }
            }
            "method_check_has_new_version" -> {
                getCallingPackage()
                Logger3.i(TAG, "checkHasNewVersion()")
                // Result codes: -1 for missing extras or empty package info, -2 for a parse or
                // JSON failure, -3 when throttled. Otherwise the stored hasNewVersion value is
                // returned, or -1 when the parsed package name is empty or the check switch is
                // "V1".
                if (bundle == null) {
                    Logger3.e(TAG, "checkHasNewVersion(): extras null!")
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-1)
                }
                val packageInfo: String? = bundle.getString("key_package_info")
                if (TextUtils.isEmpty(packageInfo)) {
                    Logger3.e(TAG, "checkHasNewVersion(): packageInfo empty!")
                    NBSRunnableInstrumentation.sufRunMethod(this)
                    return BundleResults.of(-1)
                }
                Logger3.e(TAG, "checkHasNewVersion()| packageInfo: $packageInfo")
                val context: Context? = context
                var result: Int = -1
                // The class lock makes the read-modify-write of the throttle map atomic, so two
                // calls for the same package cannot both pass the interval check.
                synchronized(CardUpdateLock::class.java) {
                    // run gives return@run a target that leaves only this block. The result code
                    // set inside is then wrapped below under the same exit path.
                    run {
                        val info2: CardUpdateInfo
                        try {
                            info2 = JsonParser2.parseObject(CardUpdateInfo::class.java, packageInfo)
                            // Throttling applies only when the request sets needTime. Without it
                            // every call goes straight to the database lookup.
                            if (info2.needTime) {
                                val jsonStr: String? = SharedPreferenceUtils.getString(
                                    context,
                                    "key_lite_card_update_list",
                                    "{}"
                                )
                                // The preference holds a JSON object keyed by package name, each
                                // value shaped like {"time": millis}. A null string is treated as
                                // an empty map.
                                val updateLimitArray = JSONObject(jsonStr ?: "{}")
                                if (updateLimitArray.has(info2.packageName)) {
                                    val updateLimit: JSONObject = updateLimitArray.getJSONObject(info2.packageName)
                                    // Calls less than 3600000 ms (one hour) apart are refused with
                                    // -3. For example, a previous check 20 minutes ago is refused,
                                    // while one 61 minutes ago passes. optLong returns 0 for a
                                    // missing time, so such an entry always passes.
                                    if (System.currentTimeMillis() - updateLimit.optLong("time") < 3600000L) {
                                        Logger3.i("Card.CardUpdateUtil",
                                            "lite card check-interval-time less than default-interval-time")
                                        result = -3
                                        return@run
                                    }
                                    // The timestamp is refreshed only when the check passes, so
                                    // refused calls do not push the one-hour window forward.
                                    updateLimit.put("time", System.currentTimeMillis())
                                } else {
                                    val newVal = JSONObject()
                                    newVal.put("time", System.currentTimeMillis())
                                    updateLimitArray.put(info2.packageName, newVal)
                                }
                                // Written back before the database step, so the time is recorded
                                // even if the later lookup finds nothing new.
                                SharedPreferenceUtils.putString(
                                    context,
                                    "key_lite_card_update_list",
                                    updateLimitArray.toString()
                                )
                            }
                        } catch (e: Exception) {
                            // Covers parse errors and JSON errors, including errors while writing
                            // the throttle map. No database work follows.
                            result = -2
                            return@run
                        }
                        val pkg: String? = info2.packageName
                        if (TextUtils.isEmpty(pkg)) {
                            Logger3.e("Card.CardUpdateUtil", "update(msg) | pkg empty!")
                        } else if (SharedPreferenceUtils.getString(
                                context, "check_all_card_rpks_switch", "V2") == "V1") {
                            Logger3.w("Card.CardUpdateUtil", "checkAllCardRpksSwitch is close")
                        } else {
                            val localVersionCode: Int = info2.versionCode
                            val rpkInfoManager: RpkInfoRepository = RpkInfoRepository.getInstance()
                            var rpkInfoInDB: CardRpkUpgradeInfo? = synchronized(rpkInfoManager) {
                                DatabaseHolder.getDatabase(context!!).getCardRpkUpgradeDao().getUpgradeInfo(pkg)
                            }
                            if (rpkInfoInDB != null) {
                                Logger3.e("Card.CardUpdateUtil", "CardRpkUpgradeInfo=" + rpkInfoInDB.toString())
                            }
                            // An unseen package gets a new row with hasNewVersion 0, its reported
                            // version code and a zero check time. It therefore reports 0 on this
                            // first call.
                            if (null == rpkInfoInDB) {
                                Logger3.i("Card.CardUpdateUtil", "null == rpkUpgradeInfo, packageName: $pkg")
                                rpkInfoInDB = CardRpkUpgradeInfo()
                                rpkInfoInDB.packageName = pkg!!
                                rpkInfoInDB.hasNewVersion = 0
                                rpkInfoInDB.curVersionCode = localVersionCode
                                rpkInfoInDB.checkVersionTime = 0L
                                synchronized(rpkInfoManager) { DatabaseHolder.getDatabase(context!!).getCardRpkUpgradeDao().insertOrReplace(rpkInfoInDB) }
                            }
                            Logger3.e("Card.CardUpdateUtil", "CardRpkUpgradeInfo=" + rpkInfoInDB.toString())
                            // Reports the stored flag as-is. This branch does not contact any
                            // server, so the value is only as fresh as the last writer of that
                            // row.
                            result = rpkInfoInDB.hasNewVersion
                        }
                    }
                }
                // This branch replies under the key "resultCode", built by BundleFactory rather
                // than BundleResults.
                val resultCode: Bundle = BundleFactory.create("resultCode", result)
                StringLogUtils.logErrorWithCode("makeResult resultCode : ", result, "Card.CardUpdateUtil")
                NBSRunnableInstrumentation.sufRunMethod(this)
                return resultCode
            }
            "method_need_update_pravicy_agreement" -> {
                val result = Bundle()
                val context: Context? = context
                // Double-checked lazy creation of the shared AgreementPrefs. The second null check
                // inside the lock stops two threads from both creating an instance.
                if (AgreementPrefs.instance == null) {
                    synchronized(AgreementPrefs::class.java) {
                        if (AgreementPrefs.instance == null) {
                            AgreementPrefs.instance = AgreementPrefs(context)
                        }
                    }
                }
                val userPravicyAgreementVersion: Int =
                    AgreementPrefs.instance!!.preferences.getInt("user_pravicy_agreement_version", 1)
                var needUpdate = true
                // A stored version of 4 or more means no update is needed. With nothing stored the
                // default of 1 applies, so a device that never recorded a version reports true.
                if (userPravicyAgreementVersion >= 4) {
                    needUpdate = false
                }
                Logger3.i(TAG, "call--needUpdate: $needUpdate")
                result.putBoolean("key_need_update", needUpdate)
                NBSRunnableInstrumentation.sufRunMethod(this)
                return result
            }
            else -> {}
        }
        // Reached by branches that only trigger work and by unknown method names. The framework's
        // ContentProvider.call returns null by default.
        val result: Bundle? = super.call(method, arg, bundle)
        NBSRunnableInstrumentation.sufRunMethod(this)
        return result
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0

        private const val TAG = "CommonCallProvider"
    }
}
