package com.hihonor.hm.logger.upload

import java.io.File
import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

/**
 * Uploader of the log.
 */
interface LogUploader {
    /**
     * Creator interface.
     */
    interface Factory {
        /**
         * Create a new uploader for the use of an upload-task.
         */
        @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
        fun newUploader(): LogUploader
    }

    /**
     * Upload the log to the server side agreed.
     *
     * @param file The log-zipFile need to be upload.
     * @param isAuto Whether the task is auto upload or manual upload.
     */
    @Throws(IOException::class)
    suspend fun upload(file: File, isAuto: Boolean): Boolean
}
