/*
 * Adapts activity windows to the system navigation bar. It sets the bar color on older systems
 * and, when gesture navigation is on, pads RecyclerViews in the primary navigation fragment to
 * clear the bottom inset. adaptImmersiveBar checks the setting and then calls
 * applyImmersiveInsets, which installs a decor view listener. Each insets pass collects the
 * RecyclerViews again and sets their bottom padding from a remembered base.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.uikit.hwresources.R
import java.util.WeakHashMap

object NavigationBarAdaptUtil {
    /**
     * Keeps each RecyclerView's bottom padding from the first pass that saw it, so repeated passes
     * add the inset to that base instead of stacking. Weak keys let destroyed views be dropped.
     */
    private val basePaddingBottom = WeakHashMap<View, Int>()

    @JvmStatic
    fun applyNavigationBarColor(act: Activity) {
        if (!OSUtils.isMagic6orLater2) {
            act.window?.navigationBarColor = ContextCompat.getColor(act, R.color.magic_color_bg_cardview)
        }
    }

    /**
     * 当 secure_gesture_navigation 为 1 时，为 RecyclerView 适配底部导航栏的 [WindowInsets]。
     */
    @JvmStatic
    fun adaptImmersiveBar(ac: Activity){
        Logger3.debug("NavigationBarAdaptUtil", "adaptImmersiveBar")
        // Any other value, including the 0 returned on failure, leaves the insets listener
        // uninstalled.
        if (getGestureNavigation(ac) != 1) return

        applyImmersiveInsets(ac)
    }

    /**
     * Reads the secure setting. A missing setting or any error yields 0, and negative values are
     * clamped to 0.
     */
    @JvmStatic
    fun getGestureNavigation(activity: Activity): Int {
        var ret = 0
        try {
            ret = Settings.Secure.getInt(activity.contentResolver, "secure_gesture_navigation")
        } catch (e: Exception) {
            Logger3.error("NavigationBarAdaptUtil", "getGestureNavigation", e)
        } catch (th: Throwable) {
            Logger3.error("NavigationBarAdaptUtil", "Unexpected getGestureNavigation", th)
        }
        return if (ret < 0) 0 else ret
    }

    /**
     * Walks the tree depth-first and adds every RecyclerView under group to out. It does not
     * descend into a RecyclerView, so lists nested inside one are not collected.
     */
    @JvmStatic
    fun collectRecyclerViews(group: ViewGroup, out: ArrayList<View>) {
        val n = group.childCount
        for (i in 0 until n) {
            val v = group.getChildAt(i)
            if (v is RecyclerView) {
                out.add(v)
            } else if (v is ViewGroup) {
                collectRecyclerViews(v, out)
            }
        }
    }

    /**
     * 给 RecyclerView 的 paddingBottom 加上系统导航栏高度。
     *
     * 方案：Window decor view 上 [View.setOnApplyWindowInsetsListener]，监听导航栏的底部 inset。
     */
    @JvmStatic
    fun applyImmersiveInsets(activity: Activity) {
        try {
            val window = activity.window ?: return
            Logger3.debug("NavigationBarAdaptUtil", "adaptImmersiveBar apply")
            val decorView = window.decorView
            // Replaces any listener already set on the decor view, and the insets are returned as
            // received.
            decorView.setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
                    // API 30 and later read only the navigation bar type; older levels use the
                    // deprecated system window bottom inset.
                    val bottomInset =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                        } else {
                            @Suppress("DEPRECATION")
                            insets.systemWindowInsetBottom
                        }

                    val lists = ArrayList<View>()
                    // Only an AppCompatActivity whose primary navigation fragment has a ViewGroup
                    // view is adjusted. In every other case the insets are returned with no
                    // padding change.
                    val currentView = (activity as? AppCompatActivity)?.getSupportFragmentManager()
                        ?.getPrimaryNavigationFragment()?.view as? ViewGroup?: return insets
                    collectRecyclerViews(currentView, lists).let {
                        for (rv in lists) {
                            val pl = rv.paddingLeft
                            val pt = rv.paddingTop
                            val pr = rv.paddingRight
                            // The base is captured only on the first pass. With base 16, a later
                            // inset change from 48 to 0 gives 16, not 64.
                            val pb = basePaddingBottom.getOrPut(rv) { rv.paddingBottom }
                            // Added to the original paddingBottom, not set. Example: 16 with a 48
                            // inset becomes 64.
                            rv.setPadding(pl, pt, pr, pb + bottomInset)
                        }
                    }
                    Logger3.debug("NavigationBarAdaptUtil", "adaptImmersiveBar: rv.paddingBottom: $bottomInset")
                    return insets
                }
            })
        } catch (th: Throwable) {
            Logger3.error("NavigationBarAdaptUtil", "adaptImmersiveBar", th)
        }
    }
}
