/*
 * Stores in private preferences whether the user agreed to an app's agreement version.
 */
package com.hihonor.quickengine

import android.content.Context

import com.tencent.qqmini.sdk.launcher.AppLoaderFactory

object UserAgreementStore {

    @JvmField
    val initialValue = 0

    @JvmStatic
    fun saveUserAgreement(version: String, appId: String, agreed: Boolean) {
        val context = AppLoaderFactory.g().context
        // The key joins appId and version: appId a1 and version 2 give ua_a1_2.
        context.getSharedPreferences("minigame_user_agreement", Context.MODE_PRIVATE).edit().putBoolean("ua_${appId}_$version", agreed).apply()
    }
}
