package com.hihonor.quickengine

import android.widget.RadioGroup
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.runtime.R

class CardPermissionRadioListener(val activity:CardPermissionActivity) : RadioGroup.OnCheckedChangeListener {

    /**
     * Forbid sets g to false and granted sets it to true. Any other id leaves g unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_permission_forbid ->    activity.g = false
            R.id.rb_permission_granted ->   activity.g = true
        }
    }
}
