package com.hihonor.quickengine

import android.app.DatePickerDialog
import android.os.Messenger
import android.widget.DatePicker
import org.brivirel.honorcard.widgets.picker.bean.DatePickerResults

/**
 * Sends the picked date back to the requester and closes the host activity.
 */
class DatePickerListener(private val replyTo: Messenger,
                         private val host:ActivityHolder) : DatePickerDialog.OnDateSetListener {

    /**
     * The month is forwarded as DatePicker supplies it, zero-based. The result is sent before the
     * host activity finishes.
     */
    override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val bean = DatePickerResults(year, month, dayOfMonth)
        ChannelLogger.sendResult(replyTo, bean)
        host.activity.finish()
    }
}
