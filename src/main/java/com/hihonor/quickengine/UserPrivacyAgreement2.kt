/*
 * Keeps, for each logged-in account, the time before which user privacy must not be queried and
 * the last saved permission, both in memory and in SharedPreferences. In the main process both
 * functions read and write that store directly. Other processes forward a save as a command
 * through AppBrandCmdProxy and ask the app brand proxy for the query answer. timestampAccount
 * records which account nextQueryTimestamp was loaded for, so a change of account forces a reload
 * from preferences.
 */
package com.hihonor.quickengine

import android.content.Context
import android.os.Bundle
import com.tencent.qqmini.sdk.ipc.AppBrandCmdProxy
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory
import com.tencent.qqmini.sdk.launcher.model.Permission
import com.tencent.qqmini.sdk.manager.LoginManager

/**
 * 用户隐私授权处理
 */
internal object UserPrivacyAgreement2 {
    /**
     * Preference keys are the account string followed by these suffixes, so each account has its
     * own entries.
     */
    private const val KEY_NEXT_QUERY_TIMESTAMP = "_next_query_timestamp"
    private const val KEY_USER_PRIVACY_PERMISSION = "_permission"
    private const val SP_USER_PRIVACY_AGREEMENT = "user_privacy_agreement"
    @JvmField
    var nextQueryTimestamp: Long = 0
    @JvmField
    var permission: Permission? = null
    /**
     * Account whose value nextQueryTimestamp currently holds; it stays null until the first save
     * or check in the main process.
     */
    private var timestampAccount: String? = null

    /**
     * 保存用户隐私授权数据
     */
    @JvmStatic
    fun saveUserPrivacyAgreement(timestamp: Long, permission: Permission?) {
        // A null permission saves nothing in either process, even when a timestamp is given.
        if (permission == null) {
            return
        }
        if (AppLoaderFactory.g().isMainProcess()) {
            val account = LoginManager.getInstance().getAccount()
            // A non-zero timestamp wins. Zero keeps the current value, but first reloads it when
            // the account changed, so timestamp 0 after switching accounts loads that account's
            // stored time, or 0.
            if (0L != timestamp) {
                UserPrivacyAgreement2.nextQueryTimestamp = timestamp
            } else if (timestampAccount != account) {
                UserPrivacyAgreement2.nextQueryTimestamp = AppLoaderFactory.g().getContext().getSharedPreferences(
                    SP_USER_PRIVACY_AGREEMENT, Context.MODE_PRIVATE
                ).getLong(account + KEY_NEXT_QUERY_TIMESTAMP, 0L)
            }
            timestampAccount = account
            UserPrivacyAgreement2.permission = permission
            // Both entries go under the account read again here, and the permission is stored as
            // its JSON string; apply writes asynchronously.
            AppLoaderFactory.g().getContext().getSharedPreferences(
                SP_USER_PRIVACY_AGREEMENT, Context.MODE_PRIVATE).edit().putLong(
                LoginManager.getInstance().getAccount() + KEY_NEXT_QUERY_TIMESTAMP, nextQueryTimestamp
            ).putString(
                LoginManager.getInstance().getAccount() + KEY_USER_PRIVACY_PERMISSION,
                UserPrivacyAgreement2.permission?.toJsonString()
            ).apply()
        } else {
            // Other processes keep nothing locally and send the raw values as a command with no
            // result callback.
            val params = Bundle()
            params.putLong("key_timestamp", timestamp)
            params.putParcelable(
                "key_mini_game_user_privacy_permission_data",
                permission
            )
            AppBrandCmdProxy.g().sendCmd(
                "cmd_mini_game_save_user_privacy_agreement", params, null
            )
        }
    }

    /**
     * 判断用户隐私授权是否可以查询
     */
    @JvmStatic
    fun canQueryUserPrivacy(): Boolean {
        var can = true
        if (AppLoaderFactory.g().isMainProcess()) {
            run {
                val account = LoginManager.getInstance().getAccount()
                // Reloads when nothing is cached (0) or the account changed; a stored 0 means no
                // waiting, so the check passes.
                if (0L == nextQueryTimestamp || timestampAccount != account) {
                    nextQueryTimestamp = AppLoaderFactory.g().getContext().getSharedPreferences(
                        SP_USER_PRIVACY_AGREEMENT, Context.MODE_PRIVATE
                    ).getLong(
                        account + KEY_NEXT_QUERY_TIMESTAMP,
                        0L
                    )
                    timestampAccount = account
                }
                // Querying stays blocked until the current time reaches the stored timestamp; for
                // example, a timestamp 1000 ms ahead of now gives false.
                if (System.currentTimeMillis() < nextQueryTimestamp) {
                    can = false
                }
            }
        } else {
            // With no proxy, no reply bundle, or a reply lacking the key, the answer defaults to
            // true.
            val appBrandProxy = AppLoaderFactory.g().getAppBrandProxy()
            var bundle: Bundle? = null
            if (appBrandProxy != null) {
                bundle =
                    appBrandProxy.requestAync(
                        "cmd_mini_game_can_query_user_privacy_agreement",
                        AppLoaderFactory.g().getCurrentProcessName(), null
                    )
            }
            if (null != bundle) {
                can = bundle.getBoolean("key_mini_game_user_privacy_can_query", true)
            }
        }
        return can
    }

}
