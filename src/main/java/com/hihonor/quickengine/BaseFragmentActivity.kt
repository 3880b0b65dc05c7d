/*
 * Builds a shared screen shell around a subclass layout. It colours the window and status bar,
 * inflates a base layout, nests the subclass layout in its fl_container frame, and installs a
 * toolbar as the action bar with a back arrow that finishes the activity. In onCreate it also
 * registers a window-insets listener on the decor view; on notched screens that listener
 * recomputes start and end margins for fl_container whenever it reports insets with a rotation.
 * The margin state (cached status-bar heights, navigation-bar height and containerMargins) lives
 * in fields shared by the inset callback, updateContainerMargin and applyContainerParams.
 * Subclasses supply the layout through getLayoutResId and can hook in through onPreContentView,
 * which runs before setContentView, and onViewReady, which runs after the toolbar is set up.
 */
package com.hihonor.quickengine

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.hihonor.android.util.HwNotchSizeUtil
import com.hihonor.quickengine.base.R
import com.hihonor.quickengine.common.utils.getIsFoldScreenExpanded
import com.hihonor.servicecore.utils.FrameworkUtils.ScreenInitCallback

abstract class BaseFragmentActivity : FragmentActivity() {
    /**
     * Fixed at true and read only through isImmersive, which subclasses can override to change
     * what padStatusBar receives.
     */
    private val immersive = true
    private var toolbarHolder: CompatToolbar? = null
    /**
     * Status-bar heights are cached separately for each landscape rotation; 0 means not yet read,
     * so a zero result from getStatusBarHeight is read again on the next inset pass.
     */
    private var statusBarHeightRotation90: Int = 0
    private var statusBarHeightRotation270: Int = 0
    /**
     * Written on each inset pass for a notched screen and read by the margin choosers for rotation
     * 90 and 270.
     */
    private var navigationBarHeight: Int = 0
    /**
     * Last start and end margins chosen for fl_container; updateContainerMargin only stores a
     * range, and applyContainerParams is what pushes it onto the view.
     */
    private var containerMargins: ContainerRange = ContainerRange(0, 0)
    abstract fun getLayoutResId(): Int

    /**
     * @return 该值代表 activity 的 title
     */
    open fun getToolbarTitle(): String = ""

    /**
     * 可以通过此回调做 setContentView() 前的工作
     */
    open fun onPreContentView() {}

    /**
     * 执行到此，布局的结构和占位例如 ActionBar 对于开发者来说是确定的。
     */
    open fun onViewReady() {
    }

    /**
     * Used for both the window background and the status bar colour, so an override changes both.
     */
    open fun getBackgroundColorRes(): Int {
        return com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview
    }

    open fun isImmersive(): Boolean = immersive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色与背景颜色一致
        window.setBackgroundDrawableResource(getBackgroundColorRes())

        val params = window.attributes
        // Any Throwable from the cutout or side-mode setup is only logged, so onCreate continues
        // with whatever attribute changes were already made.
        try {
            // Cutout mode is set from API 28 onwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            DisplaySideModeHelper.setDisplaySideMode2(window.attributes)
        } catch (e: Throwable) {
            Log.e(TAG, "onCreate e is ${e.message}")
        }
        // Written back after the try, so the cutout mode reaches the window even if the side-mode
        // call throws.
        window.attributes = params

