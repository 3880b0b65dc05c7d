/*
 * Shows the loading UI for a mini game loading fragment, preferring a delegate OAuth loading view
 * and otherwise making the fragment's own loading view visible. On either path it then reports the
 * preloading UI as shown, along with the app id and custom info.
 */
package com.hihonor.quickengine

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameCommonManager
import com.tencent.qqmini.sdk.ui.MiniGameSDKLoadingFragment
import com.tencent.qqmini.sdk.utils.MiniGameStartupNotify

/**
 * PreloadUiShowTask 展示加载框
 */
class PreloadUiShowTask(@JvmField val fragment: MiniGameSDKLoadingFragment) :
    java.lang.Runnable {
    override fun run() {
        var delegateShown = false
        if (fragment.oauthLoginManager != null) {
            val activity: FragmentActivity? = fragment.activity
            val view: View? = fragment.mRootView
            if (activity != null) {
                val manager: IMiniGameCommonManager? = AppLoaderFactory.g().miniGameCommonManager
                // The delegate view is used only if a login manager, an attached activity, a
                // common manager and a root view that is a ViewGroup are all present.
                if (manager != null && view is ViewGroup) {
                    manager.showOauthLoadingView(activity, view)
                    delegateShown = true
                }
            }
        }
        if (!delegateShown) {
            // mLoadingView is asserted non-null here, so the fallback throws if that view is not
            // set.
            fragment.mLoadingView!!.visibility = View.VISIBLE
        }
        MiniGameStartupNotify.onPreloadingUIShow(
            fragment.getAppId(),
            fragment.getCustomInfo()
        )
    }
}
