/*
 * Shows a bundled HTML statement page from the app's assets in a WebView inside a toolbar
 * activity. afterLayout binds the two views, locks down the WebView settings, starts the page load
 * and, on some systems, shows a loading view and installs a statement client. Every touch, key and
 * lifecycle override reports to an instrumentation hook and still delegates to the superclass.
 */
package org.brivirel.runtime.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.hihonor.quickengine.BaseToolbarActivity
import com.hihonor.quickengine.OSUtils
import com.hihonor.quickengine.StatementWebViewClient
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import org.brivirel.runtime.R

@NBSInstrumented
class OpenSourceStatementActivity : BaseToolbarActivity() {
    /**
     * Nullable because it is only assigned in afterLayout, and it stays null if the layout has no
     * wv_statement view.
     */
    @JvmField
    var webView: WebView? = null

    @JvmField
    var loadingView: View? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_open_source_statement
    }

    override fun afterLayout() {
        webView = findViewById(R.id.wv_statement)
        loadingView = findViewById(R.id.view_loading)
        // apply runs only on a non-null webView, so a missing view skips all setup and the page
        // load.
        webView?.apply {
            // 设置 Web 调试配置
            WebView.setWebContentsDebuggingEnabled(false)

            // JavaScript stays on for the page, while file, file-URL and universal access are off
            // and mixed HTTP content on HTTPS pages is refused.
            settings.apply {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                blockNetworkImage = false
                allowFileAccess = false
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            // 移除特定的 JavaScript 接口
            removeJavascriptInterface("searchBoxJavaBridge_")
            removeJavascriptInterface("accessibility")
            removeJavascriptInterface("accessibilityTraversal")

            // The asset URL still loads with allowFileAccess false, because that setting does not
            // cover android_asset paths.
            loadUrl("file:///android_asset/statement/open_source.html")
            // The transparent background lets the activity's own background show behind the page.
            setBackgroundColor(Color.TRANSPARENT)
        }
        // The loading view and StatementWebViewClient are set only when isMagic6orLater returns
        // false; otherwise no client is installed here.
        if (!OSUtils.isMagic6orLater()) {
            loadingView?.setVisibility(View.VISIBLE)
            webView?.let { view ->
                NBSWebLoadInstrument.setWebViewClient(view, StatementWebViewClient(this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Begin and end hooks bracket super.onCreate, so the measured span is exactly the
        // superclass call.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Unlike the other lifecycle methods, stop is reported with one call made before
        // super.onStop.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object
}
