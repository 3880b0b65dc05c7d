/*
 * Forwards a click on one permission row to the adapter's listener, if one is set, between the NBS
 * click instrumentation enter and exit calls.
 */
package com.hihonor.quickengine

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class PermissionItemClickListener(@JvmField val adapter: PermissionListAdapter, @JvmField val view: View, @JvmField val item: RpkPermissionBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(view);
        val listener = adapter.listener
        if (listener != null) {
            // Null fields are passed as empty strings.
            listener.onPermissionClick(view.context, item.pkg ?: "", item.name ?: "", item.iconUri?.toString() ?: "")
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
