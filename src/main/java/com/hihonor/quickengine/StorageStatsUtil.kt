/*
 * Reports the free and total bytes of a storage volume. Both queries resolve a UUID through
 * getStorageUuid and pass it to StorageStatsManager.
 */
package com.hihonor.quickengine

import android.annotation.SuppressLint
import android.app.Activity
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.storage.StorageManager
import java.util.UUID

object StorageStatsUtil {
    @SuppressLint("WrongConstant")
    @JvmStatic
    fun getFreeStorageBytes(context: Activity): Long {
        val uuid = getStorageUuid(context)
        val storageStatsManager =
            context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        // getFreeBytes declares IOException, which passes unchecked to the caller.
        return storageStatsManager.getFreeBytes(uuid)
    }

    fun getStorageUuid(activity: Activity): UUID {
        val storageManager =
            activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val storageVolumes = storageManager.storageVolumes
        // With no volumes listed, it falls back to UUID_DEFAULT.
        if (storageVolumes.size < 1) {
            return StorageManager.UUID_DEFAULT
        }
        // Only the first listed volume is used.
        val mainVolume = storageVolumes[0]
        val uuidStr = mainVolume.uuid
        // A null volume uuid maps to UUID_DEFAULT below; a non-null one must be in UUID form, or
        // fromString throws IllegalArgumentException.
        var uuid = if (uuidStr != null) UUID.fromString(uuidStr) else null
        if (uuid == null) {
            uuid = StorageManager.UUID_DEFAULT
        }

        return uuid!!
    }

    @SuppressLint("WrongConstant")
    @JvmStatic
    fun getTotalStorageBytes(context: Activity): Long {
        val uuid = getStorageUuid(context)
        val storageStatsManager =
            context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        // Same UUID resolution as getFreeStorageBytes, so free and total always describe the same
        // volume.
        return storageStatsManager.getTotalBytes(uuid)
    }
}
