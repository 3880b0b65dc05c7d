package com.hihonor.quickengine

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity

/**
 * A settings-style page: the subclass reads its intent, names its layout and title, sets its
 * colours and tabs, then fills its data and views once the layout is set.
 */
open class BaseActivity : AppCompatActivity() {
    /** The page's layout; 0 when the subclass sets its content itself. */
    open val layoutId: Int
        get() = 0

    /** The page's title; null keeps the activity's label. */
    open val titleText: String?
        get() = null

    open val pageTitle: String?
        get() = titleText

    /** True when the page shows its title in its own bar rather than as the activity's title. */
    open val isCustomTitleEnabled: Boolean
        get() = false

    /** Whether the page carries the app header in its layout. */
    open val showHeader: Boolean
        get() = false

    /** True when the page lists the permissions of an app under a tips line. */
    open val shouldShowPermissionList: Boolean
        get() = false

    /** The hint shown above the page's permission list; null when the page has none. */
    open val permissionTips: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentExtras()
        loadConfig()
        val layoutResId = getLayoutResId()
        if (layoutResId != 0) {
            setContentView(layoutResId)
        }
        val title = pageTitle
        if (!TextUtils.isEmpty(title)) {
            if (isCustomTitleEnabled) {
                supportActionBar?.title = title
            } else {
                setTitle(title)
            }
        }
        initColors()
        setupTabs()
        initData()
        initView()
    }

    open fun getLayoutResId(): Int = layoutId

    open fun getTipsText(): String? = if (shouldShowPermissionList) permissionTips else null

    open fun readIntentExtras() {
    }

    open fun loadConfig() {
    }

    open fun initColors() {
    }

    open fun setupTabs() {
    }

    open fun initData() {
    }

    open fun initView() {
    }

    /** Paints the status bar and the page background in the given colour. */
    fun applyColor(color: Int) {
        window.statusBarColor = color
        window.decorView.setBackgroundColor(color)
    }

    /** Closes the page; subclasses add their exit transition. */
    open fun finishActivity() {
        finish()
    }
}
