/*
 * Converts optional strings to numbers, returning null instead of throwing for null, malformed or
 * out-of-range input; e.g. toIntSafely("2147483648") and toIntSafely("12a") both give null. The
 * Kotlin OrNull parsers already return null for such input, so the catch blocks only log through
 * StringLogUtils if something else throws.
 */
package com.hihonor.servicecore.utils

import com.hihonor.quickengine.StringLogUtils

object NumberUtils {
    private const val TAG = "NumberUtils"

    /**
     * A thin wrapper that delegates to toIntSafely, so both give identical results.
     */
    @Deprecated("please use toIntSafely")
    fun parseIntSafely(str: String?): Int? {
        return try {
            toIntSafely(str)
        } catch (e: Exception) {
            StringLogUtils.logException("parseIntSafely error!", e, Logger, TAG)
            null
        }
    }

    fun toIntSafely(str: String?): Int? {
        return try {
            str?.toIntOrNull()
        } catch (e: Exception) {
            StringLogUtils.logException("toIntSafely error!", e, Logger, TAG)
            null
        }
    }

    fun toLongSafely(str: String?): Long? {
        return try {
            str?.toLongOrNull()
        } catch (e: Exception) {
            StringLogUtils.logException("toLongSafely error!", e, Logger, TAG)
            null
        }
    }

    fun toFloatSafely(str: String?): Float? {
        return try {
            str?.toFloatOrNull()
        } catch (e: Exception) {
            StringLogUtils.logException("toFloatSafely error!", e, Logger, TAG)
            null
        }
    }

    fun toDoubleSafely(str: String?): Double? {
        return try {
            str?.toDoubleOrNull()
        } catch (e: Exception) {
            StringLogUtils.logException("toDoubleSafely error!", e, Logger, TAG)
            null
        }
    }
}
