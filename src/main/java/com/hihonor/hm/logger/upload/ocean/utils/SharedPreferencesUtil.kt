package com.hihonor.hm.logger.upload.ocean.utils

import android.content.Context

/**
 * Keeps the record of log files that wait for upload, one preference entry a file.
 */
object SharedPreferencesUtil {
    private const val SP_NAME = "hm_logger_wait_upload_files"

    /**
     * Clears the whole record once an upload has succeeded.
     */
    @JvmStatic
    fun removeAllWaitUploadFiles(context: Context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
