package com.hihonor.quickengine

import android.widget.RadioGroup
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.runtime.R

class CardPermissionRadioListener(val activity:CardPermissionActivity) : RadioGroup.OnCheckedChangeListener {

    /**
     * Forbid clears maybeChangePermission and granted sets it. Any other id leaves it unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_permission_forbid ->    activity.maybeChangePermission = false
            R.id.rb_permission_granted ->   activity.maybeChangePermission = true
        }
    }
}
