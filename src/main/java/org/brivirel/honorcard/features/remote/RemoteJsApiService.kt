/*
 * Receives IPC Messages from card processes and dispatches them by msg.what to request handlers.
 * The handlers cover OAID lookups behind privacy, recommendation, account and allow-list checks,
 * package and token lookups, promotion ad actions, download-install client calls, media and dialog
 * activity launches, and network and traffic queries. Most handlers read their arguments from a
 * Bundle in msg.obj and answer through msg.replyTo with a Message of what 11, carrying a
 * resultCode or a data field. The three OAID handlers fill their reply Bundle through getOaid and
 * send it with sendResult. Handlers that answer later, or through an activity, first copy the
 * incoming Message so that their callbacks and intents hold their own copy instead of the incoming
 * one.
 */
package org.brivirel.honorcard.features.remote

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.ad.oaid.model.OaidTransitional
import com.hihonor.dlinstall.ability.syncapp.AdAppReport
import com.hihonor.hos.api.global.HosGlobal
import com.hihonor.hos.api.operation.views.model.ExposureData
import com.hihonor.quickengine.AppDownOrRecallCallback
import com.hihonor.quickengine.AccountStatus
import com.hihonor.quickengine.BusinessPromotionAdLoader
import com.hihonor.quickengine.BusinessPromotionAdUtil
import com.hihonor.quickengine.CallbackDispatcher
import com.hihonor.quickengine.CallbackDispatcher2
import com.hihonor.quickengine.CardOaidUtils
import com.hihonor.quickengine.CardResultBuilder
import com.hihonor.quickengine.CheckCallSupportCallback
import com.hihonor.quickengine.HiBoardRecommendHelper
import com.hihonor.quickengine.HonorDownloadManager
import com.hihonor.quickengine.HonorUpdaterGlobalListener
import com.hihonor.quickengine.InstallCallback
import com.hihonor.quickengine.InstallSdkHelper
import com.hihonor.quickengine.JsonParser
import com.hihonor.quickengine.Logger
import com.hihonor.quickengine.OaidConfigManager
import com.hihonor.quickengine.PauseResultCallback
import com.hihonor.quickengine.RpkInfoRepository
import com.hihonor.quickengine.ResultInfo
import com.hihonor.quickengine.ServiceCenterRecommendHelper
import com.hihonor.quickengine.StatusCallbackRegistrar
import com.hihonor.quickengine.UpdaterCallback
import com.hihonor.quickengine.common.remote.RecommendStatus
import com.hihonor.updater.installsdk.api.DownloadInstallClient
import com.hihonor.updater.installsdk.exception.GetSettingValueException
import java.util.UUID
import org.brivirel.honorcard.bridge.Response
import org.brivirel.honorcard.features.ad.bean.HonorOpenDetailDownloadReq
import org.brivirel.honorcard.features.ad.honorad.HonorDownloadActivity
import org.brivirel.honorcard.features.ad.honorad.HonorReportListBean
import org.brivirel.honorcard.features.interceptor.FetchHonorTokenMgr
import org.brivirel.honorcard.features.interceptor.PkgTokenManager
import org.brivirel.honorcard.features.media.MediaActivity
import org.brivirel.honorcard.features.networkStats.CardNetworkStatsUtil
import org.brivirel.runtime.RemoteInvokeService
import org.brivirel.third.sdk.base.ability.updater.BaseSimpleDlgActivity
import org.brivirel.third.sdk.base.ability.updater.UpdaterStatisticsManager
import org.json.JSONObject

/**
 * Runs as a Context, since it calls getSystemService, startActivity and applicationContext, so
 * each handler can pass this or applicationContext straight to the helpers it calls.
 */
class RemoteJsApiService : RemoteInvokeService(true) {

    /**
     * Each branch validates its own input and replies on its own. A return inside a branch ends
     * the whole method, and nothing is sent unless that branch sent something first. Codes that
     * match no branch are only logged, so their callers never get a reply.
     */
    override fun onInvokeAccepted(msg: Message) {
        Logger.debug("Card.RemoteApiService", "onInvokeAccepted: msg.what=${msg.what}")

        when (msg.what) {
            // Double-list OAID: a chain of gates, each ending in its own reply. The codes are 7001
            // for no privacy entries, 7005 for recommendation not agreed, 7006 when neither
            // recommendation helper is supported, 7004 for a forbidden account and 7003 for a
            // package outside the DL list. The first failing gate decides the code, so a package
            // with no privacy entries that is also off the DL list gets 7001, not 7003.
            105 -> {
                Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg)")
                // Without a reply Messenger no answer can be delivered, so the request is dropped
                // with only a warning logged.
                val messenger = msg.replyTo
                if (messenger == null) {
                    Log.w("Card.RemoteApiService", "getDoubleListOaid(msg) | messenger is null")
                    return
                }
                val obj = msg.obj
                // An obj that is null or not a Bundle falls to the else branch below and gets no
                // reply.
                if (obj is Bundle) {
                    val pkg = obj.getString("package")
                    // TextUtils.isEmpty is true for both null and empty strings. Such a request
                    // gets no reply at all, unlike the later failures, which each send a code.
                    if (TextUtils.isEmpty(pkg)) {
                        Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg) | pkg empty!")
                        return
                    }

                    // Every reply Message this class builds itself uses what 11. The bundle is
                    // filled by whichever gate stops the request, or by getOaid.
                    val result = Message.obtain(null, 11)
                    val bundle = Bundle()

                    // The rpk info for pkg supplies the card's privacy policy list. A null rpk
                    // makes the whole expression null, and it is treated the same as an empty
                    // list.
                    val rpk = RpkInfoRepository.getInstance().getRpkInfo(this, pkg)
                    // oaidList is only a vehicle for the emptiness check inside also. Because also
                    // is inline, the return in the lambda leaves onInvokeAccepted entirely right
                    // after the 7001 reply.
                    val oaidList =
                        rpk?.cardPrivacyPolicyList.also {
                            if (it == null || it.size <= 0) {
                                Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg) | no privacy")
                                bundle.putInt("resultCode", 7001)
                                sendResult(messenger, result, bundle)
                                return
                            }
                        }

                    // HiBoardRecommendHelper is tried first, and ServiceCenterRecommendHelper only
                    // when the first is unsupported. When both are supported, only the HiBoard
                    // status decides.
                    if (HiBoardRecommendHelper.isSupported(this)) {
                        // HiBoard version support Recommendation function
                        val recommend = HiBoardRecommendHelper.getStatus(this)
                        Logger.debug(
                            "Card.RemoteApiService", "getDoubleListOaid(msg) | check HiBoard Recommendation meta data | " +
                                    "status: $recommend"
                        )
                        // A non-null status is final: any value other than AGREE rejects with
                        // 7005. Only a null status falls back to checkRecommendation.
                        if (recommend != null) {
                            if (recommend != RecommendStatus.AGREE) {
                                Logger.debug(
                                    "Card.RemoteApiService", "getDoubleListOaid(msg) | check HiBoard Recommendation got AGREE from System.Settings"
                                )
                                bundle.putInt("resultCode", 7005)
                                sendResult(messenger, result, bundle)
                                return
                            }
                        } else {
                            // checkRecommendation is the fallback when no stored status exists. A
                            // false result rejects with the same 7005 as an explicit non-AGREE
                            // status, so the caller cannot tell the two apart.
                            val hiBoardPass =
                                HiBoardRecommendHelper.checkRecommendation(this)
                            if (!hiBoardPass) {
                                Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg) | check Recommendation from HiBoard")
                                bundle.putInt("resultCode", 7005)
                                sendResult(messenger, result, bundle)
                                return
                            }
                        }
                    } else if (ServiceCenterRecommendHelper.isSupported(this)) {
                        // ServiceCenter version support Recommendation function
                        val recommend =
                            ServiceCenterRecommendHelper.getStatus(this)
                        Logger.debug(
                            "Card.RemoteApiService", "getDoubleListOaid(msg) | check ServiceCenter Recommendation meta data | " +
                                    "status: $recommend"
                        )
                        // Same rule as the HiBoard branch: a non-null status other than AGREE
                        // rejects, and null falls back to checkRecommendation.
                        if (recommend != null) {
                            if (recommend != RecommendStatus.AGREE) {
                                Logger.debug(
                                    "Card.RemoteApiService", "getDoubleListOaid(msg) | check ServiceCenter Recommendation got AGREE " +
                                            "from System.Settings"
                                )
                                bundle.putInt("resultCode", 7005)
                                sendResult(messenger, result, bundle)
                                return
                            }
                        } else {
                            val gmsPass = ServiceCenterRecommendHelper.checkRecommendation(this)
                            if (!gmsPass) {
                                Logger.debug(
                                    "Card.RemoteApiService", "getDoubleListOaid(msg) | check Recommendation from ServiceCenter"
                                )
                                bundle.putInt("resultCode", 7005)
                                sendResult(messenger, result, bundle)
                                return
                            }
                        }
                    } else {
                        // HiBoard version & ServiceCenter version both un-support Recommendation function
                        Logger.debug(
                            "Card.RemoteApiService", "getDoubleListOaid(msg) | check Recommendation HiBoard & ServiceCenter both" +
                                    " version un-support"
                        )
                        // 7006 keeps this case apart from a refusal, which uses 7005.
                        bundle.putInt("resultCode", 7006)
                        sendResult(messenger, result, bundle)
                        return
                    }

