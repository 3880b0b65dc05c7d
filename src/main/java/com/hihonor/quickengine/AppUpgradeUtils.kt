/*
 * Records the installed version code and registers a callback with the engine config manager that
 * handles upgrade-config responses. checkAppUpgrade sends no request itself. It only adds the
 * callback to EngineConfigManager's callback list, so the callback runs only when that manager
 * delivers a config response. A response whose code is "0" and whose data is present has its
 * need-update flag and the current time stored in UpgradeInfoStore's preferences. The flag is then
 * sent out through sendAppUpgradeBroadcast, which can also be called on its own.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.hihonor.pkiauth.pki.model.resp.HttpResponse
import com.hihonor.pkiauth.pki.model.resp.LoadEngineConfigInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppUpgradeUtils {
    companion object {
        @JvmStatic
        fun sendAppUpgradeBroadcast(context: Context, needUpdate: Boolean) {
            LogUtils.info(
                "AppUpgradeUtils",
                "sendAppUpgradeBroadcast --- needUpdate=$needUpdate"
            )
            // Implicit broadcast with the DEFAULT category, so any receiver registered for this
            // action with a matching filter gets the boolean extra.
            val intent = Intent()
            intent.addCategory("android.intent.category.DEFAULT")
            intent.action = "org.brivirel.action.APP_UPGRADE"
            intent.putExtra("org.brivirel.extra.NEED_UPDATE", needUpdate)
            context.sendBroadcast(intent)
        }

        @JvmStatic
        fun checkAppUpgrade(context: Context) {
            LogUtils.info(
                "AppUpgradeUtils",
                "requestAppUpgradeInfo--start"
            )
            val versionCode = AppVersionUtils.getVersionCode(context)
            val upgradeInfoStore = UpgradeInfoStore.FACTORY.getInstance(context)
            // The !! throws NullPointerException if the store has no preferences, before anything
            // is written or registered.
            val preferences = upgradeInfoStore.preferences!!
            // The version code is saved at once, whether or not a config response ever arrives.
            preferences.edit().putInt("last_app_local_version", versionCode).apply()
            val getConfigCallback: Callback<HttpResponse<LoadEngineConfigInfo>> = object : Callback<HttpResponse<LoadEngineConfigInfo>> {
                override fun onResponse(call: Call<HttpResponse<LoadEngineConfigInfo>>, response: Response<HttpResponse<LoadEngineConfigInfo>>) {
                    val body = response.body()
                    if (body == null) {
                        LogUtils.error("AppUpgradeUtils", "requestAppUpgradeInfo::onResponse: body is null")
                        return
                    }
                    val httpResponse = body
                    LogUtils.debug(
                        "AppUpgradeUtils",
                        "requestAppUpgradeInfo::onResponse: code :  ${httpResponse.getCode()}"
                    )
                    // Only code "0" is handled. Any other code, including null, which
                    // TextUtils.equals treats as unequal, is logged above and then ignored:
                    // nothing is stored and no broadcast is sent.
                    if (TextUtils.equals("0", httpResponse.getCode())) {
                        val engineConfigInfo = httpResponse.getData()
                        if (engineConfigInfo == null) {
                            LogUtils.error("AppUpgradeUtils", "requestAppUpgradeInfo::data is null")
                            return
                        }
                        val setNeedUpdate: Boolean = engineConfigInfo!!.isNeedUpdate()
                        // The flag and the timestamp are written by two separate edits, each
                        // applied asynchronously. The timestamp is saved only on a successful
                        // response, so it marks the last successful check.
                        upgradeInfoStore.preferences!!.edit().putBoolean("is_need_update", setNeedUpdate).apply()
                        val now = System.currentTimeMillis()
                        upgradeInfoStore.preferences!!.edit().putLong("interval_time_check_app_upgrade", now).apply()
                        sendAppUpgradeBroadcast(context, setNeedUpdate)
                    }
                }

                // A failure is only logged, so the stored flag and timestamp keep their previous
                // values and no broadcast is sent.
                override fun onFailure(call: Call<HttpResponse<LoadEngineConfigInfo>>, t: Throwable) {
                    ExceptionLogger.logWithThrowable(t, StringBuilder("requestAppUpgradeInfo::onFailure:t:"), "AppUpgradeUtils")
                }
            }
            EngineConfigManager.SingletonHolder.instance.callbacks.add(getConfigCallback)
        }
    }
}
