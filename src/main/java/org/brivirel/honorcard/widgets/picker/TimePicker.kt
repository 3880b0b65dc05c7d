/*
 * Implements the time variant of the picker widget. The selected attribute stores an HH:mm time,
 * and showPicker builds TimePickerParams from that time, or from the current time if none is set.
 * It passes the params with a callback to PickerManager. When a change listener is registered, the
 * callback's onResult stores the chosen time and sends hour and minute to the bridge as a change
 * message. If the listener is removed, results still arrive but are dropped without updating
 * selectedDate. onFinished always delegates to onPickerFinished.
 */
package org.brivirel.honorcard.widgets.picker

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateFormat
import com.hihonor.quickengine.ClickDispatcher2
import com.hihonor.quickengine.CardConfigurationManager
import com.hihonor.quickengine.HostBridge
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.ObjectCallbackAdapter
import com.hihonor.quickengine.ParcelableCallback
import com.hihonor.quickengine.PickerManager
import org.brivirel.honorcard.bridge.annotation.TypeAnnotation
import org.brivirel.honorcard.bridge.annotation.WidgetAnnotation
import org.brivirel.honorcard.component.Container
import org.brivirel.component.constants.Attributes
import org.brivirel.honorcard.runtime.HapEngine
import org.brivirel.honorcard.widgets.picker.bean.TimePickerParams
import org.brivirel.honorcard.widgets.picker.bean.TimePickerResults
import org.brivirel.widgets.view.text.TextLayoutView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * time picker
 */
@WidgetAnnotation(
    name = "picker",
    methods = ["show", "animate", "focus", "toTempFilePath", "getBoundingClientRect"],
    types = [TypeAnnotation(name = "time")]
)
open class TimePicker : Picker {
    // 监听器，用于接受 picker 结果
    private var changeListener: ObjectCallbackAdapter? = null

    // 选中的时间
    private var selectedDate: Date? = null

    // 日历，用于获取当前时间
    private var calendar: Calendar? = null

    /**
     * All arguments go to Picker unchanged; registering a configuration listener is the only extra
     * work.
     */
    constructor(engine: HapEngine, context: Context?, parent: Container?, rootComponent: Int, h: HostBridge?, attrs: Map<String, Any>?) : super(
        engine,
        context,
        parent,
        rootComponent,
        h,
        attrs
    ) {
        // Registers with CardConfigurationManager once per instance, only when no listener is set yet.
        if (configChangeListener == null) {
            val listener = Picker.ConfigChangeListener(this)
            configChangeListener = listener
            CardConfigurationManager.SingletonHolder.INSTANCE.addListener(listener)
        }
    }

    override fun removeEvent(event: String?): Boolean {
        // A null or empty event name counts as handled and changes nothing.
        if (TextUtils.isEmpty(event)) {
            return true
        }
        if ("change" == event) {
            changeListener = null
            return true
        }
        // click is reported as handled with no state change, so it never reaches the base class;
        // addEvent does the same.
        if ("click" == event) {
            return true
        }
        return super.removeEvent(event)
    }

    override fun setAttribute(value: Any?, name: String?): Boolean {

        // The raw value goes through Attributes.getString and then the HH:mm parser; this
        // attribute is never passed to super.
        if ("selected" == name) {
            setSelectedTime(
                Attributes.getString(
                    value
                )
            )
            return true
        }
        return super.setAttribute(value, name)
    }

    override fun createView(): TextLayoutView {
        val view = super.createView()
        view.setOnClickListener(ClickDispatcher2(this, 7))
        return view
    }

    override fun addEvent(event: String?): Boolean {
        if (TextUtils.isEmpty(event)) {
            return true
        }
        if ("change" == event) {
            // Each addEvent("change") replaces any earlier adapter with a new one bound to this
            // picker.
            changeListener = ObjectCallbackAdapter(this, 7)
            return true
        }
        if ("click" == event) {
            return true
        }
        return super.addEvent(event)
    }

    override fun showPicker() {
        // A fresh Calendar is taken on every call, so without a selection the dialog opens at the
        // current time.
        val currentCalendar = Calendar.getInstance()
        this.calendar = currentCalendar
        // 有选中的时间时以其作为初始时间
        val selectedDate = this.selectedDate
        if (selectedDate != null) {
            // For example, selected "09:30" gives a Date whose HOUR_OF_DAY is 9 and MINUTE is 30.
            // Only those two fields are read, so the date part does not matter.
            currentCalendar.time = selectedDate
        }
        // The 24-hour flag follows the device setting, not the format of the selected value.
        val params = TimePickerParams(
            currentCalendar.get(Calendar.HOUR_OF_DAY),
            currentCalendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(context)
        )

        val callback = object : ParcelableCallback<Parcelable> {
            override fun onFinished() {
                onPickerFinished()
            }

            override fun onResult(result: Parcelable) {
                // The result must be a TimePickerResults; any other Parcelable makes this cast
                // throw.
                val result = result as TimePickerResults
                changeListener?.run {
                    val hour = result.hour
                    val minute = result.minute
                    val picker = target as TimePicker
                    // Storing the choice makes the next showPicker start from it. For example,
                    // hour 9 and minute 5 give "9:5", which the HH:mm parse still reads as 09:05.
                    picker.setSelectedTime("$hour:$minute")
                    val subData: MutableMap<String, Any> = HashMap()
                    subData["hour"] = hour
                    subData["minute"] = minute
                    // The change payload maps "hour" and "minute" to the picked numbers and is
                    // addressed by this component's page id and ref.
                    picker.mBridge?.sendMessage(picker.getPageId(), picker.ref, "change", subData, null)
                }
            }
        }
        // 拉起弹窗
        Logger3.e("PickerMgr", "start show time picker")
        PickerManager.instance.show(
            "time",
            params,
            callback
        )
    }

    /**
     * 传入的时间格式为HH:mm
     */
    @Suppress("DEPRECATION")
    private fun setSelectedTime(time: String?) {
        // Clearing the selection makes the next picker open at the current time.
        if (TextUtils.isEmpty(time)) {
            selectedDate = null
            return
        }
        try {
            // parse reads from the start of the string, so "14:30" becomes 14:30 on the epoch day.
            // Input without a leading valid time throws, and selectedDate keeps its previous
            // value.
            selectedDate = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(time)
        } catch (e: ParseException) {
            Logger3.e("Text","setSelectedTime: ParseException")
        }
    }
}
