/*
 * Holds the private quick_app_upgrade_info SharedPreferences behind a single lazily created
 * instance obtained through FACTORY.getInstance.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.SharedPreferences

class UpgradeInfoStore(context: Context) {
    companion object {
        @JvmField
        @Volatile
        var instance: UpgradeInfoStore? = null

        @JvmField
        val FACTORY: Factory = Factory()
    }

    @JvmField
    val preferences: SharedPreferences?

    init {
        preferences = context.getSharedPreferences("quick_app_upgrade_info", Context.MODE_PRIVATE)
    }

    class Factory {
        /**
         * Double-checked locking: the volatile instance is read without a lock, then read again
         * inside it, so threads racing through the same factory create one store. The first
         * caller's context is the one used.
         */
        fun getInstance(context: Context): UpgradeInfoStore {
            var cachedInstance = instance
            if (cachedInstance == null) {
                synchronized(this) {
                    cachedInstance = instance
                    if (cachedInstance == null) {
                        cachedInstance = UpgradeInfoStore(context)
                        instance = cachedInstance
                    }
                }
            }
            return cachedInstance!!
        }
    }
}
