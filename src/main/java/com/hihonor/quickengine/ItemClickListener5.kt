/*
 * Click handler for one settings row; it calls the adapter's listener with the adapter and the
 * resource id at this row's position.
 */
package com.hihonor.quickengine

import android.view.View

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class ItemClickListener5(val holder: SettingsListAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        holder.listener.invoke(holder, holder.settingResIds[position])
        NBSActionInstrumentation.onClickEventExit()
    }
}
