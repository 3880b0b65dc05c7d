package com.hihonor.quickengine

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import org.brivirel.runtime.activity.OpenSourceStatementActivity

/**
 * Hides the statement page's loading view once the statement has loaded.
 */
class StatementWebViewClient(private val activity: OpenSourceStatementActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.loadingView?.visibility = View.GONE
    }
}
