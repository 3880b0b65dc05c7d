/*
 * Drives one upload: in a coroutine it turns the target files into a single upload file, zipping
 * when needed, then passes that file to the LogUploader. Each stage is reported to an optional
 * listener. The zipper and listener are plain mutable fields that should be set before run is
 * called. After a successful upload the file is made writable again and deleted, and the
 * pending-upload record in shared preferences is cleared. Failures along the way are reported
 * through onError.
 */
package com.hihonor.hm.logger.upload

import android.content.Context
import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.upload.LogUploadListener
import com.hihonor.hm.logger.upload.ocean.utils.SharedPreferencesUtil
import kotlinx.coroutines.Dispatchers
import com.hihonor.quickengine.TritonPlatformManager
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * Do the [LogUploader]'s upload-process.
 *
 * @param context Application context
 * @param fodArr The target files or directories to be uploaded
 * @param uploader The Interface to upload files. See[LogUploader]
 * @param autoAction Automatic Operation External Interface： here is the isAuto
 */
class UploadTask(
        private var context: Context,
        private val fodArr: Array<File>,
        private val uploader: LogUploader,
        private val autoAction: Boolean = true
) {
    private var zipper: com.hihonor.hm.logger.upload.LogZipper? = null
    private var mListener: com.hihonor.hm.logger.api.upload.LogUploadListener? = null

    companion object {
        private const val TAG = "UploadTask"
    }

    fun setLogFileZipper(logZipper: LogZipper?) {
        zipper = logZipper
    }

    fun setLogUploadListener(logUploadListener: LogUploadListener?) {
        mListener = logUploadListener
    }

    /**
     * Zip the target files if needed and upload the result in a coroutine.
     */
    fun run() {
        TritonPlatformManager.createScope(Dispatchers.Main).launch(
                block = {
                    val uploadFile: File = try { if (fodArr.size == 1 && fodArr[0].isFile) {
                        zipper?.zip(fodArr) ?: fodArr[0]
                    } else {
                        if (zipper == null) {
                            mListener?.onError(IOException("Zipper is null. need zip files for upload."))
                            LogPrinter.i(TAG, "run: Zipper is null. need zip files for upload.")
                            return@launch
                        }
                        mListener?.onPreZip(fodArr)
                        val zip: File = zipper?.zip(fodArr) ?: run {
                            mListener?.onError(IOException("Zip file failure!"))
                            return@launch
                        }
                        // The archive is made read-only while it waits for upload, and upload
                        // makes it writable again before deleting it.
                        if (!zip.setWritable(false)) {
                            LogPrinter.w("Logger", "Upload log-file disable writable permission failure.")
                        }
                        mListener?.onPostZip(zip)
                        zip
                    } } catch (e: IOException) {
                        mListener?.onError(e)
                        return@launch
                    }
                    mListener?.onPreUpload(uploadFile)
                    upload(uploadFile)
                }
        )
    }

    /**
     * Upload the log-file
     */
    private suspend fun upload(uploadFile: File) {
        try {
            // Only a true result counts as success. A false result and an IOException both go to
            // onError, and the file is then kept.
            if (uploader.upload(uploadFile, autoAction)) {
                mListener?.onPostUpload()
                if (!uploadFile.setWritable(true)) {
                    LogPrinter.w("Logger", "Upload log-file enable writable permission failure.")
                }
                // In the unzipped single-file case, this deletes the source log file itself.
                if (uploadFile.delete()) {
                    LogPrinter.w("Logger", "Upload zipFile is DONE, delete zipFile.")
                }
                // Clear the record of files waiting to be uploaded
                SharedPreferencesUtil.removeAllWaitUploadFiles(context)
            } else {
                mListener?.onError(IOException("upload return false"))
            }
        } catch (e: IOException) {
            mListener?.onError(e)
        }
    }

}
