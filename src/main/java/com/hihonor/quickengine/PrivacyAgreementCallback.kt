/*
 * Turns the JSON result of an AsyncResult request into a UserPrivacyAgreement and passes it to the
 * optional callback. An entry of permission_data becomes a PermissionData only when it holds both
 * a permission object and a setting_pop object. Entries that lack either are skipped without
 * notice.
 */
package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import com.tencent.qqmini.sdk.launcher.log.QMLog
import com.tencent.qqmini.sdk.launcher.model.Permission
import com.tencent.qqmini.sdk.launcher.model.PermissionData
import com.tencent.qqmini.sdk.launcher.model.SettingPop
import com.tencent.qqmini.sdk.launcher.model.UserPrivacyAgreement
import org.json.JSONObject

class PrivacyAgreementCallback(
    @JvmField val callback: Function2<Boolean, UserPrivacyAgreement?, Unit>?
) : AsyncResult {
    override fun onReceiveResult(isSuccess: Boolean, result: JSONObject?) {
        var isSuccess = isSuccess
        var userPrivacyAgreement: UserPrivacyAgreement? = null
        // A successful result stays a success only if it contains a permission_data array;
        // otherwise isSuccess is reset to false.
        if (isSuccess && result != null) {
            isSuccess = false
            QMLog.d(
                "UserPrivacyAgreementManager",
                "result:$result"
            )
            // optLong gives 0 when cooldown_interval is absent.
            val cooldownInterval = result.optLong("cooldown_interval")
            val permissionsData = ArrayList<PermissionData>()
            val permissionArray = result.optJSONArray("permission_data")
            if (permissionArray != null) {
                // This holds even if every entry is skipped: an empty array still yields an
                // agreement with an empty list.
                isSuccess = true
                val length = permissionArray.length()
                for (i in 0 until length) {
                    val entry = permissionArray.optJSONObject(i)
                    if (entry != null) {
                        val permissionJson = entry.optJSONObject("permission")
                        if (permissionJson != null) {
                            // Missing fields fall back to the opt defaults: 0, false, 0 and an
                            // empty string.
                            val typeId = permissionJson.optInt("permission_type")
                            val isGranted = permissionJson.optBoolean("permission_is_granted")
                            val updateTime = permissionJson.optLong("permission_update_time")
                            val purpose = permissionJson.optString("permission_purpose")
                            val permission = Permission(typeId, isGranted, updateTime, purpose)
                            val settingPopJson = entry.optJSONObject("setting_pop")
                            if (settingPopJson != null) {
                                val title = settingPopJson.optString("setting_pop_title")
                                val desc = settingPopJson.optString("setting_pop_text")
                                permissionsData.add(
                                    PermissionData(permission, SettingPop(title, desc))
                                )
                            }
                        }
                    }
                }
                userPrivacyAgreement = UserPrivacyAgreement(permissionsData, cooldownInterval)
            }
        } else {
            isSuccess = false
        }
        callback?.let {
            // userPrivacyAgreement is set exactly when isSuccess is true, so the callback gets
            // either (true, agreement) or (false, null).
            val isSuccess = userPrivacyAgreement != null || isSuccess
            callback.invoke(isSuccess, userPrivacyAgreement)
        }
    }
}
