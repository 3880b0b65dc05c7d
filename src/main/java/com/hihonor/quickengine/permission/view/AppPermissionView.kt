/*
 * Shows one app's permission choice as two radio buttons. bind sets the starting choice and the
 * visit tips. onCheckedChanged records later user choices in permissionState, while savedState
 * keeps the value given to bind, so the two can be compared to see whether the user changed
 * anything. All child lookups go through findCachedView.
 */
package com.hihonor.quickengine.permission.view

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.hihonor.quickengine.PermissionManager
import com.hihonor.quickengine.PermissionProvider
import com.hihonor.quickengine.R
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import org.brivirel.runtime.ProviderManager

class AppPermissionView(activity: AppPermissionManageActivity?) :
    LinearLayout(activity), CompoundButton.OnCheckedChangeListener {
    /**
     * Memoizes findViewById by id; only views that were found are stored.
     */
    private val viewCache = LinkedHashMap<Int, View?>()
    var appName: String? = null
        private set
    var packageName: String? = null
        private set
    /**
     * Holds the state from the last bind, defaulting to 1 if bind has not run.
     */
    internal var savedState = 1
    @JvmField
    var permissionState: Int = 1
    @JvmField
    var permissionProvider: PermissionProvider? = null


    init {
        // Inflates the layout into this view; every lookup below depends on it.
        inflate(activity, 2131493355, this)
        val permissionGranted: HwRadioButton? = findCachedView(R.id.rb_permission_granted) as HwRadioButton?
        permissionGranted?.let {
            it.setOnCheckedChangeListener(this)
        }

        val permissionForbid: HwRadioButton? = findCachedView(R.id.rb_permission_forbid) as HwRadioButton?
        permissionForbid?.let {
            it.setOnCheckedChangeListener(this)
        }

        // Fetches the provider registered under "permission"; it may be null.
        permissionProvider = ProviderManager.getDefault().getProvider(
            "permission"
        ) as PermissionProvider?
    }

    /**
     * The first call for an id searches the view tree, and ids that were not found are searched
     * again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun bind(state: Int?, name: String?, pkgName: String?) {
        appName = name
        packageName = pkgName
        // State 0 toggles the granted button; any other value, including null and 2, toggles the
        // forbid button. A toggle that checks a button fires onCheckedChanged.
        when (state) {
            0 -> {
                val permissionGranted: CompoundButton? = findCachedView(R.id.rb_permission_granted) as HwRadioButton?
                if (permissionGranted != null) {
                    permissionGranted.toggle()
                }
            }
            else -> {
                val permissionForbid: CompoundButton? = findCachedView(R.id.rb_permission_forbid) as HwRadioButton?
                if (permissionForbid != null) {
                    permissionForbid.toggle()
                }
            }
        }
        // A null state maps to 1. These assignments run after the toggle, so they replace whatever
        // the listener set: bind(null) checks forbid, the listener sets 2, then permissionState
        // becomes 1.
        savedState = if (state == null) {
            1
        } else {
            state
        }
        permissionState = if (state == null) {
            1
        } else {
            state
        }
        val visitTips: HwTextView? = findCachedView(R.id.tv_permission_visit_tips) as HwTextView?
        visitTips?.let{
            // The tips text is looked up per package.
            it.text = PermissionManager.getVisitTips(context, pkgName)
        }
    }

    // Granted button selects state 0, forbid button selects state 2
    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        // Uncheck events are ignored, so only the newly selected button sets the state.
        if (!isChecked) {
            return
        }
        if (v != null && v.id == R.id.rb_permission_granted) {
            permissionState = 0
        } else if (v != null && v.id == R.id.rb_permission_forbid) {
            // Any other button id leaves permissionState unchanged.
            permissionState = 2
        }
    }
}
