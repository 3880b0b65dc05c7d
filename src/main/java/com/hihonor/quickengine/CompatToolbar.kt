/*
 * Creates a toolbar for the running OS. When OSUtils.isMagicEarlyThan62() is true, it builds the
 * class named by HwReflection through reflection and gives it a back icon and the system icon
 * colour; otherwise it creates an HwToolbar. Either kind gets an 8 dp start inset next to the
 * navigation icon.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.widget.Toolbar
import com.hihonor.android.widget.HwToolbar
import com.hihonor.quickengine.common.R

class CompatToolbar constructor(context: Context) {

    companion object {
        /**
         * Computed once when the companion is initialised, so every instance in the process takes
         * the same branch.
         */
        val useReflectToolbar = OSUtils.isMagicEarlyThan62()

        init {
            OSUtils.isMagicOs()
        }
    }

    val toolbar: Toolbar = if (useReflectToolbar) {
        val toolbar = try {
            val constructor = Class.forName(HwReflection.TOOLBAR_CLASS).getConstructor(Context::class.java)
            constructor?.newInstance(context) as Toolbar
        } catch (t: Throwable) {
            Logger3.warn(
                "HwReflection",
                "reflect " + HwReflection.TOOLBAR_CLASS_PATTERN + "(context) exception: " + t.message
            )
            // Any reflection failure, including a failed cast to Toolbar, falls back to the plain
            // framework Toolbar, which still gets the back icon below.
            Toolbar(context)
        }
        toolbar.setNavigationIcon(R.drawable.ic_back)
        // The colour is the system extension's; a device without it keeps the toolbar's own.
        try {
            val iconColor = context.getColor(33882414)
            toolbar.navigationIcon?.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)
            toolbar.setTitleTextColor(iconColor)
        } catch (e: Resources.NotFoundException) {
            Logger3.warn("HwReflection", "no system icon colour: " + e.message)
        }
        toolbar
    } else {
        HwToolbar(context)
    }

    init {
        // Runs after the property initialiser, so both toolbar kinds get the same inset.
        toolbar.contentInsetStartWithNavigation = DensityUtil.dpToPx(8.0f)
    }
}
