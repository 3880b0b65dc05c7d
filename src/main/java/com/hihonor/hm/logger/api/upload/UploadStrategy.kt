/*
 * Defines a contract for uploading log files whose body callers supply; only upload must be
 * implemented, since writeSystemLog has an empty default.
 */
package com.hihonor.hm.logger.api.upload

import java.io.File
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipException
import org.json.JSONException

/**
 * 日志上传策略抽象接口
 * 不做具体实现，采用业务方具体实现
 *
 */
interface UploadStrategy {
    /**
     * 日志上传
     * @param logDirs 日志文件路径
     */
    @Throws(
        KeyManagementException::class,
        NoSuchAlgorithmException::class,
        ZipException::class,
        JSONException::class
    )
    /**
     * As a vararg, this accepts any number of File arguments, including none.
     */
    fun upload(vararg logDirs: File)

    /**
     * 生成的系统日志
     */
    fun writeSystemLog(logDirs: File) {}
}
