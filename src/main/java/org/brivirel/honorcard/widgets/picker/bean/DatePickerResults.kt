package org.brivirel.honorcard.widgets.picker.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** 日期选择器返回结果 */
@Parcelize
data class DatePickerResults(
    val year: Int,
    val month: Int,
    val day: Int
) : Parcelable
