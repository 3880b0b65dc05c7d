package org.brivirel.honorcard.widgets.picker.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** 时间选择器返回结果 */
@Parcelize
data class TimePickerResults(
    val hour: Int,
    val minute: Int
) : Parcelable
