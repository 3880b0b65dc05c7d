/*
 * Builds the OAID data for mini games. It first checks whether intelligent recommendation is
 * allowed and fetches an OaidResult through HonorOaidUtils only in that case. It then packs the
 * Huawei and Honor OAIDs and a fresh random traceId into a map or JSON string. The context comes
 * from setContext in the main process and from the mini game loader in any other process;
 * isMainProcess makes that choice once per process. The switch check asks HiBoard before the
 * service center, and each prefers a global-database status over a client-side check. Negative
 * outcomes are reported through MiscUtils3 with the numbers from OaidStatusCode.
 */
package com.hihonor.quickengine.ext.qqminigame.util

import android.annotation.SuppressLint
import android.content.Context
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.HiBoardRecommendHelper
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils3
import com.hihonor.quickengine.OaidResult
import com.hihonor.quickengine.ProcessChecker
import com.hihonor.quickengine.ServiceCenterRecommendHelper
import com.hihonor.quickengine.common.remote.RecommendStatus
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory
import java.util.UUID

/**
 * The suppressed lint warning concerns mContext, a Context held in this process-wide singleton.
 */
@SuppressLint("StaticFieldLeak")
internal object OaidUtil {
    /**
     * 荣耀OaidKey
     */
    const val HN_OAID = "hnOaid"

    /**
     * Oaid参数
     */
    const val OAID = "oaid"

    /**
     * Oaid参数
     */
    const val TRACE_ID = "traceId"

    /**
     * TAG
     */
    const val TAG = "QQMiniGame.OaidUtil"


    const val MAIN_PROCESS = "com.hihonor.quickengine"

    /**
     * Computed once, when the object is first loaded, so every later call in the same process
     * takes the same branch.
     */
    val isMainProcess: Boolean = MAIN_PROCESS == ProcessChecker.currentProcessName()
    /**
     * 上下文
     */
    private var mContext: Context? = null


    /**
     * 从OaidResult中取荣耀oaid，获取失败时返回空串
     */
    fun getHnOaid(oaid: OaidResult): String {
        // A failed result or a null hnOaid both give "", so callers never get null.
        return if (oaid.isSuccess()) oaid.hnOaid ?: "" else ""
    }

    /**
     * 从OaidResult中取华为oaid，获取失败时返回空串
     */
    fun getHwOaid(oaid: OaidResult): String {
        return if (oaid.isSuccess()) oaid.hwOaid ?: "" else ""
    }


    /**
     * 获取上报用的OaidResult，不校验智能推荐开关
     */
    fun getHonorOaidForReport(): OaidResult? {
        // Unlike getHonorOaid, this skips the recommendation switch and sends no status report.
        var oaidResult: OaidResult? = null

        if (isMainProcess) {
            Logger3.log(tag = TAG, msg = "getHonorOaidForReport() on MainProcess")
            // mContext stays null until setContext runs, and it is passed to HonorOaidUtils as it
            // is.
            oaidResult = HonorOaidUtils.getOaidResult(mContext, TAG)
        } else {
            Logger3.log(TAG, "getHonorOaidForReport() on Sub:MiniGameProcess")
            oaidResult = HonorOaidUtils.getOaidResult(AppLoaderFactory.g().context, TAG)
        }
        return oaidResult
    }

    /**
     * 智能推荐开关打开时获取OaidResult，否则返回null
     */
    fun getHonorOaid(): OaidResult? {
        // Starts false, so a missing context skips the fetch and returns null without any status
        // report.
        var canGetOaid: Boolean = false;
        var oaidResult: OaidResult? = null
        if (isMainProcess) {
            Logger3.log(TAG, "getHonorOaid() on MainProcess")
            //1.主进程，走荣耀oaid查询
            if (mContext != null) {
                // The switch check itself may send a 2001 to 2005 report before any OAID is
                // fetched.
                canGetOaid = isIntelligenceRecommendEnable(mContext)
            }

            if (canGetOaid) {
                oaidResult = HonorOaidUtils.getOaidResult(mContext, TAG)
            }


        } else {
            Logger3.log(TAG, "getHonorOaid() on Sub:MiniGameProcess")
            //2.非主进程，走荣耀oaid查询
            val context = AppLoaderFactory.g().context
            if (context != null) {
                canGetOaid = isIntelligenceRecommendEnable(context)
            }
            if (canGetOaid) {
                oaidResult = HonorOaidUtils.getOaidResult(context, TAG)
            }



        }

        return oaidResult
    }


