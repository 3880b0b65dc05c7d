/*
 * Extension functions that start an activity, with or without a request code and launch options,
 * and catch any exception the launch throws. The exception is logged instead of reaching the
 * caller.
 */
package com.hihonor.servicecore.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

fun Activity.startActivityForResultSafely(intent: Intent, requestCode: Int) {
    try {
        startActivityForResult(intent, requestCode)
    } catch (e: Exception) {
        // A failed launch does not propagate, so callers cannot tell from a return value whether
        // the activity opened.
        Logger.e("ActivityUtils startActivityForResultSafely error!" + e)
    }
}

fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        Logger.e("ActivityUtils startActivitySafely error!" + e)
    }
}

fun Activity.startActivityForResultSafely(intent: Intent, requestCode: Int, options: Bundle?) {
    try {
        startActivityForResult(intent, requestCode, options)
    } catch (e: Exception) {
        Logger.e("ActivityUtils startActivityForResultSafely error!" + e)
    }
}

fun Context.startActivitySafely(intent: Intent, options: Bundle?) {
    try {
        startActivity(intent, options)
    } catch (e: Exception) {
        Logger.e("ActivityUtils startActivitySafely error!" + e)
    }
}
