package com.hihonor.quickengine

import android.content.Context
import com.hihonor.hm.logger.upload.LogZipper
import com.hihonor.quickengine.configcenter.ConfigCenter
import java.io.File

/**
 * Loads the config center's config for a request source, and packs the log folder for upload.
 */
object ConfigLoader {
    private const val TAG = "ConfigLoader"

    /** Fetches the config for the source named as in ConfigCenter.RequestSource. */
    fun load(context: Context, source: String) {
        val requestSource = try {
            ConfigCenter.RequestSource.valueOf(source)
        } catch (e: IllegalArgumentException) {
            Logger3.warn(TAG, "unknown config source: $source")
            ConfigCenter.RequestSource.ENGINE_START
        }
        ConfigCenter.fetchConfig(context, requestSource)
    }

    /**
     * Zips the log folder into the logger's backup folder. No log server is here, so the zip
     * stays on the device; the returned file is null when nothing could be zipped.
     */
    fun uploadLog(context: Context, logPath: String): File? {
        val logDir = File(logPath)
        if (!logDir.exists()) {
            Logger3.warn(TAG, "uploadLog: no log folder at $logPath")
            return null
        }
        val zip = LogZipper.Default(context).zip(arrayOf(logDir))
        Logger3.info(TAG, "uploadLog: logs packed into ${zip?.path}")
        return zip
    }
}
