/*
 * Maps the permission dialog's radio choice onto the activity's pendingCheck flag: the forbid
 * button sets it to false, the granted button sets it to true, and any other checked id leaves it
 * unchanged.
 */
package com.hihonor.quickengine

import android.widget.RadioGroup
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.runtime.R

class GeolocationPermissionCheckListener(@JvmField val activity: CardGeolocationPermissionActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_permission_forbid) {
            activity.pendingCheck = false
        } else if (checkedId == R.id.rb_permission_granted) {
            activity.pendingCheck = true
        }
    }
}
