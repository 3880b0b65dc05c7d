/*
 * Base activity that wraps each subclass layout in a shared frame and installs a CompatToolbar as
 * its action bar. onCreate styles the window, then calls beforeLayout. It inflates the base layout
 * and puts the layout from getLayoutResId into its container, adds the toolbar, then calls
 * afterLayout. Subclasses customize through these hooks and getToolbarTitle. On statement pages
 * the system bars are transparent and the toolbar is moved down by the status bar height.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.brivirel.runtime.activity.OpenSourceStatementActivity

abstract class BaseToolbarActivity : AppCompatActivity() {
    @JvmField
    var toolbarDelegate: CompatToolbar? = null
    @JvmField
    val defaultTitle: String? = ""

    open fun getToolbarTitle(): String? {
        return defaultTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // 0xFFFFFF has a zero alpha byte, so this colour is fully transparent white.
        window?.setStatusBarColor(0xFFFFFF)
        window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // By default only OpenSourceStatementActivity counts as a statement page; it draws under
        // transparent bars, so the toolbar gets a top margin further down.
        if (isStatementPage()) {
            setTransparentSystemBars(this, true)
        }
        beforeLayout()
        val navigationView = View.inflate(
                this, com.hihonor.quickengine.base.R.layout.app_compat_activity_base_layout, null
        )
        val contentView = View.inflate(this, getLayoutResId(), null)
        val container = navigationView.findViewById<FrameLayout>(com.hihonor.quickengine.base.R.id.fl_container)
        // The base layout must contain fl_container and toolbar_base; the !! assertions throw if
        // either is missing.
        container!!.addView(contentView)
        setContentView(navigationView)
        val toolbarBase = findViewById<ViewGroup>(com.hihonor.quickengine.base.R.id.toolbar_base)
        // 设置toolbar
        toolbarDelegate = CompatToolbar(this)
        val navBarParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        toolbarBase!!.addView(toolbarDelegate?.toolbar, navBarParams)
        setActionBar(toolbarDelegate?.toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(getToolbarTitle())
        actionBar?.setHomeAsUpIndicator(com.hihonor.quickengine.base.R.drawable.back_9_0)
        if (isStatementPage()) {
            // The cast holds because the toolbar was added with FrameLayout.LayoutParams just
            // above. The top margin equals the status bar height, so the toolbar sits below the
            // transparent bar.
            val lp = toolbarDelegate?.toolbar?.layoutParams as FrameLayout.LayoutParams
            lp.setMargins(
                    0, getStatusBarHeight(this), 0, 0
            )
            toolbarDelegate?.toolbar?.layoutParams = lp
        }
        toolbarDelegate?.toolbar?.setNavigationOnClickListener(ClickDispatcher2(this, 5))
        afterLayout()
    }

    open fun beforeLayout() {
    }

    open fun afterLayout() {
    }

    /**
     * Gets layout res id.
     *
     * @return the layout res id
     */
    abstract fun getLayoutResId(): Int

    /**
     * Is statement page boolean.
     *
     * @return the boolean
     */
    open fun isStatementPage(): Boolean {
        return this is OpenSourceStatementActivity
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
