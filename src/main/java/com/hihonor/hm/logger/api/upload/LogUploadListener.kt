package com.hihonor.hm.logger.api.upload

import java.io.File

/**
 * 日志上传过程的监听
 * listens to the steps of a log upload
 */
interface LogUploadListener {
    fun onPreZip(files: Array<File>)

    fun onPostZip(zipFile: File)

    fun onPreUpload(uploadFile: File)

    fun onPostUpload()

    fun onError(e: Exception)
}
