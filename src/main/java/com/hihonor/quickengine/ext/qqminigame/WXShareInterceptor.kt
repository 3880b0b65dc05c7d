/*
 * Handles intents sent to the WX entry activity. intercept passes the intent to
 * IWXAPI.handleIntent with this object as the event handler, and onResp routes the reply. An auth
 * reply is checked against the stored login state, then exchanged through
 * MiniGameOpenSdkProxy.wxAuth for a token JSON, which becomes an OpenSdkLoginInfo and is saved. A
 * share reply is reported to the pending sShareData. Every branch of onResp finishes the activity,
 * and onDestroy returns loginInfo, the cancel flag and loginMsg through
 * WXEntryActivityHelper.callbackLoginResult. These callbacks share state through fields, and
 * intercept must succeed first to set mActivity.
 */
package com.hihonor.quickengine.ext.qqminigame

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils3
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager
import com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener
import com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy
import com.tencent.qqmini.minigame.opensdk.wx.WXEntryActivityHelper
import com.tencent.qqmini.minigame.opensdk.wx.WXOpenSDKHelper
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo
import com.tencent.qqmini.sdk.launcher.model.ShareData
import org.brivirel.features.sdk.wx.IWXEntryInterceptor
import org.json.JSONObject

class WXShareInterceptor : IWXEntryInterceptor, IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXShareInterceptor"

        /**
         * Set before a share starts; the first share reply uses it and clears it, so a repeated
         * reply does not notify twice.
         */
        var sShareData: ShareData? = null
    }
    /**
     * Set when the auth code is empty or back is pressed; onDestroy reports it as a cancelled
     * login.
     */
    private var isLoginCancel = false
    private var loginInfo: OpenSdkLoginInfo? = null
    private var iwxapi: IWXAPI? = null
    private var mActivity: Activity? = null
    /**
     * Error text reported in onDestroy; each failing step overwrites it, and it keeps this initial
     * text if no step does.
     */
    private var loginMsg: String? = "获取iwxapi失败"

    /**
     * Does nothing once onDestroy has set mActivity to null.
     */
    private fun finishActivity() {
        mActivity?.finish()
    }

    /**
     * Rejects a reply whose state differs from the one stored by WXEntryActivityHelper; a null
     * stored state also fails.
     */
    private fun handleAuthLogin(resp: SendAuth.Resp) {
        val loginState = WXEntryActivityHelper.loginState
        if (loginState == null || loginState != resp.state) {
            MiscUtils3.logMessage(StringBuilder("handleAuth break! req.state:").append(WXEntryActivityHelper.loginState).append(", resp.state:"), resp.state, TAG)
            loginMsg = "loginState校验失败"
            finishActivity()
            return
        }
        val proxy = ProxyManager.get(MiniGameOpenSdkProxy::class.java)
        if (proxy == null) {
            loginMsg = "没有找到proxy实现类"
            finishActivity()
            return
        }
        // An empty code counts as the user cancelling, not as an error, so loginMsg is left
        // unchanged.
        if (TextUtils.isEmpty(resp.code)) {
            isLoginCancel = true
            finishActivity()
            return
        }
        // The listener may fire after this method returns, so each of its branches finishes the
        // activity itself.
        proxy.wxAuth(mActivity, resp.code, object : IWXRequestListener {
            override fun onRequestSucceed(result: JSONObject?) {
                val loginResult  = result?.toString() ?: ""
                if (loginResult.isNotEmpty()) {
                    try {
                        // wxJsonToOpenSdkLoginInfo returns null on bad JSON, and that null is
                        // passed on; any throw is logged and the activity still finishes.
                        loginInfo = wxJsonToOpenSdkLoginInfo(loginResult)
                        OpenSdkLoginManager.updateAndSaveLoginInfo(mActivity?.applicationContext, loginInfo)
                    } catch (th: Throwable) {
                        Logger3.error(TAG, "handle wx auth result throw:", th)
                    }
                } else {
                    Logger3.warn(TAG, "onRequestSucceed--loginResult is empty---loginResult:$loginResult")
                }
                finishActivity()
            }

            override fun onRequestFailed(errorCode: Int, errorMsg: String?) {
                Logger3.warn(TAG, "onRequestFailed--code:$errorCode--errorMsg:$errorMsg")
                // E.g. code 40029 with message "x" gives "40029:x"; a null message gives
                // "40029:null".
                loginMsg = "" + errorCode + ":" + errorMsg
                finishActivity()
            }
        })
    }

    /**
     * Fields absent from the JSON keep their defaults. expires_in is seconds added to now in
     * milliseconds, e.g. 7200 gives an expiry 7,200,000 ms from now. One access token fills both
     * payOpenKey and payAccessToken.
     */
    private fun wxJsonToOpenSdkLoginInfo(json: String): OpenSdkLoginInfo? {
        var loginInfo: OpenSdkLoginInfo? = null
        try {
            loginInfo = OpenSdkLoginInfo()
            var obj =  JSONObject(json)
            loginInfo.appId = WXOpenSDKHelper.getAppId()
            loginInfo.loginType = 1
            if (obj.has("expires_in")) {
                loginInfo.expiresTime = (obj.optLong("expires_in") * 1000) + System.currentTimeMillis()
            }
            if (obj.has("access_token")) {
                val at = obj.optString("access_token")
                loginInfo.payOpenKey = at
                loginInfo.payAccessToken = at
            }
            if (obj.has("openid")) {
                loginInfo.payOpenId = obj.optString("openid")
            }
        } catch (e: Exception) {
            Logger3.error(TAG, "fromJson: failed.", e)
            return null
        }
        return loginInfo
    }

    /**
     * Shares a lock with onBackPressed and onDestroy. Returns handleIntent's result, or false when
     * no IWXAPI is found or a call throws; mActivity is set only when handleIntent can run, so
     * otherwise onDestroy delivers nothing.
     */
    @Synchronized
    override fun intercept(context: Activity, intent: Intent): Boolean {
        try {
            iwxapi = WXOpenSDKHelper.getWXAPI(context)
            if (iwxapi != null) {
                mActivity = context
                return iwxapi!!.handleIntent(intent, this)
            }
            loginMsg = " 获取iwxapi失败"
        } catch (e: Exception) {
            Logger3.error(TAG, "handleIntent throw exception.", e)
            loginMsg = " 获取iwxapi失败"
        }
        return false
    }

    @Synchronized
    override fun onBackPressed() {
        isLoginCancel = true
    }

    @Synchronized
    override fun onDestroy() {
        // Runs only if intercept set an activity; clearing mActivity makes a second call do
        // nothing.
        mActivity?.let {
            WXEntryActivityHelper.callbackLoginResult(it, loginInfo, isLoginCancel, loginMsg)
            mActivity = null
        }

    }

    override fun onReq(baseReq: BaseReq?) {
        Logger3.info(TAG, "onReq:$baseReq")
    }

    override fun onResp(baseResp: BaseResp?) {
        Logger3.info(TAG, "BaseResp:$baseResp")
        baseResp?.let {
            // Checking both type and class lets handleAuthLogin receive a SendAuth.Resp without a
            // cast.
            if (it.type == ConstantsAPI.COMMAND_SENDAUTH && it is SendAuth.Resp) {
                handleAuthLogin(it)
            } else if(it.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && it is SendMessageToWX.Resp){
                sShareData?.let { shareData ->
                    when (baseResp.errCode) {
                        BaseResp.ErrCode.ERR_OK -> {
                            shareData.notifyShareResult(mActivity?.applicationContext, 0)
                        }
                        BaseResp.ErrCode.ERR_USER_CANCEL -> {
                            shareData.notifyShareResult(mActivity?.applicationContext, 2)
                        }
                        else -> {
                            shareData.notifyShareResult(mActivity?.applicationContext, 1)
                        }
                    }
                    sShareData = null
                }
                finishActivity()
            } else {
                finishActivity()
            }
        } ?: run {
            Logger3.warn(TAG, "BaseResp is null")
            finishActivity()
        }

    }


}