        // 状态栏文字设置为黑体
        window?.statusBarColor = getColor(getBackgroundColorRes())
        // The assignment replaces, rather than adds to, any system UI flags already set on the
        // decor view.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val callback = object : ScreenInitCallback {
            override fun onScreenInit(screenType: Int, rotation: Int) {
                Log.i(TAG, "screenType is $screenType, screenRotation is $rotation")
                // Only screenType 3 or a landscape rotation gets a padding listener, and each
                // matching call adds another listener to fl_container. Rotation 90 or 270 gives a
                // padding of 0; screenType 3 in any other rotation gives DEFAULT_CONTENT_PADDING
                // converted to pixels.
                if (screenType == 3 || rotation == Surface.ROTATION_90 ||
                    rotation == Surface.ROTATION_270
                ) {
                    val container = when (rotation) {
                        Surface.ROTATION_90, Surface.ROTATION_270 -> 0
                        else -> DensityUtil.dpToPx(DEFAULT_CONTENT_PADDING)
                    }
                    findViewById<View>(R.id.fl_container).let { fl ->
                        fl.viewTreeObserver.addOnGlobalLayoutListener(PaddingLayoutListener(fl, this@BaseFragmentActivity, rotation, container))
                    }
                }
            }
        }
        val windowInsetsListener = object : ScreenRotationInsetsCallback {
            override fun onApplyWindowInsets(rotation: Int, windowInset: WindowInsets) {
                // When DisplaySideModeHelper.supported is true, hasNotchInScreen is called by
                // reflection on the class named by HwReflection.NOTCH_UTIL_CLASS, and any failure
                // counts as no notch; otherwise HwNotchSizeUtil is asked directly.
                val isNotch = if (DisplaySideModeHelper.supported) {
                    try {
                        val notchUtilClass = Class.forName(HwReflection.NOTCH_UTIL_CLASS)
                        notchUtilClass.getDeclaredMethod("hasNotchInScreen").invoke(null) as Boolean
                    } catch (e: Throwable) {
                        Logger3.warn("HwReflection", " ${HwReflection.NOTCH_UTIL_NAME}.hasNotchInScreen() exception: ${e.message}")
                        false
                    }
                } else {
                    HwNotchSizeUtil.hasNotchInScreen()
                }
                // Without a notch, the method leaves both containerMargins and the view untouched.
                if (!isNotch) {
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val insets = CompatUtils.getInsetsCompat(WindowInsets.Type.navigationBars(), windowInset)
                    // At rotation 270 the right inset minus the status bar height is used, e.g.
                    // right 180 and status bar 80 give 100; any other rotation takes the largest
                    // side, e.g. insets 0, 0, 0, 130 give 130.
                    navigationBarHeight = if (rotation == Surface.ROTATION_270) {
                        insets.right - this@BaseFragmentActivity.getStatusBarHeight()
                    } else {
                        Math.max(insets.left, Math.max(insets.right, Math.max(insets.top, insets.bottom)))
                    }
                } else {
                    // Below API R, the height comes from getNavigationBarHeight instead of from
                    // the insets.
                    navigationBarHeight = this@BaseFragmentActivity.getNavigationBarHeight()
                }

                // The secure setting is read with a default of 0, so an absent value counts as
                // false.
                val isDisplayNotch = Settings.Secure.getInt(this@BaseFragmentActivity.contentResolver, "display_notch_status", 0) == 1
                Log.i(TAG, "refreshUI4RotationChange rotation is $rotation, isDisplayNotch is $isDisplayNotch, navigationBarHeight is $navigationBarHeight")
                // Any other rotation value matches no branch and leaves the margins as they were.
                when (rotation) {
                    Surface.ROTATION_90 -> setContainer4Rotation90(isDisplayNotch)
                    Surface.ROTATION_270 -> setContainer4Rotation270(isDisplayNotch)
                    Surface.ROTATION_0, Surface.ROTATION_180 -> setContainer4Rotation()
                }
            }

            private fun setContainer4Rotation90(isDisplayNotch: Boolean) {
                val navHeight = this@BaseFragmentActivity.navigationBarHeight
                if (statusBarHeightRotation90 == 0) {
                    statusBarHeightRotation90 = this@BaseFragmentActivity.getStatusBarHeight()
                }
                val statusBarHeight = statusBarHeightRotation90
                val isFoldingScreenFull = getIsFoldScreenExpanded()
                Log.i(TAG, "setContainer4Rotation90 statusBarHeight is $statusBarHeight, isFoldingScreenFull is $isFoldingScreenFull")

                // Branch order matters: an expanded fold screen wins over the notch setting, and
                // only after that do large-fold and RTL decide; navHeight is used only in RTL
                // cases or through updateContainerMargin.
                containerMargins = when {
                    isFoldingScreenFull -> when {
                        isDisplayNotch -> ContainerRange(0, 0)
                        FoldingScreenHelper.getIsLargeFoldDevice() -> ContainerRange(0, statusBarHeight)
                        else -> ContainerRange(statusBarHeight, 0)
                    }
                    isDisplayNotch -> {
                        // updateContainerMargin writes containerMargins itself, so this branch
                        // yields that freshly written value and the outer assignment stores it
                        // unchanged.
                        updateContainerMargin(navHeight)
                        containerMargins
                    }
                    FoldingScreenHelper.getIsLargeFoldDevice() -> if (this@BaseFragmentActivity.isRTL()) {
                        ContainerRange(navHeight, statusBarHeight)
                    } else {
                        ContainerRange(0, statusBarHeight)
                    }
                    else -> if (this@BaseFragmentActivity.isRTL()) {
                        ContainerRange(statusBarHeight, navHeight)
                    } else {
                        ContainerRange(statusBarHeight, 0)
                    }
                }
                applyContainerParams(containerMargins)
            }
            private fun setContainer4Rotation270(isDisplayNotch: Boolean) {
                val navHeight = this@BaseFragmentActivity.navigationBarHeight
                if (statusBarHeightRotation270 == 0) {
                    statusBarHeightRotation270 = this@BaseFragmentActivity.getStatusBarHeight()
                }
                val statusBarHeight = statusBarHeightRotation270
                val isFoldingScreenFull = getIsFoldScreenExpanded()
                Log.i(TAG, "setContainer4Rotation270 statusBarHeight is $statusBarHeight, isFoldingScreenFull is $isFoldingScreenFull")
                // Mirrors the rotation 90 choice with the sides swapped; in RTL, the navigation
                // bar height is added to the status bar margin, e.g. 80 + 100 = 180.
                containerMargins = when {
                    isFoldingScreenFull -> when {
                        isDisplayNotch -> ContainerRange(0, 0)
                        FoldingScreenHelper.getIsLargeFoldDevice() -> ContainerRange(statusBarHeight, 0)
                        else -> ContainerRange(0, statusBarHeight)
                    }
                    isDisplayNotch -> {
                        updateContainerMargin(navHeight)
                        containerMargins
                    }
                    FoldingScreenHelper.getIsLargeFoldDevice() -> if (this@BaseFragmentActivity.isRTL()) {
                        ContainerRange(statusBarHeight + navHeight, 0)
                    } else {
                        ContainerRange(statusBarHeight, 0)
                    }
                    else -> if (this@BaseFragmentActivity.isRTL()) {
                        ContainerRange(0, statusBarHeight + navHeight)
                    } else {
                        ContainerRange(0, statusBarHeight)
                    }
                }
                applyContainerParams(containerMargins)
            }

            // Rotations 0 and 180 clear both margins.
            private fun setContainer4Rotation() {
                Log.i(TAG, "setContainer4Rotation")
                containerMargins = ContainerRange(0, 0)
                applyContainerParams(containerMargins)
            }
        }
        // Both listener types receive the same two callbacks; the supported flag only selects
        // which listener drives them.
        if (DisplaySideModeHelper.supported) {
            window.decorView.setOnApplyWindowInsetsListener(
                ScreenInsetsListener(
                    this, callback, windowInsetsListener
                )
            )
        } else {
            window.decorView.setOnApplyWindowInsetsListener(
                DefaultInsetsListener(
                    this, callback, windowInsetsListener
                )
            )
        }
        // Padding is requested before setContentView, and the toolbar gets its matching top margin
        // further down.
        if (this.shouldPadStatusBar()) {
            this.padStatusBar(this.isImmersive())
        }
        onPreContentView()
        // Inflated with no parent; the subclass layout is then nested in fl_container before the
        // base layout becomes the content view.
        val baseLayout = View.inflate(
            this, R.layout.fragment_activity_base_layout, null
        )
        val layoutView = View.inflate(this, this.getLayoutResId(), null)
        baseLayout.findViewById<FrameLayout>(R.id.fl_container).addView(layoutView)
        setContentView(baseLayout)
        // toolbar_base exists only after setContentView, which is why the toolbar is added here
        // and not earlier.
        val flToolbar = findViewById<ViewGroup>(R.id.toolbar_base)
        toolbarHolder = CompatToolbar(this)
        flToolbar.addView(
            toolbarHolder?.toolbar, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        setActionBar(toolbarHolder?.toolbar)
        if (this.shouldPadStatusBar()) {
            // The cast holds because the toolbar was added with FrameLayout.LayoutParams just
            // above.
            val toolbarParams = toolbarHolder?.toolbar?.layoutParams as FrameLayout.LayoutParams
            toolbarParams.setMargins(
                0, this.getStatusBarHeight(), 0, 0
            )
            toolbarHolder!!.toolbar.setLayoutParams(toolbarParams)
        }
        // getActionBar returns the toolbar installed by setActionBar, so the title and back arrow
        // are set on it; onViewReady runs last, once all of this is in place.
        getActionBar()?.setDisplayHomeAsUpEnabled(true)
        getActionBar()?.title = getToolbarTitle()
        getActionBar()?.setHomeAsUpIndicator(R.drawable.back_9_0)
        onViewReady()
    }

    open fun shouldPadStatusBar(): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home finishes through finishActivity so that subclasses can override it;
                // returning true marks the item as handled.
                this.finishActivity()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    open fun finishActivity() {
        // The guard means a repeated tap while the activity is finishing does not call finish
        // again.
        if (!this.isFinishing) {
            this.finish()
        }
    }

    /**
     * Only RTL layouts get the margin, on a side chosen by large-fold status; LTR always gets 0 on
     * both sides. The range is only stored, so callers must apply it.
     */
    fun updateContainerMargin(margin: Int) {
        this.containerMargins = if (FoldingScreenHelper.getIsLargeFoldDevice()) {
            if (this@BaseFragmentActivity.isRTL()) {
                ContainerRange(margin, 0)
            } else {
                ContainerRange(0, 0)
            }
        } else {
            if (this@BaseFragmentActivity.isRTL()) {
                ContainerRange(0, margin)
            } else {
                ContainerRange(0, 0)
            }
        }
    }

    fun setToolbarBackgroundColor(color: Int) {
        // Throws a NullPointerException if called before onCreate has created the toolbar.
        toolbarHolder!!.toolbar.setBackgroundColor(color)
    }

    fun applyContainerParams(rangInfo: ContainerRange) {
        Log.i(TAG, "setLinearParams rangInfo is $rangInfo")
        // The cast requires fl_container's parent in the base layout to be a LinearLayout;
        // reassigning layoutParams makes the view pick up the new margins.
        val containLayoutParams =
            findViewById<FrameLayout>(R.id.fl_container).layoutParams as LinearLayout.LayoutParams
        containLayoutParams.setMarginStart(rangInfo.start)
        containLayoutParams.setMarginEnd(rangInfo.end)
        findViewById<FrameLayout>(R.id.fl_container).layoutParams = containLayoutParams
    }

    companion object {
        private const val TAG = "BaseFragmentActivity"
        /**
         * In dp; it is converted with DensityUtil.dpToPx before use as padding.
         */
        private const val DEFAULT_CONTENT_PADDING = 8f
    }

}
