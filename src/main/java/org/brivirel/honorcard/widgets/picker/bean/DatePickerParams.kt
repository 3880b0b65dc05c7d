package org.brivirel.honorcard.widgets.picker.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 日期选择器入参：可选日期范围及初始年月日
 *
 * @属性 minDate 可选的最小日期
 * @属性 maxDate 可选的最大日期
 * @属性 year 初始年份
 * @属性 month 初始月份
 * @属性 day 初始日期
 */
@Parcelize
data class DatePickerParams(
    val minDate: Long,
    val maxDate: Long,
    val year: Int,
    val month: Int,
    val day: Int
) : Parcelable