    /**
     * 获取OaidMap
     */
    fun getOaidMap(): Map<String, String> {
        var hwoaid: String = ""
        var hnoaid: String = ""


        // A null result here covers a closed switch, an unsupported device and a missing context
        // alike; all of them leave both ids as "".
        val honorOaid = getHonorOaid()
        hwoaid =
            if (honorOaid != null && honorOaid.isSuccess()) honorOaid.hwOaid ?: "" else ""
        hnoaid =
            if (honorOaid != null && honorOaid.isSuccess()) honorOaid.hnOaid ?: "" else ""

        // A new random UUID is made on every call, so no two maps share a traceId.
        val traceId = UUID.randomUUID().toString()
        Logger3.log(tag = TAG, msg = "get traceId:$traceId")

        // mapOf keeps insertion order, so a closed switch gives {oaid="", hnOaid="",
        // traceId=<uuid>} with the keys in this order.
        val oaidMap = mapOf(OAID to hwoaid, HN_OAID to hnoaid, TRACE_ID to traceId)


        // One non-empty id is enough for code 0. When the switch is closed, code 1002 follows the
        // 200x code already reported, so one call sends two reports.
        if (hnoaid.isNotEmpty() || hwoaid.isNotEmpty()) {
            MiscUtils3.reportOaid(statusCode = 0, manager = QQMiniGameStatisticsManager)
        } else {
            //OAID_ERROR_EMPTY = 1002
            MiscUtils3.reportOaid(
                statusCode = 1002,
                manager = QQMiniGameStatisticsManager
            )
        }
        // The raw OAID values are written to the log here.
        Logger3.log(tag = TAG, msg = "oaidMap:$oaidMap---hnOaid：$hnoaid----hwOaid:$hwoaid")
        return oaidMap
    }


    /**
     * 获取OaidMap的JsonString
     */
    fun getHonorOaidJson(): String {
        // For example, a closed switch serializes to {"oaid":"","hnOaid":"","traceId":"<uuid>"}.
        return GsonUtil.toJson(OaidUtil.getOaidMap())
    }


    /**
     * 智能推荐开关打开时获取OaidResult，否则返回null
     *
     * @param context 上下文
     * @return OaidResult，oaid结果
     */
    private fun getHonorOaid(context: Context?): OaidResult? {
        // This has the same switch-then-fetch logic as the public overload, but takes the context
        // from its caller instead of choosing it by process.
        var canGetOaid: Boolean = false;
        var oaidResult: OaidResult? = null
        if (context != null) {
            canGetOaid = isIntelligenceRecommendEnable(context)
        }

        if (canGetOaid) {
            oaidResult = HonorOaidUtils.getOaidResult(context, TAG)
        }

        return oaidResult
    }


    /**
     * 判断智能推荐开关 默认关关
     */
    private fun isIntelligenceRecommendEnable(context: Context?): Boolean {
        // A null context returns false without sending the 2001 report.
        context ?: return false
        var recommendEnable = false
        //支持荣耀桌面
        if (HiBoardRecommendHelper.isSupported(context)) {
            recommendEnable = getHiBoardRemmendEnable(context)
        }//支持服务中心
        else if (ServiceCenterRecommendHelper.isSupported(context)) {
            recommendEnable = getServiceCenterRemmendEnable(context)
        } else {
            // Only when neither host is supported is 2001 reported, and the result stays false.
            Logger3.log(tag = TAG, msg = "isIntelligenceRecommendEnable() | ServiceCenterVersion not support!")
            //OAID_NOT_SUPPORT = 2001
            MiscUtils3.reportOaid(statusCode = 2001,manager = QQMiniGameStatisticsManager)
        }
        return recommendEnable
    }


