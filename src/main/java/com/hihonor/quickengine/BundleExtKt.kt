/*
 * Converts a Bundle into a HashMap and writes a code and message pair into a Bundle.
 */
package com.hihonor.quickengine

import android.os.Bundle

fun Bundle.toHashMap(): HashMap<String, Any> {
    val hashMap = hashMapOf<String, Any>()
    for (key in this.keySet()) {
        val value = this.get(key)
        // Keys whose value is null are left out of the map.
        if (value != null) {
            hashMap[key] = value
        }
    }
    return hashMap
}

fun Bundle.putCodeAndMessage(message: String?, code: Int) {
    this.putInt("code", code)
    this.putString("message", message)
}
