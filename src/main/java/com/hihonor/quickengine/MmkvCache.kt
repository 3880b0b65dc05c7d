/*
 * Lazily creates and caches one MMKV instance per ID, using double-checked locking so repeat
 * lookups avoid the lock.
 */
package com.hihonor.quickengine

import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

internal object MmkvCache {

    private val instances = ConcurrentHashMap<String, MMKV>(4)


    @JvmStatic
    operator fun get(key: String): MMKV? {
        val current = instances[key]
        if (current != null) {
            return current
        }

        // Rechecks under the lock so concurrent first calls create one instance. While appContext
        // is null it returns null without caching, so later calls retry.
        return synchronized(instances) {
            if (instances[key] == null) {
                if (GlobalContextHolder.appContext == null) {
                    null
                } else {
                    MMKV.initialize(GlobalContextHolder.appContext)
                    val mmkv = MMKV.mmkvWithID(key)
                    instances.putIfAbsent(key, mmkv)
                    mmkv
                }
            } else {
                instances[key]
            }
        }
    }

}