    private fun getServiceCenterRemmendEnable(context: Context): Boolean {
        var serviceCenterEnable: Boolean = false
        //优先走全局开关权限的查询
        serviceCenterEnable = when (val globalDBSsc =
                ServiceCenterRecommendHelper.getStatus(context)) {
            null -> {
                //走客户端上的智能推荐SDK查询
                val serviceCenterRemmendEnable =
                        ServiceCenterRecommendHelper.checkRecommendation(context)
                FlagLogger.logBoolean(
                        msg = "getServiceCenterRemmendEnable() | fetch from ServiceCenter: ",
                        o = serviceCenterRemmendEnable,
                        logTag = TAG
                )

                // A false from the client-side check is reported as 2003.
                if (!serviceCenterRemmendEnable) {
                    //OAID_SWITCH_CLOSE_SERVICE_CENTER = 2003
                    MiscUtils3.reportOaid(statusCode = 2003,manager = QQMiniGameStatisticsManager)
                }

                serviceCenterRemmendEnable
            }
            else -> {
                //globalDBSscStatus 非null，走全局开关权限的查询
                Logger3.log(
                        tag = TAG,
                        msg = "getServiceCenterRemmendEnable() | fetch from global db | status: ${globalDBSsc}"
                )
                // Only AGREE enables the fetch; any other non-null status gives false.
                val enable = when (globalDBSsc) {
                    RecommendStatus.AGREE -> true
                    else -> false
                }

                // Every non-AGREE global status is reported as 2002.
                if (globalDBSsc != RecommendStatus.AGREE) {
                    //OAID_SWITCH_CLOSE_GLOBAL_DB_SERVICE_CENTER = 2002
                    MiscUtils3.reportOaid(statusCode =  2002,manager = QQMiniGameStatisticsManager )
                }
                enable
            }
        }
        return serviceCenterEnable
    }


    private fun getHiBoardRemmendEnable(context: Context): Boolean {
        var hiboardEnable: Boolean = false
        //优先走全局开关权限的查询
        val globalDbHbStatus = HiBoardRecommendHelper.getStatus(context)
        // This mirrors the service center logic, with codes 2005 for the client-side check and
        // 2004 for the global database.
        hiboardEnable = when (globalDbHbStatus) {
            null -> {
                //走客户端上的智能推荐SDK查询
                val hiboardRemmendEnable = HiBoardRecommendHelper.checkRecommendation(context)
                FlagLogger.logBoolean(
                        msg = "getHiBoardRemmendEnable() | fetch from HiBoard: ",
                        o = hiboardRemmendEnable,
                        logTag = TAG
                )

                if (!hiboardRemmendEnable) {
                    //OAID_SWITCH_CLOSE_HIBOARD = 2005
                    MiscUtils3.reportOaid(statusCode = 2005,manager = QQMiniGameStatisticsManager)
                }

                hiboardRemmendEnable
            }
            else -> {
                //globalDBSscStatus 非null，走全局开关权限的查询
                Logger3.log(
                        tag = TAG,
                        msg = "getHiBoardRemmendEnable() | fetch from global db | status: ${globalDbHbStatus}"
                )
                // As with the service center, only AGREE counts as enabled.
                val enable = when (globalDbHbStatus) {
                    RecommendStatus.AGREE -> true
                    else -> false
                }

                if (globalDbHbStatus != RecommendStatus.AGREE) {
                    //OAID_SWITCH_CLOSE_GLOBAL_DB_HIBOARD = 2004
                    MiscUtils3.reportOaid(statusCode =  2004,manager = QQMiniGameStatisticsManager )
                }
                enable
            }
        }
        return hiboardEnable
    }


    /**
     * Must run before main-process OAID calls, or they see a null context. A later call replaces
     * the stored context, and passing null clears it.
     */
    fun setContext(context: Context?) {
        mContext = context
    }
}