                    // AccountStatus.forbidden is read as a shared flag at request time. It is
                    // checked only after the recommendation gates, so a forbidden account whose
                    // recommendation is off still gets 7005, not 7004.
                    if (AccountStatus.forbidden) {
                        Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg) | account forbidden")
                        bundle.putInt("resultCode", 7004)
                        sendResult(messenger, result, bundle)
                        return
                    }
                    // This gate uses isInDLWhiteList, not the isInWhiteList check used by code
                    // 102.
                    val inWhiteList = OaidConfigManager.isInDLWhiteList(pkg)
                    if (!inWhiteList) {
                        Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg) | not in dl white list")
                        bundle.putInt("resultCode", 7003)
                        sendResult(messenger, result, bundle)
                        return
                    }

                    Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg) | getOaid(bundle)")

                    // getOaid writes into the same bundle that the earlier checks would have used
                    // for rejection codes.
                    getOaid(bundle)

                    // The reply goes out with whatever getOaid wrote. If the OAID lookup fails
                    // with an error message that getOaid does not recognize, the bundle is sent
                    // with no resultCode and no data.
                    sendResult(messenger, result, bundle)
                } else {
                    Logger.debug("Card.RemoteApiService", "getDoubleListOaid(msg) | obj not compact or null!")
                }
                return
            }
            // White-list OAID. The reply always carries oaid_in_white_list, and for listed
            // packages also oaid_package_disabled, alongside the resultCode. That code is 6005 for
            // an unlisted package, 6006 when its switcher is on, and otherwise whatever getOaid
            // sets.
            102 -> {
                Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg)")
                val messenger = msg.replyTo
                if (messenger == null) {
                    Log.w("Card.RemoteApiService", "getWhiteListOaid(msg) | messenger is null")
                    return
                }
                val obj = msg.obj
                if (obj is Bundle) {
                    val pkg = obj.getString("package")
                    if (TextUtils.isEmpty(pkg)) {
                        Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg) | pkg empty!")
                        return
                    }

                    val result = Message.obtain(null, 11)
                    val bundle = Bundle()
                    val inWhiteList = OaidConfigManager.isInWhiteList(pkg)
                    // The flag is written before the branch, so the 6005 reply also tells the
                    // caller in a field of its own that the package is not listed.
                    bundle.putBoolean("oaid_in_white_list", inWhiteList)
                    if (inWhiteList) {
                        Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg) | in white list")

                        // triggerSwitcherVisibility runs before isSwitcherOn is read. pkg!! cannot
                        // throw here, because the isEmpty check above already returned for null.
                        CardOaidUtils.triggerSwitcherVisibility(this, pkg!!)
                        // A true value is stored as oaid_package_disabled and withholds the OAID
                        // with 6006.
                        val accidentDisabled = CardOaidUtils.isSwitcherOn(this, pkg)
                        bundle.putBoolean("oaid_package_disabled", accidentDisabled)
                        if (accidentDisabled) {
                            Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg) | pkg limit switcher on")
                            // getOaid is not called on this path, so the reply has no data or
                            // data2 fields.
                            bundle.putInt("resultCode", 6006)
                        } else {
                            Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg) | getOaid(bundle)")
                            getOaid(bundle)
                        }
                    } else {
                        Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg) | not in white list")
                        bundle.putInt("resultCode", 6005)
                    }
                    // Unlike 105 and 103, every outcome in this branch reaches this one shared
                    // send.
                    sendResult(messenger, result, bundle)
                } else {
                    Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg) | obj not compact or null!")
                }
                return
            }
            // Hosting OAID. The checks run in order: privacy entries (7001), then a visible
            // per-package switcher (7002 when it is not visible), then that switcher being off
            // (6006 when it is on). Only after all three does getOaid fill the bundle.
            103 -> {
                Logger.debug("Card.RemoteApiService", "getHostingOaid(msg)")
                val messenger = msg.replyTo
                if (messenger == null) {
                    Log.w("Card.RemoteApiService", "getHostingOaid(msg) | messenger is null")
                    return
                }
                val obj = msg.obj
                if (obj is Bundle) {
                    val pkg = obj.getString("package")
                    if (TextUtils.isEmpty(pkg)) {
                        Logger.debug("Card.RemoteApiService", "getHostingOaid(msg) | pkg empty!")
                        return
                    }

                    val result = Message.obtain(null, 11)
                    val bundle = Bundle()

                    // Same privacy rule as code 105: a null rpk or an empty list answers 7001 and
                    // returns from onInvokeAccepted through the inline also.
                    val rpk = RpkInfoRepository.getInstance().getRpkInfo(this, pkg)
                    val oaidList =
                        rpk?.cardPrivacyPolicyList.also {
                            if (it == null || it.size <= 0) {
                                Logger.debug("Card.RemoteApiService", "getHostingOaid(msg) | no privacy")
                                bundle.putInt("resultCode", 7001)
                                sendResult(messenger, result, bundle)
                                return
                            }
                        }

                    // The flag is a fixed true, so every request that gets this far goes through
                    // the switcher checks below.
                    val bypassCloud = true
                    if (bypassCloud) {
                        // This path only reads visibility. It does not call
                        // triggerSwitcherVisibility as code 102 does, so a switcher that is not
                        // yet visible leads to 7002.
                        if (CardOaidUtils.isSwitcherVisible(this, pkg!!)) {
                            if (CardOaidUtils.isSwitcherOn(this, pkg)) {
                                Logger.debug("Card.RemoteApiService", "getHostingOaid(msg) | pkg limit switcher on")
                                bundle.putInt("resultCode", 6006)
                                sendResult(messenger, result, bundle)
                                return
                            }
                        } else {
                            Logger.debug("Card.RemoteApiService", "getHostingOaid(msg) | no pkg limit switcher")
                            // Visibility is checked before state, so the on/off state of a
                            // switcher that is not visible is never read.
                            bundle.putInt("resultCode", 7002)
                            sendResult(messenger, result, bundle)
                            return
                        }

                        Logger.debug("Card.RemoteApiService", "getHostingOaid(msg) | getOaid(bundle)")

                        getOaid(bundle)
                        sendResult(messenger, result, bundle)
                        return
                    }

                } else {
                    Logger.debug("Card.RemoteApiService", "getHostingOaid(msg) | obj not compact or null!")
                }
                return
            }
            // Package token. The stored token JSON is returned as a string under data. data is
            // null when the token lacks a non-empty deviceToken or pkgVal.
            101 -> {
                Logger.debug("Card.RemoteApiService", "fetchPkgToken(msg)")
                val messenger = msg.replyTo
                if (messenger == null) {
                    Log.w("Card.RemoteApiService", "sendResult: messenger is null")
                    return
                }
                val obj = msg.obj

                if (obj is Bundle) {
                    val pkg = obj.getString("package")
                    if (TextUtils.isEmpty(pkg)) {
                        Logger.debug("Card.RemoteApiService", "getWhiteListOaid(msg) | pkg empty!")
                        return
                    }
                    if (TextUtils.isEmpty(pkg)) {
                        Logger.debug("Card.RemoteApiService", "fetchPkgToken(msg) | pkg empty!")
                        return
                    }

                    // pkg!! holds because the empty checks above returned for null.
                    val tokenJson = PkgTokenManager.getToken(pkg!!)
                    // the token is only handed out when both parts are present
                    var tokenValid = true
                    // When getToken returns null, no check runs and tokenValid stays true, so the
                    // reply carries an empty string rather than null. JSONObject.getString throws
                    // for a missing key, and the catch turns that into a null "data" as well.
                    if (tokenJson != null) {
                        try {
                            val deviceToken = tokenJson.getString("deviceToken")
                            val pkgVal = tokenJson.getString("pkgVal")
                            // Both parts must be non-empty. For example, an empty deviceToken with
                            // a non-empty pkgVal still yields null data.
                            if (TextUtils.isEmpty(deviceToken) || TextUtils.isEmpty(pkgVal)) {
                                tokenValid = false
                            }
                        } catch (e: Exception) {
                            Logger.info("Card.RemoteApiService", "JSONException: $e")
                            tokenValid = false
                        }
                    }
                    val result = Message.obtain(null, 11)
                    val bundle = Bundle()
                    // The whole JSON object is forwarded as text, not just the two fields checked
                    // above.
                    val token = tokenJson?.toString() ?: ""
                    bundle.putString("data", if (tokenValid) token else null)
                    sendResult(messenger, result, bundle)
                } else {
                    Logger.debug("Card.RemoteApiService", "fetchPkgToken(msg) | obj not compact or null!")
                }
            }
            // Token fetch and detail-page download are handled by methods further down, each with
            // its own validation and reply.
            146 -> fetchHonorToken(msg)
            147 -> honorOpenDetailDownload(msg)
            // Promotion ad requests; the action string in the Bundle picks the operation. Every
            // action except getAdResource first resolves an operation resource from the copied
            // Message and Bundle. When that resource is null, only an error is logged and the
            // caller gets no reply.
            130 -> {
                // This copy is what every callback and reply in this branch keeps.
                val copyMsg = Message()
                copyMsg.copyFrom(msg)
                val msgObj = copyMsg.obj
                // A null or non-Bundle obj makes this cast throw, and nothing in this branch
                // catches it.
                val b = msgObj as Bundle
                // A missing action is null and falls to the else branch, which only logs.
                val action = b.getString("action")
                Logger.debug(
                    "BusinessPromotionAdUtil",
                    "invokeAdRequest, action: $action"
                )
                when (action) {
                    "getAdResource" -> {
                        Logger.debug("BusinessPromotionAdUtil", "getAdResource")
                        // BusinessPromotionAdLoader holds the copied Message and Bundle and is
                        // passed to getBoothConfig as its callback. The reply for this action
                        // therefore comes from the loader later, not from this method.
                        val echoHandle = BusinessPromotionAdLoader(copyMsg, b)
                        HosGlobal.getBoothConfig(echoHandle)
                    }
                    "recordClickEvent" -> {
                        Logger.debug("BusinessPromotionAdUtil", "clickTrack")
                        BusinessPromotionAdUtil.resolveOperationResource(
                            copyMsg,
                            b
                        )?.let {
                            // The request Bundle itself is passed on as the click report.
                            val adReportBean = b
                            it.recordClickEvent(adReportBean)
                            // SUCCESS is sent right after recording, without checking any outcome
                            // of recordClickEvent.
                            val result = Response.SUCCESS
                            BusinessPromotionAdUtil.sendResult(
                                copyMsg, result.toJSON().toString(),
                                b, ResultInfo(result.code, result.content as String)
                            )
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "clickTrack, operationResource obj is null"
                        )
                    }
                    "recordCustomExposureEvent" -> {
                        Logger.debug("BusinessPromotionAdUtil", "exposureTrack")
                        BusinessPromotionAdUtil.resolveOperationResource(copyMsg, b)?.let {
                            // exposureState is turned into text by a string template, so a missing
                            // key becomes the text null rather than a null value.
                            val exposureState = b.getString("exposureState")
                            // getLong returns 0 when exposureTime is absent.
                            val exposureTime = b.getLong("exposureTime")
                            // The id joins a random UUID, an underscore and the current time in
                            // milliseconds.
                            val exposureId = UUID.randomUUID()
                                .toString() + "_" + System.currentTimeMillis()
                            // The clock is read again here, so the record time can be a few
                            // milliseconds later than the time inside the id.
                            val exposureData = ExposureData(
                                exposureId, "$exposureState",
                                System.currentTimeMillis(), exposureTime
                            )
                            it.recordCustomExposureEvent(exposureData)
                            val result = Response.SUCCESS
                            BusinessPromotionAdUtil.sendResult(
                                copyMsg, result.toJSON().toString(),
                                b, ResultInfo(result.code, result.content as String)
                            )
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "exposureTrack, operationResource obj is null"
                        )
                    }
                    "recordSpecialEvent" -> {
                        Logger.debug("BusinessPromotionAdUtil", "exposureFailedTrack")
                        BusinessPromotionAdUtil.resolveOperationResource(copyMsg, b)?.let {
                            // The whole request Bundle goes to recordSpecialEvent as is, and
                            // SUCCESS follows at once.
                            it.recordSpecialEvent(b)
                            val result = Response.SUCCESS
                            BusinessPromotionAdUtil.sendResult(
                                copyMsg, result.toJSON().toString(),
                                b, ResultInfo(result.code, result.content as String)
                            )
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "exposureFailedTrack, operationResource obj is null"
                        )
                    }
                    "isDownloadAppInstalled" -> {
                        Logger.debug("BusinessPromotionAdUtil", "isDownloadAppInstalled")
                        BusinessPromotionAdUtil.resolveOperationResource(copyMsg, b)?.let {
                            val result = it.isDownloadAppInstalled
                            Logger.debug(
                                "BusinessPromotionAdUtil",
                                "isDownloadAppInstalled, result: $result"
                            )
                            // The boolean becomes a code inside the response body: 0 when
                            // installed, 1 when not. The ResultInfo reports SUCCESS either way, so
                            // the caller must read the body.
                            val resultStr = Response(if (result) 0 else 1)

                            BusinessPromotionAdUtil.sendResult(
                                copyMsg, resultStr.toJSON().toString(), b,
                                ResultInfo(Response.SUCCESS.code, Response.SUCCESS.content as String)
                            )
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "isDownloadAppInstalled, operationResource obj is null"
                        )
                    }
                    "checkAppDownOrRecallAbility" -> {
                        Logger.debug(
                            "BusinessPromotionAdUtil",
                            "checkAppDownOrRecallAbility"
                        )
                        BusinessPromotionAdUtil.resolveOperationResource(copyMsg, b)?.let {
                            val result = it.checkAppDownOrRecallAbility()
                            Logger.error(
                                "BusinessPromotionAdUtil",
                                "checkAppDownOrRecallAbility, result: $result"
                            )
                            // The raw result code becomes the response body. 200 is reported as
                            // SUCCESS, and any other value is passed through as the ResultInfo
                            // code with an empty message; a result of 3, for example, goes out as
                            // ResultInfo code 3.
                            val resultStr = Response(result)

                            if (result == 200) {
                                BusinessPromotionAdUtil.sendResult(
                                    copyMsg, resultStr.toJSON().toString(), b,
                                    ResultInfo(Response.SUCCESS.code, Response.SUCCESS.content as String)
                                )
                            } else {
                                BusinessPromotionAdUtil.sendResult(
                                    copyMsg, resultStr.toJSON().toString(), b,
                                    ResultInfo(result, "")
                                )
                            }
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "checkAppDownOrRecallAbility, operationResource obj is null"
                        )
                    }
                    "isDownloadRecommend" -> {
                        Logger.debug("BusinessPromotionAdUtil", "isDownloadRecommend")
                        BusinessPromotionAdUtil.resolveOperationResource(
                            copyMsg, b
                        )?.let {
                            val result = it.isDownloadRecommend
                            Logger.debug(
                                "BusinessPromotionAdUtil",
                                "isDownloadRecommend, result: $result"
                            )
                            // Same mapping as isDownloadAppInstalled: true becomes 0 and false
                            // becomes 1, with SUCCESS reported in both cases.
                            val resultStr = Response(if (result) 0 else 1)

                            BusinessPromotionAdUtil.sendResult(
                                copyMsg, resultStr.toJSON().toString(), b,
                                ResultInfo(Response.SUCCESS.code, Response.SUCCESS.content as String)
                            )
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "isDownloadRecommend, operationResource obj is null"
                        )
                    }
                    "isNeedInterceptClickEvent" -> {
                        Logger.debug(
                            "BusinessPromotionAdUtil",
                            "isNeedInterceptClickEvent"
                        )
                        BusinessPromotionAdUtil.resolveOperationResource(copyMsg, b)?.let {
                            // result is a pair of code and index, and both go into the JSON body.
                            // Only the first value decides between SUCCESS and passing the code
                            // through, as in checkAppDownOrRecallAbility.
                            val result = it.isNeedInterceptClickEvent

                            val jsonObject = JSONObject().apply {
                                put("code", result.first)
                                put("index", result.second)
                            }
                            Logger.debug(
                                "BusinessPromotionAdUtil",
                                "isNeedInterceptClickEvent, result: ${result.first} -- " + "${result.second}"
                            )
                            if (result.first == 200) {
                                val resultStr = Response(jsonObject.toString())
                                BusinessPromotionAdUtil.sendResult(
                                    copyMsg, resultStr.toJSON().toString(), b,
                                    ResultInfo(
                                        Response.SUCCESS.code,
                                        Response.SUCCESS.content as String
                                    )
                                )
                            } else {
                                val resultStr = Response(jsonObject.toString())
                                BusinessPromotionAdUtil.sendResult(
                                    copyMsg, resultStr.toJSON().toString(), b,
                                    ResultInfo(result.first, "")
                                )
                            }
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "isDownloadAppInstalled, operationResource obj is null"
                        )
                    }
                    "openAppDownOrRecallPage" -> {
                        Logger.debug(
                            "BusinessPromotionAdUtil",
                            "openAppDownOrRecallPage"
                        )
                        BusinessPromotionAdUtil.resolveOperationResource(
                            copyMsg, b
                        )?.let {
                            // Nothing is sent here. AppDownOrRecallCallback carries the copied
                            // Message and Bundle and replies when the page reports back.
                            it.openAppDownOrRecallPage(
                                AppDownOrRecallCallback(
                                    copyMsg, b
                                )
                            )
                        } ?: Logger.error(
                            "BusinessPromotionAdUtil",
                            "isDownloadAppInstalled, operationResource obj is null"
                        )
                    }
                    "getInstallAppH5" -> {
                        Logger.debug("BusinessPromotionAdUtil", "getInstallAppH5")
                        BusinessPromotionAdUtil.resolveOperationResource(copyMsg, b)?.let {
                            val result = it.installAppH5
                            Logger.debug("BusinessPromotionAdUtil", "getInstallAppH5, result: $result")
                            // An empty or null H5 result is sent as an empty body with ERROR, and
                            // any other value goes out with SUCCESS.
                            val resultStr = Response(if (TextUtils.isEmpty(result)) "" else result)
                            if (TextUtils.isEmpty(result)) {
                                BusinessPromotionAdUtil.sendResult(
                                    copyMsg, resultStr.toJSON().toString(), b,
                                    ResultInfo(
                                        Response.ERROR.code, Response.ERROR.content as String
                                    )
                                )
                            } else {
                                BusinessPromotionAdUtil.sendResult(
                                    copyMsg, resultStr.toJSON().toString(), b,
                                    ResultInfo(
                                        Response.SUCCESS.code,
                                        Response.SUCCESS.content as String
                                    )
                                )
                            }
                        }
                            ?: Logger.error(
                                "BusinessPromotionAdUtil",
                                "isDownloadAppInstalled, operationResource obj is null"
                            )
                    }
                    else -> Logger.info("BusinessPromotionAdUtil", "unknown request")
                }
            }
            // Opens MediaActivity with a copy of the request Message, which carries the caller's
            // replyTo into the activity. The allow-multiple flag defaults to false when missing,
            // and a non-Bundle obj throws at the cast.
            131 -> {
                val data: Message = Message().apply {
                    copyFrom(msg)
                }
                val intent = Intent(this, MediaActivity::class.java)
                intent.putExtra("message", data)
                // Starting an activity from outside an Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(
                    "card_media_allowmultiple",
                    (msg.obj as Bundle).getBoolean("card_media_allowmultiple"))
                startActivity(intent)
            }
            // Tells the caller, as card_network_whether_page, whether a subscriber id could be
            // read. Any exception in this branch is caught and only logged, and the caller then
            // gets no reply.
            132 -> {
                try {
                    val bundle = Bundle()
                    val message =
                        Message.obtain(null, 11)
                    val hasSubscriber = hasSubscriberId()
                    Logger.debug("Card.RemoteApiService", "whetherInToPage $hasSubscriber")
                    bundle.putBoolean("card_network_whether_page", hasSubscriber)
                    // This branch sets the data and sends by itself instead of through sendResult,
                    // so a RemoteException is handled by the catch below.
                    message.data = bundle
                    // msg.replyTo is used without a null check. A null replyTo throws here, and
                    // the catch below only logs it.
                    msg.replyTo.send(message)
                } catch (e: Exception) {
                    Logger.error("Card.RemoteApiService", "whetherInToPage Exception")
                    Logger.verbose("Card.RemoteApiService", e.toString())
                }
            }
            // Passes the package and the caller's JSON string to
            // CardNetworkStatsUtil.getTrafficRanking and returns its result as data. A missing key
            // makes !! throw, and the catch then drops the request without a reply.
            145 -> {
                try {

                    val objMsg = msg.obj as Bundle
                    val pkg = objMsg.getString("package")
                    val cardNetworkDate = objMsg.getString("card_network_json_string")
                    val bundle = Bundle()
                    val node = Message.obtain(null, 11)
                    val data = CardNetworkStatsUtil.getTrafficRanking(
                        pkg!!,
                        cardNetworkDate!!, this
                    )
                    bundle.putString("data", data)
                    node.data = bundle
                    msg.replyTo.send(node)
                } catch (e: Exception) {
                    Logger.error("Card.RemoteApiService", "getTrafficRanking Exception")
                    Logger.verbose("Card.RemoteApiService", e.toString())
                }
            }
            // Download-install client requests. cancel, checkCallSupport, getAppStatus, pause,
            // start and registerStateCallback hand the copied Message to a callback object that
            // replies later. The synchronous queries build a CardResultBuilder result and reply at
            // once through InstallSdkHelper.sendResult.
            133 -> {
                val copyMsg = Message()
                copyMsg.copyFrom(msg)
                val msgObj = copyMsg.obj
                val b = msgObj as Bundle
                val action = b.getString("action")
                Logger.debug("UpdaterUtil", "invokeUpdaterRequest, action: $action")

                when (action) {
                    "cancel" -> {
                        Logger.debug("UpdaterUtil", "cancel")
                        val pkg = b.getString("pkg")
                        // parseInstallInfo supplies the task id given to the client. reportStart
                        // runs before the client call, so the start is recorded even if the
                        // callback never fires.
                        val installInfo = InstallSdkHelper.parseInstallInfo(b)
                        InstallSdkHelper.reportStart("cancel", pkg, installInfo)
                        val callback =
                            CallbackDispatcher(2, copyMsg, b, pkg, installInfo)
                        DownloadInstallClient.cancel(applicationContext, installInfo.taskId, callback)
                    }
                    "checkCallSupport" -> {
                        Logger.debug("UpdaterUtil", "checkCallSupport")
                        val pkg = b.getString("pkg")
                        // Here the START report bean is built by hand, where other actions call
                        // reportStart or reportAction.
                        val checkCallReportBean = UpdaterStatisticsManager.ActionReportBean(
                            pkg, InstallSdkHelper.buildAction("checkCallSupport"), "", "", ""
                        )
                        checkCallReportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.START
                        UpdaterStatisticsManager.Holder.INSTANCE.reportAction(checkCallReportBean, UpdaterStatisticsManager.Type.CARD)
                        DownloadInstallClient.checkCallSupport(
                            applicationContext, b.getBoolean("showAgreement", false),
                            CheckCallSupportCallback(b, copyMsg, pkg)
                        )
                    }
                    "checkVersionSupport" -> {
                        Logger.debug("UpdaterUtil", "checkVersionSupport")
                        val pkg = b.getString("pkg")
                        val result = DownloadInstallClient.checkVersionSupport(applicationContext)
                        Logger.debug("UpdaterUtil", "checkVersionSupport() | result: $result")
                        val resultBean = CardResultBuilder()
                        resultBean.putBoolean("isVersionSupport", result)
                        val resultStr = Response(resultBean).toJSON().toString()
                        InstallSdkHelper.sendResult(copyMsg, resultStr, b, true)
                        InstallSdkHelper.reportAction("checkVersionSupport", pkg)
                    }
                    "getAppStatus" -> {
                        Logger.debug("UpdaterUtil", "getAppStatus")
                        val pkg = b.getString("pkg")
                        val packageList = b.getString("appList")
                        // An empty or missing appList is answered at once with error 202, and the
                        // action is not reported. The return leaves onInvokeAccepted.
                        if (TextUtils.isEmpty(packageList)) {
                            Logger.debug("UpdaterUtil", "getAppStatus() | invoker: $pkg | appPackageList is empty")
                            val resultStr = InstallSdkHelper.buildErrorResponse(
                                202, "App packageList in empty"
                            ).toJSON().toString()
                            InstallSdkHelper.sendResult(copyMsg, resultStr, b, true)
                            return
                        }
                        val getAppReportBean =
                            UpdaterStatisticsManager.ActionReportBean(pkg, InstallSdkHelper.buildAction("getAppStatus"), "", "", "")
                        getAppReportBean.status = UpdaterStatisticsManager.ActionReportBean.Status.START
                        UpdaterStatisticsManager.Holder.INSTANCE.reportAction(getAppReportBean, UpdaterStatisticsManager.Type.CARD)
                        // getBoolean without a default also reads a missing showAgreement as
                        // false. JsonParser turns the appList JSON string into a list of strings
                        // for the client.
                        DownloadInstallClient.getAppStatus(
                            applicationContext, b.getBoolean("showAgreement"),
                            JsonParser.parseList(String::class.java, packageList),
                            CallbackDispatcher2(3, pkg, copyMsg, b)
                        )
                    }
                    "isDownloadInstallEnable" -> {
                        Logger.debug("UpdaterUtil", "isDownloadInstallEnable")
                        // The action is reported before the query, so it is counted even when the
                        // query throws.
                        InstallSdkHelper.reportAction("isDownloadInstallEnable", b.getString("pkg"))
                        try {
                            val result = DownloadInstallClient.isDownloadInstallEnable(applicationContext)
                            Logger.debug("UpdaterUtil", "isDownloadInstallEnable() | result: $result")
                            val resultBean = CardResultBuilder()
                            resultBean.putBoolean("isDownloadInstallEnable", result)
                            val resultStr = Response(resultBean).toJSON().toString()
                            InstallSdkHelper.sendResult(copyMsg, resultStr, b, true)
                        } catch (exception: GetSettingValueException) {
                            Logger.error("UpdaterUtil", "isDownloadInstallEnable() | exception: $exception")
                            val resultStr = InstallSdkHelper.buildErrorResponse(
                                200, "GetSettingValueException"
                            ).toJSON().toString()
                            InstallSdkHelper.sendResult(copyMsg, resultStr, b, true)
                        }
                    }
                    "isSwitchLimitVersion" -> {
                        Logger.debug("UpdaterUtil", "isSwitchLimitVersion")
                        InstallSdkHelper.reportAction("isSwitchLimitVersion", b.getString("pkg"))
                        val result = DownloadInstallClient.isSwitchLimitVersion(applicationContext)
                        val resultBean = CardResultBuilder()
                        resultBean.putBoolean("isSwitchLimitVersion", result)
                        val resultStr = Response(resultBean).toJSON().toString()
                        InstallSdkHelper.sendResult(copyMsg, resultStr, b, true)
                    }
                    "isSwitchOn" -> {
                        Logger.debug("UpdaterUtil", "isSwitchOn")
                        // Reported before the query, as with isDownloadInstallEnable, and
                        // GetSettingValueException is turned into the same error 200.
                        InstallSdkHelper.reportAction("isSwitchOn", b.getString("pkg"))
                        try {
                            val result = DownloadInstallClient.isSwitchOn(applicationContext)
                            val resultBean = CardResultBuilder()
                            resultBean.putBoolean("isSwitchOn", result)
                            val resultStr = Response(resultBean).toJSON().toString()
                            InstallSdkHelper.sendResult(copyMsg, resultStr, b, true)
                        } catch (exception: GetSettingValueException) {
                            Logger.error("UpdaterUtil", "isSwitchOn() | exception: $exception")
                            val resultStr = InstallSdkHelper.buildErrorResponse(
                                200, "GetSettingValueException"
                            ).toJSON().toString()
                            InstallSdkHelper.sendResult(copyMsg, resultStr, b, true)
                        }
                    }
                    "pause" -> {
                        Logger.debug("UpdaterUtil", "pause")
                        val pkg = b.getString("pkg")
                        val installInfo = InstallSdkHelper.parseInstallInfo(b)
                        InstallSdkHelper.reportStart("pause", pkg, installInfo)
                        // PauseResultCallback takes the same copy, Bundle, package and install
                        // info as the cancel path and replies when the client reports back.
                        val callback = PauseResultCallback(copyMsg, b, pkg, installInfo)
                        DownloadInstallClient.pause(applicationContext, installInfo.taskId, callback)
                    }
                    "registerStateCallback" -> {
                        Logger.debug("UpdaterUtil", "registerStatusCallback")
                        // StatusCallbackRegistrar.register runs on every registration request,
                        // before the listener is added.
                        StatusCallbackRegistrar.register(applicationContext)
                        InstallSdkHelper.reportAction("registerStateCallback", b.getString("pkg"))
                        // Listeners are keyed by callbackSign, and unregisterStateCallback removes
                        // by the same key, so the caller must send the same sign to stop updates.
                        HonorUpdaterGlobalListener.INSTANCE.registerListener2(b.getString("callbackSign"), UpdaterCallback(copyMsg, b))
                    }
                    "showTrafficWarningDlg" -> {
                        // Opens the dialog activity in a new task with the copied Message, the
                        // size text and three tracking URLs. This method sends no reply for this
                        // action.
                        val activity = Intent(applicationContext, BaseSimpleDlgActivity::class.java)
                        activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.putExtra("message", copyMsg)
                        activity.putExtra("pkgSizeText", b.getString("pkgSizeText"))
                        activity.putExtra("trackUrlShow", b.getString("trackUrlShow"))
                        activity.putExtra("trackUrlCancel", b.getString("trackUrlCancel"))
                        activity.putExtra("trackUrlEnsure", b.getString("trackUrlEnsure"))
                        activity.putExtra("dlgType", 1)
                        applicationContext.startActivity(activity)
                        InstallSdkHelper.reportAction("showTrafficWarningDlg", b.getString("pkg"))
                    }
                    "start" -> {
                        Logger.debug("UpdaterUtil", "start")
                        val pkg = b.getString("pkg")
                        val installInfo = InstallSdkHelper.parseInstallInfo(b)
                        InstallSdkHelper.reportStart("start", pkg, installInfo)
                        // InstallCallback holds the copied Message and replies as the client
                        // reports on the task named by installInfo.taskId.
                        val callback = InstallCallback(1, copyMsg, b, installInfo, pkg)
                        DownloadInstallClient.start(applicationContext, installInfo.taskId, callback)
                    }
                    "unregisterStateCallback" -> {
                        Logger.debug("UpdaterUtil", "unregisterCallback")
                        // Neither registration nor unregistration sends a reply from this method.
                        HonorUpdaterGlobalListener.INSTANCE.unregisterListener2(b.getString("callbackSign"))
                        InstallSdkHelper.reportAction("unregisterStateCallback", b.getString("pkg"))
                    }
                    else -> Logger.info("UpdaterUtil", "unknown request")
                }
            }
            // Start download. The download listener is registered, a task is built from the
            // Bundle's fields and started, and the caller is told 0 at once. That 0 only means the
            // start call returned without throwing, not that the download finished.
            141 -> {
                val data: Message = Message().apply {
                    copyFrom(msg)
                }

                Logger.debug("HonorDownLoadManager", "startDownload-- ")

                HonorDownloadManager.Holder.INSTANCE.registerDownloadListener(applicationContext)

                // replyTo may be null; it is passed to sendStateCodeMessage as is.
                val echoHandle: Messenger? = data.replyTo
                val msgObj = data.obj as Bundle

                // Casting to a nullable type gives null when the key is missing, while a stored
                // value of another type throws ClassCastException.
                val vivoAdAppReport = msgObj.getSerializable(
                    "honor_package_adAppReport"
                ) as AdAppReport?
                val subChannel =
                    msgObj.getString("honor_package_subChannel")
                // A missing channel becomes -1.
                val intChannel =
                    msgObj.getInt("honor_package_channel", -1)
                val versionName =
                    msgObj.getString("honor_package_rpk_version")
                val pkgName =
                    msgObj.getString("honor_package_name")
                // wifiRequired defaults to true when the key is absent.
                val wifiRequired =
                    msgObj.getBoolean("card_honor_wifirequired", true)
                val reportUrlList =
                    msgObj.getSerializable("reportUrlList_bean") as HonorReportListBean?

                Logger.debug("HonorDownLoadManager", "startDownload-- pkgName $pkgName")
                Logger.debug(
                    "HonorDownLoadManager",
                    "startDownload-- wifiRequired $wifiRequired"
                )
                Logger.verbose(
                    "HonorDownLoadManager",
                    "startDownload-- reportUrlList $reportUrlList"
                )

                // The ad report only affects logging here; the builder receives it whether or not
                // it is null.
                if (vivoAdAppReport != null) {
                    Logger.debug(
                        "HonorDownLoadManager",
                        "    adAppReport value is 111: $vivoAdAppReport"
                    )
                }

                // 创建DownloadTask
                val task = HonorDownloadManager.createDownloadTaskBuilder(
                    applicationContext, versionName, pkgName, reportUrlList
                )
                    .setChannel(intChannel)
                    .setSubChannel(subChannel)
                    .setAdAppReport(vivoAdAppReport)
                    .setWifiRequired(wifiRequired)
                    .setUseDialogTip(true)
                    .build()

                Logger.verbose(
                    "HonorDownLoadManager",
                    "startDownload createDownloadInstallTask-- success $pkgName,return ：$task"
                )
                // 开始执行下载安装
                task!!.start()

                // 通知调用方结果
                HonorDownloadManager.sendStateCodeMessage(echoHandle, 0)
            }
            142 -> {
                // Pause download. The task is built from name, version and report list only,
                // without channel, sub-channel or ad report, and then paused. The caller is told 0
                // right after the pause call.
                val data: Message = Message().apply {
                    copyFrom(msg)
                }

                Logger.debug("HonorDownLoadManager", "pauseDownload-- ")

                val msgObj = data.obj as Bundle
                // Unlike start, this branch does not register the download listener before
                // building its task.
                val echoHandle: Messenger? = data.replyTo

                // 解析应用包名信息
                val pkgName =
                    msgObj.getString("honor_package_name")
                val versionName =
                    msgObj.getString("honor_package_rpk_version")

                val reportUrlList =
                    msgObj.getSerializable("reportUrlList_bean") as HonorReportListBean?

                Logger.debug("HonorDownLoadManager", "pauseDownload-- pkgName $pkgName")

                // 创建DownloadTask
                val task = HonorDownloadManager.createDownloadTaskBuilder(
                    applicationContext, versionName, pkgName, reportUrlList
                ).build()

                Logger.verbose(
                    "HonorDownLoadManager",
                    "pauseDownload createDownloadInstallTask-- success $pkgName,return ：$task"
                )
                // 暂停下载
                task!!.pause()

                // 通知调用方结果
                HonorDownloadManager.sendStateCodeMessage(echoHandle, 0)
            }
            // Detail page. HonorDownloadActivity is opened with extra_option 1, the copied
            // Message, and the channel, sub-channel and ad report from the Bundle. The reply of 0
            // is sent without waiting for the activity.
            143 -> {
                val data: Message = Message().apply {
                    copyFrom(msg)
                }

                Logger.debug("HonorDownLoadManager", "openDetailPage-- ")
                HonorDownloadManager.Holder.INSTANCE.registerDownloadListener(applicationContext)

                // The cast throws for a null or non-Bundle obj, so such a request gets no reply.
                val msgObj = data.obj as Bundle

                val adAppReport = msgObj.getSerializable(
                    "honor_package_adAppReport"
                ) as AdAppReport?
                val intChannel =
                    msgObj.getInt("honor_package_channel", -1)
                val subChannel = msgObj.getString("honor_package_subChannel")

                if (adAppReport != null) {
                    Logger.debug(
                        "HonorDownLoadManager",
                        "adAppReport value is 113: $adAppReport"
                    )
                }

                val nativeIntent =
                    Intent(applicationContext, HonorDownloadActivity::class.java)
                // The whole copied Message travels in extra_message, so the activity receives the
                // caller's replyTo.
                nativeIntent.putExtra("extra_message", data)
                nativeIntent.putExtra(
                    "extra_option",
                    1
                )
                nativeIntent.putExtra(
                    "honor_package_channel",
                    intChannel
                )
                nativeIntent.putExtra(
                    "honor_package_subChannel",
                    subChannel
                )
                nativeIntent.putExtra(
                    "honor_package_adAppReport",
                    adAppReport
                )
                nativeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(nativeIntent)

                // 通知调用方结果
                HonorDownloadManager.sendStateCodeMessage(data.replyTo, 0)
            }
            // Status query. A missing package list becomes an empty list. The download-install
            // stand-in hands downloads to the market app and can't ask it for their states, so the
            // query is answered as failed, with state code 200.
            144 -> {
                // The listener is still registered and the list still read and logged, even though
                // the answer is the same whatever the list holds.
                val data: Message = Message().apply {
                    copyFrom(msg)
                }

                Logger.debug("HonorDownLoadManager", "getStatus-- ")
                HonorDownloadManager.Holder.INSTANCE.registerDownloadListener(applicationContext)

                val msgObj = data.obj as Bundle
                val echoHandle: Messenger? = data.replyTo

                // 解析应用列表参数
                val pkgNameList =
                    msgObj.getStringArrayList("honor_package_name_list") ?: ArrayList()

                Logger.verbose(
                    "HonorDownLoadManager",
                    "getStatus-- pkgNameList $pkgNameList"
                )

                // The reply carries only the state code, never any per-package data.
                HonorDownloadManager.sendStateCodeMessage(echoHandle, 200)
            }
            else -> Logger.info("Card.RemoteApiService", "onInvokeAccepted: unsupported message, what=${msg.what}")
        }
    }

    /**
     * Rejected invocations are only logged, and the caller gets no reply.
     */
    override fun onInvokeRejected(msg: Message) {
        Logger.info("Card.RemoteApiService", "onInvokeRejected: msg.what=${msg.what}")
    }

    /**
     * Replies with whatever FetchHonorTokenMgr.getToken returns, unchanged and possibly null.
     * Nothing is sent when replyTo is missing, obj is not a Bundle or the package is empty.
     */
    fun fetchHonorToken(msg: Message) {
        Logger.debug("Card.RemoteApiService", "fetchHonorToken(msg)")
        val messenger = msg.replyTo
        if (messenger == null) {
            Log.w("Card.RemoteApiService", "sendResult: messenger is null")
            return
        }
        val obj = msg.obj

        if (obj is Bundle) {
            val pkg = obj.getString("package")
            if (TextUtils.isEmpty(pkg)) {
                Logger.debug("Card.RemoteApiService", "fetchHonorToken(msg) | pkg empty!")
                return
            }
            if (TextUtils.isEmpty(pkg)) {
                Logger.debug("Card.RemoteApiService", "fetchHonorToken(msg) | pkg empty!")
                return
            }
            // The token comes from FetchHonorTokenMgr, not the PkgTokenManager used by code 101,
            // and its content is not checked before it is sent.
            val data = FetchHonorTokenMgr.getToken(pkg)
            val result = Message.obtain(null, 11)
            val bundle = Bundle()
            // A null token is stored as a null data value, so a valid request always gets a reply.
            bundle.putString("data", data)

            sendResult(messenger, result, bundle)
        } else {
            Logger.debug("Card.RemoteApiService", "fetchHonorToken(msg) | obj not compact or null!")
        }

    }

    /**
     * Sets the Bundle as the Message data and sends it. A RemoteException, such as when the
     * calling process has died, is logged and dropped, so callers never learn that the send
     * failed.
     */
    fun sendResult(messenger: Messenger, msg: Message, bundle: Bundle) {
        msg.data = bundle
        try {
            messenger.send(msg)
        } catch (e: RemoteException) {
            Logger.info("Card.RemoteApiService", "sendResult: RemoteException")
            Logger.verbose("Card.RemoteApiService", "sendResult: $e")
        }
    }

    /**
     * Returns whether a subscriber id can be read for an active subscription. Failure to get the
     * services or the list returns false. A null list makes !! throw and the outer catch returns
     * false, and an empty list skips the loop and also returns false.
     */
    fun hasSubscriberId(): Boolean {
        try {
            val localSubscriptionManager = getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val localTelephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            val localList = localSubscriptionManager.activeSubscriptionInfoList
            for (i in localList!!.indices) {
                val localSubscriptionInfo = localList[i]
                val subscriberId: String?
                val subscriptionId = localSubscriptionInfo.subscriptionId
                try {
                    // Reflection calls the getSubscriberId overload that takes a subscription id.
                    // If the lookup or the call throws, the inner catch lets the loop move on to
                    // the next subscription instead of returning.
                    val method = Class.forName("android.telephony.TelephonyManager").getMethod(
                        "getSubscriberId",
                        Integer.TYPE
                    )
                    subscriberId = method.invoke(localTelephonyManager, subscriptionId) as String?
                    Logger.verbose("Card.RemoteApiService", "subscriberId2 read for subscription $subscriptionId")
                    // only the first active subscription is inspected
                    return !TextUtils.isEmpty(subscriberId)
                } catch (e: Exception) {
                    Logger.error("Card.RemoteApiService", "getSubscriberId Exception")
                    Logger.verbose("Card.RemoteApiService", e.toString())

                }

            }
            // Reached when the list is empty or every reflective call threw.
            return false
        } catch (e: Exception) {
            Logger.error("Card.RemoteApiService", "getSim Exception")
            Logger.verbose("Card.RemoteApiService", e.toString())
            return false
        }

    }

    /**
     * Opens HonorDownloadActivity with extra_option 2 for a parcelable request taken from the
     * Bundle. A missing request is answered with state code 200; otherwise 0 is sent after the
     * activity is started.
     */
    fun honorOpenDetailDownload(msg: Message) {
        val data: Message = Message().apply {
            copyFrom(msg)
        }

        Logger.debug("HonorDownLoadManager", "honorOpenDetailDownload-- ")

        HonorDownloadManager.Holder.INSTANCE.registerDownloadListener(applicationContext)

        // The safe cast lets a null obj through to the 200 reply, but a non-Bundle obj still
        // throws. The class loader is set before getParcelable so that the custom Parcelable class
        // can be found when the Bundle is unparcelled.
        val msgObj = data.obj as Bundle?
        msgObj?.apply { classLoader = HonorOpenDetailDownloadReq::class.java.classLoader }
        val req = msgObj?.getParcelable<HonorOpenDetailDownloadReq>("card_honor_open_detail_download")
        if (req == null) {
            Logger.error("HonorDownLoadManager", "honorOpenDetailDownload get null from bundle")
            // 200 reports the failure here, the same code that status query 144 always answers
            // with.
            HonorDownloadManager.sendStateCodeMessage(data.replyTo, 200)
            return
        } else {
            Logger.debug("HonorDownLoadManager", "startDownload-- pkgName: ${req.packageName}, wifiRequired: ${req.wifiRequired}")
            Logger.verbose("HonorDownLoadManager", "startDownload-- reportUrlList $req")

            val nativeIntent =
                Intent(applicationContext, HonorDownloadActivity::class.java)
            nativeIntent.putExtra(
                "extra_option",
                2
            )
            // The request object is forwarded whole, under the same key it arrived with.
            nativeIntent.putExtra("card_honor_open_detail_download", req)
            nativeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(nativeIntent)

            // 通知调用方结果
            HonorDownloadManager.sendStateCodeMessage(data.replyTo, 0)
        }
    }

    /**
     * Writes resultCode and any ids into the caller's bundle and never sends; the callers send it
     * afterwards. Success needs isSuccess and a null error message, and gives resultCode 5000 plus
     * oaid_transitional. Phase 1 puts the getLegacyOaid value in data and the getHonorOaid value
     * in data2, and phases 2 and 9 reverse that order.
     */
    fun getOaid(bundle: Bundle) {
        val oaid = HonorOaidUtils.getOaidInfo(this, "Card.RemoteApiService")
        Logger.verbose("Card.RemoteApiService", "getOaid: $oaid")

        // The error message alone picks the failure code. A failure with a null message, or a
        // message not matched below, leaves resultCode unset.
        val value = oaid.getErrorMessage()
        if (oaid.isSuccess() && value == null) {
            bundle.putInt("resultCode", 5000)
            // The phase is read once, so the oaid_transitional field and the order of the ids
            // always agree.
            val phase = OaidTransitional.phase.value
            Logger.debug("Card.RemoteApiService", "getOaid: phase -> $phase")
            bundle.putInt("oaid_transitional", phase)
            // Any phase other than 1, 2 or 9 still gets 5000 and oaid_transitional, but no data or
            // data2.
            when (phase) {
                1 -> {
                    bundle.putString("data", oaid.getLegacyOaid())
                    bundle.putString("data2", oaid.getHonorOaid())
                }
                2, 9 -> {
                    bundle.putString("data", oaid.getHonorOaid())
                    bundle.putString("data2", oaid.getLegacyOaid())
                }
            }
        } else if (value != null) {
            // Matching is exact, so undefined* is compared literally and the asterisk is not a
            // wildcard.
            when (value) {
                "illegal arg" -> {
                    bundle.putInt("resultCode", 6001)
                }
                "undefined*" -> {
                    bundle.putInt("resultCode", 6002)
                }
                "err" -> {
                    bundle.putInt("resultCode", 6003)
                }
                "no permission: privacy limit on" -> {
                    bundle.putInt("resultCode", 6007)
                }
            }
        }
    }
}
