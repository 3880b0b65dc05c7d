/*
 * Opens a local quick app by firing a view intent for its boot URL at its engine package, and
 * reports the outcome as a Result.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.brivirel.third.sdk.hos.model.LocalQuickAppService
import org.brivirel.third.sdk.hos.navigator.Result

class LocalQuickAppNavigator(private val quickAppService: LocalQuickAppService?) : ContextProvider {
    override fun create(context: Context): NavigateResult {
        // A null service returns FAIL_EMPTY without touching the context.
        val quickAppService = quickAppService ?: return Result.FAIL_EMPTY
        val packageName = quickAppService.enginePackage
        val uri = Uri.parse(quickAppService.bootUrl)
        val state = try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Restricts the intent to the engine package, so no other app can handle the URL.
            intent.setPackage(packageName)
            context.startActivity(intent)
            Result.SUCCESS_NAVI_LOCAL_QUICK_APP
        } catch (e: Exception) {
            Logger3.info(TAG, "navigate() Exception: ${e.message}")
            Result.FAIL_LOCAL_QUICK_APP_EXCEPTION
        }
        Logger3.info(TAG, "navigateTo($packageName, $uri)\n[$state]")
        return state
    }

    companion object {
        private const val TAG = "LocalQuickAppNavigator"
    }
}
