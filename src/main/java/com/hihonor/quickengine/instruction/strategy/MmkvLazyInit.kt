/*
 * Returns the MMKV instance cached under the key default_quick_engine_mmkv when invoked as a
 * function, and logs the time before and after the lookup.
 */
package com.hihonor.quickengine.instruction.strategy

import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MmkvCache
import com.tencent.mmkv.MMKV

internal object MmkvLazyInit : () -> MMKV? {
        override fun invoke(): MMKV? {
            Logger3.debug(OneShotStrategy.TAG, "mmkv start: ${System.currentTimeMillis()}")
            val mmkvObj = MmkvCache.get("default_quick_engine_mmkv")
            Logger3.debug(OneShotStrategy.TAG, "mmkv end: ${System.currentTimeMillis()}")
            return mmkvObj
        }
    }
