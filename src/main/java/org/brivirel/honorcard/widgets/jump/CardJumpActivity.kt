/*
 * Shows a time or date picker dialog for a card. The launching intent carries a Message: its what
 * code picks the action, and its obj Bundle holds the picker type and the Parcelable parameters.
 * The dialog listeners get the Message's replyTo and an ActivityHolder that wraps this activity,
 * so results and cancellation go back through that messenger. A missing intent or message, or an
 * unrecognised code, finishes the activity at once.
 */
package org.brivirel.honorcard.widgets.jump

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import com.hihonor.quickengine.ActivityHolder
import com.hihonor.quickengine.CancelListener
import com.hihonor.quickengine.DatePickerListener
import com.hihonor.quickengine.DialogShowListener
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.TimePickerReplyListener
import org.brivirel.honorcard.widgets.picker.bean.DatePickerParams
import org.brivirel.honorcard.widgets.picker.bean.TimePickerParams

/**
 * 卡片弹窗跳转页
 */
class CardJumpActivity: Activity() {

    companion object {
        private val TAG = "CardJumpActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger3.e(TAG, "onCreate")
        val intent = intent
        if (intent == null) {
            Logger3.e(TAG, "intent == null")
            finish()
            return
        }
        
        // 获取到需要展示的弹窗以及所需的参数
        val msg: Message? = intent.getParcelableExtra("extra_msg")
        if (msg == null) {
            finish()
            return
        }
        // obj must be a Bundle; anything else makes this cast throw.
        val bundleData = msg.obj as Bundle
        // Without the app's class loader the Bundle could not unparcel app-defined types such as
        // TimePickerParams or DatePickerParams when getParcelable runs below.
        bundleData.classLoader = classLoader
        val replyTo = msg.replyTo

        when (msg.what) {
            301 -> {
                // 创建 Holder
                val holder = ActivityHolder(this)
                // 获取到 picker 的类型以及参数
                val type = bundleData.getString("card_picker_type")
                val data = bundleData.getParcelable<Parcelable>("data")
                Logger3.e("PickerJumpManager", "onCreate get dialog type: $type, data is: $data")
                // An unknown type, or data whose class does not match the type, leaves dialog
                // null.
                val dialog = when (type) {
                    // time picker
                    "time" -> {
                        if (data is TimePickerParams) {
                            TimePickerDialog(
                                holder.activity,
                                TimePickerReplyListener(replyTo, holder),
                                data.hour,
                                data.minute,
                                data.is24HourView
                            )
                        } else {
                            null
                        }
                    }
                    // date picker
                    "date" -> {
                        if (data is DatePickerParams) {
                            DatePickerDialog(
                                holder.activity,
                                DatePickerListener(replyTo, holder),
                                data.year,
                                data.month,
                                data.day
                            ).apply {
                                // The constructor takes only the initial year, month and day, so
                                // the selectable range is applied afterwards on the dialog's
                                // DatePicker.
                                datePicker.minDate = data.minDate
                                datePicker.maxDate = data.maxDate
                            }
                        } else {
                            null
                        }
                    }
                    else -> {
                        null
                    }
                }
                // If no dialog was built, the method returns without calling finish, unlike the
                // earlier exits.
                dialog ?: return
                // Both listeners are attached before show(), so the show event and any later
                // cancel are observed.
                dialog.setOnCancelListener(CancelListener(0, replyTo, holder))
                dialog.setOnShowListener(DialogShowListener(dialog, 1))
                dialog.show()
            }
            else -> {
                // Any code other than 301 ends the activity without showing a dialog.
                finish()
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }
}
