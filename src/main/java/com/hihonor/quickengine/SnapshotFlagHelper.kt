/*
 * Adds a framework flag, given as the raw value 32768, to an Intent through HnFrameworkUtils, and
 * logs the action at error level first.
 */
package com.hihonor.quickengine

import android.content.Intent
import com.hihonor.servicecore.utils.HnFrameworkUtils

/**
 * 辅助类，用于在 Intent 中添加快照标志。
 */
class SnapshotFlagHelper {
    /**
     * 为给定的 Intent 添加清除快照标志。
     */
    fun addClearSnapshotFlag(intent: Intent) {
        Logger2.e("HosSdkManager", "Access Fixing: add hw flag INTENT_FLAG_CLEAR_SNAPSHOT")
        HnFrameworkUtils.addHwFlags(intent, 32768)
    }
}
