package org.brivirel.honorcard.widgets.picker.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 时间选择器入参：初始化小时、分钟、显示模式
 *
 * @属性 hour 初始小时
 * @属性 minute 初始分钟
 * @属性 is24HourView 是否为24小时制
 */
@Parcelize
data class TimePickerParams(
    val hour: Int,
    val minute: Int,
    val is24HourView: Boolean
) : Parcelable
