/*
 * Parses with this format and returns null, after logging, on any exception.
 */
package com.hihonor.servicecore.utils

import java.text.SimpleDateFormat
import java.util.Date

internal fun SimpleDateFormat.parseSafely(str: String): Date? = try {
    this.parse(str)
} catch (ex: Exception) {
    Logger.e("DateUtils parseSafely error!$ex")
    null
}
