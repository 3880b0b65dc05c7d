/*
 * Holds static helpers for several jobs. It makes MD5 digests of files and strings and turns both
 * into text with Base64Util.bytesToString. It also compares byte ranges, formats bytes as hex,
 * checks bounds, reads external storage sizes and routes coroutine exceptions to a handler. The
 * hashing helpers log failures through ErrorLogger and return null instead of throwing.
 */
package com.hihonor.quickengine

import android.os.Environment
import android.os.StatFs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import kotlin.coroutines.CoroutineContext

// @Title (标题): CommonUtils
// @Description (描述) 通用工具
object CommonUtils {
    /**
     * These are lowercase digits indexed by a nibble value from 0 to 15, so toHexString produces
     * lowercase text.
     */
    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /*
     * @Funcation (功能描述): getFileMd5
     * @param (参数): path 文件路径
     * @return (返回): Null为文件不存在或无法读取文件值为成功
     * @Input (输入参数): 参见 param
     * @Output (输出参数): 参见 return
     */
    @JvmStatic
    fun fileMd5(path: String?): String? {
        var digestStream: FileInputStream? = null
        try {
            if (path.isNullOrEmpty()) {
                return null
            }
            val file = File(path)
            if (file.isFile && file.exists()) {
                // The file is streamed through a 2 KB buffer, so memory use stays fixed whatever
                // the file size. read returns -1 at end of file.
                val buf = ByteArray(2 * 1024)
                val md5Digester = MessageDigest.getInstance("MD5")
                digestStream = FileInputStream(file)
                var len: Int
                while ((digestStream.read(buf).also { len = it }) != -1) {
                    md5Digester.update(buf, 0, len)
                }
                val digest = md5Digester.digest()
                return try {
                    Base64Util.bytesToString(digest)
                } catch (e: Throwable) {
                    ErrorLogger.log("ut", "h2s", e)
                    null
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log("MD5", "gfm", e)
            return null
        } finally {
            // The finally block closes the stream on every path after it opens, including the
            // returns made inside the try.
            if (digestStream != null) {
                try {
                    digestStream.close()
                } catch (e: IOException) {
                    ErrorLogger.log("MD5", "gfm", e)
                }
            }
        }
        // This is reached when the path names a directory or a file that doesn't exist.
        return null
    }

    @JvmStatic
    fun regionMatches(a: ByteArray, pos: Int, over: Int, b: ByteArray, depthLevel: Int): Boolean {
        // Compares depthLevel bytes of a from pos with b from over. A count of 0 returns true, and
        // a range that runs past either array throws ArrayIndexOutOfBoundsException.
        for (i in 0 until depthLevel) {
            if (a[pos + i] != b[over + i]) {
                return false
            }
        }
        return true
    }

    /**
     * 获取外部存储的信息（剩余空间,总空间）
     */
    @JvmStatic
    val externalStorageInfo: FileProgress?
        get() {
            val state = Environment.getExternalStorageState()
            if (state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY) {
                // 取得sdcard文件路径
                val pathFile = Environment.getExternalStorageDirectory()
                val fileProgress = FileProgress()
                fileProgress.file = pathFile
                val statFs = StatFs(pathFile.absolutePath)
                // 获取block的SIZE
                val blockSize = statFs.blockSize.toLong()

                // 获取BLOCK数量
                val totalBlocks = statFs.blockCount.toLong()

                // 可使用的Block的数量
                val availableBlocks = statFs.availableBlocks.toLong()
                // Each size is a block count times the block size, computed as Long. For example,
                // 1000 available blocks of 4096 bytes give a loadedSize of 4,096,000. loadedSize
                // holds free space, not used space.
                fileProgress.totalSize = totalBlocks * blockSize
                fileProgress.loadedSize = availableBlocks * blockSize
                return fileProgress
            }
            return null
        }

    /**
     * * 字符串的md5加密
     */
    @JvmStatic
    fun md5String(text: String?): String? {
        if (text == null) {
            return null
        }
        var digest = ByteArray(0)
        try {
            val digester = MessageDigest.getInstance("MD5")
            // The text is turned into bytes by Base64Util.stringToBytes before hashing. If hashing
            // throws, the error is logged and the digest array, still empty, is converted anyway.
            digester.update(Base64Util.stringToBytes(text))
            digest = digester.digest()
        } catch (e: Throwable) {
            ErrorLogger.log("MD5", "gmb", e)
        }

        return try {
            Base64Util.bytesToString(digest)
        } catch (e: Throwable) {
            ErrorLogger.log("ut", "h2s", e)
            null
        }
    }

    @JvmStatic
    fun checkOffsetAndCount(arrayLength: Long, offset: Long, count: Long) {
        // offset or count is negative when either value is negative, because the sign bit survives
        // the bitwise or. For example, size 10, offset 4 and count 7 fail because 10 - 4 = 6 < 7.
        if (offset or count < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$arrayLength offset=$offset byteCount=$count")
        }
    }

    @JvmStatic
    @InternalCoroutinesApi
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        try {
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (t: Throwable) {
            // If the handler rethrows the same exception, it is passed on unchanged. Any other
            // failure is wrapped in a RuntimeException with the original added as suppressed, so
            // neither exception is lost.
            val ex: Throwable = if (exception === t) {
                exception
            } else {
                val e =
                    RuntimeException("Exception while trying to handle coroutine exception", t)
                e.addSuppressed(exception)
                e
            }
            handleUncaught(ex)
            return
        }
        handleUncaught(exception)
    }

    // Without a handler in the context the exception goes to the current thread's handler.
    private fun handleUncaught(exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }

    @JvmStatic
    @Suppress("extension_shadowed_by_member")
    fun Byte.toHexString(): String {
        val result = CharArray(2)
        // Takes the high nibble, then the low nibble. For the byte -85 (0xAB), toInt gives
        // 0xFFFFFFAB, and shifting and masking yield 10 and 11, which give "ab". The mask strips
        // the sign extension of negative bytes.
        result[0] = HEX_DIGITS[this.toInt() shr 4 and 0x0f]
        result[1] = HEX_DIGITS[this.toInt() and 0x0f]
        return String(result)
    }
}
