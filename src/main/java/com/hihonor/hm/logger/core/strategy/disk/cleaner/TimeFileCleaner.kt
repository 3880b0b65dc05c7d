/*
 * Walks a log folder recursively and deletes empty subfolders. It also deletes any file that is
 * older than the expiry age (never under three days), and any file reached while free space is
 * below the shared minimum.
 */
package com.hihonor.hm.logger.core.strategy.disk.cleaner

import com.hihonor.hm.logger.api.util.FileUtils
import java.io.File

/**
 * 磁盘文件清理
 *
 */
@Suppress("MagicNumber")
class TimeFileCleaner(expiredTime: Long = DEFAULT_EXPIRED_TIME) :
    AbsFileCleaner() {

    private var expiredTime = DEFAULT_EXPIRED_TIME

    init {
        //默认过期时间为3天
        this.expiredTime = expiredTime.coerceAtLeast(DEFAULT_EXPIRED_TIME)
    }

    private fun isExpiredFile(fileCreateTime: Long): Boolean{
        val presentTime = System.currentTimeMillis()
        // Age is counted from the time parsed from the file name. With the default of three days,
        // a file created 72 hours or more ago is expired.
        return presentTime - fileCreateTime >= expiredTime
    }

    /**
     * 清理日志文件
     *
     * @param directory 日志文件夹
     */
    override fun cleanExpireFile(directory: File?) {
        if ((directory == null) || directory.isFile
        ) {
            return
        }

        val filesList = directory.listFiles()
        filesList?.let {
            for (file in it){
                if (file.isDirectory){
                    val fileList = file.listFiles()
                    if (fileList != null && fileList.isEmpty()){
                        FileUtils.deleteWithDir(file)
                    }else{
                        cleanExpireFile(file)
                    }
                }else{
                    val fileCreatedTime = getCreateFileTime(file.name)
                    // Free space is checked again for every file. So while space stays short, each
                    // file in the folder is deleted whatever its age.
                    if (isExpiredFile(fileCreatedTime) || !enoughSpace(directory)){
                        FileUtils.deleteWithDir(file)
                    }
                }

            }
        }

    }

    companion object {
        /**
         * 默认过期时间，三天
         */
        private const val DEFAULT_EXPIRED_TIME = 3 * 24 * 60 * 60 * 1000L
    }
}
