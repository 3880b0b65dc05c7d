/*
 * Sends the chosen hour and minute back through the Messenger as TimePickerResults, then finishes
 * the activity held by host.
 */
package com.hihonor.quickengine

import android.app.TimePickerDialog
import android.os.Messenger
import android.widget.TimePicker
import org.brivirel.honorcard.widgets.picker.bean.TimePickerResults

class TimePickerReplyListener(
    /**
     * 信使对象
     */
    private val replyTo: Messenger,
    /**
     * 弹窗展示所在的activity持有器
     */
    private val host: ActivityHolder
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        ChannelLogger.sendResult(replyTo, TimePickerResults(hourOfDay, minute))
        // The activity is finished only after the result has been sent.
        host.activity.finish()
    }
}
