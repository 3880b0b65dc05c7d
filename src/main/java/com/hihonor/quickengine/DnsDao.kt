/*
 * Combines a DNS cache backed by the IpCacheStore singleton with a set of unrelated static
 * helpers. On the instance side, resolved DnsData records are stored one at a time, and a host
 * lookup takes the first record the store returns; the Context constructor opens the store first.
 * The companion covers several areas: reflective calls to a static get method (applied to
 * android.os.SystemProperties), external-storage checks and config-file removal, hex encoding,
 * gzip compression to and from ISO-8859-1 strings, dp-to-pixel conversion, a locked asset-to-file
 * copy and a login-permission gate. The helpers share no state, and most log failures and return
 * null, false or an empty value instead of throwing.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import com.hihonor.hm.httpdns.data.entity.DnsData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
import com.tencent.qqmini.sdk.launcher.log.QMLog
import com.tencent.qqmini.sdk.manager.LoginManager
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileLock
import java.nio.charset.Charset
import java.util.Collections
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONObject

class DnsDao : DnsCache, AsyncResult {
    companion object {
        @JvmField
        @Volatile
        var instance: DnsDao? = null

        /**
         * Looks up a public method named get with exactly paramsType and invokes it with a null
         * receiver, so it only works for static methods. A length mismatch throws from
         * checkParamsLength before the try and reaches the caller. Every reflection failure is
         * logged and gives null, which cannot be told apart from get returning null.
         */
        @JvmStatic
        fun invokeStaticGet(classObj: Class<*>, paramsType: Array<Class<*>>, params: Array<Any?>): Any? {
            checkParamsLength(classObj, paramsType, params)
            var result: Any? = null
            try {
                val getMethod = classObj.getMethod("get", *paramsType)
                try {
                    result = getMethod.invoke(null, *params)
                } catch (de: IllegalAccessException) {
                    Logger2.e("HnInvoke", "IllegalAccessException")
                } catch (de: IllegalArgumentException) {
                    Logger2.e("HnInvoke", "IllegalArgumentException")
                } catch (de: InvocationTargetException) {
                    Logger2.e("HnInvoke", "InvocationTargetException")
                }
            } catch (de: NoSuchMethodException) {
                Logger2.info("HnInvoke", "NoSuchMethodException")
            } catch (e: Exception) {
                Logger2.info("HnInvoke", "Exception")
            }

            return result
        }

        @JvmStatic
        fun invokeSystemProperties(paramsType: Array<Class<*>>, params: Array<Any?>): Any? {
            var result: Any? = null
            try {
                // Here the length-mismatch IllegalArgumentException from invokeStaticGet is also
                // caught and turned into null. For example, paramsType [String::class.java] with
                // one String in params calls SystemProperties.get(String).
                result = invokeStaticGet(Class.forName("android.os.SystemProperties"), paramsType, params)
            } catch (de: ClassNotFoundException) {
                Logger2.info("HnInvoke", "ClassNotFoundException")
            } catch (e: Exception) {
                Logger2.info("HnInvoke", "Exception")
            } catch (e: Throwable) {
                Logger2.info("HnInvoke", "Throwable")
            }
            return result
        }

        @JvmStatic
        fun buildString(preSize: Int, startItem: String): String {
            // preSize only sets the initial capacity, so the result always equals startItem. A
            // negative preSize throws NegativeArraySizeException.
            return StringBuilder(preSize).append(startItem).toString()
        }

        @JvmStatic
        fun checkParamsLength(classObj: Class<*>, paramsType: Array<Class<*>>, params: Array<Any?>) {
            val paramsTypeSize = paramsType.size
            if (paramsTypeSize != params.size) {
                throw IllegalArgumentException(
                    "paramsType len:$paramsTypeSize "
                            + "should equal params.len:" + params.size
                )
            }
        }

        @JvmStatic
        fun isExternalStorageAvailable(): Boolean {
            // Read-only mounted storage also counts as available, so a true result does not
            // guarantee that writing will succeed.
            val state = Environment.getExternalStorageState()
            var result = false

            if (state != null && state.isNotEmpty()) {
                if (((Environment.MEDIA_MOUNTED == state
                            || (Environment.MEDIA_MOUNTED_READ_ONLY == state))
                            && Environment.getExternalStorageDirectory() != null
                            )) {
                    result = true
                }
            }
            return result
        }

        // 清除系统属性，并删除外部存储中对应的配置文件
        @JvmStatic
        fun clearSystemConfig(key: String?): String? {
            try {
                // Any failure of clearProperty, including a null key failing on !!, is swallowed
                // so that the file step still runs.
                System.clearProperty(key!!)
            } catch (e: Throwable) {
                // ignored
            }

            var clearResult: String? = ""
            if (StringUtils.isEmpty("")) {
                // The file sits at the external storage root under .SystemConfig/<key>.
                val path = ".SystemConfig" + File.separator + key

                try {
                    if (isExternalStorageAvailable()) {
                        val storePath = Environment.getExternalStorageDirectory().absolutePath
                        val fileImage = File(storePath, path)
                        // Returns an empty string once a delete has been attempted, whether or not
                        // delete() succeeded. A missing file, unavailable storage or an exception
                        // all end with null.
                        if (fileImage.exists()) {
                            fileImage.delete()
                            return clearResult
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
                clearResult = null
            }
            return clearResult
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String {
            if (bytes != null && bytes.isNotEmpty()) {
                val result = StringBuilder()
                for (b in bytes) {
                    // Masking with 0xFF turns the signed byte into 0..255, and the zero pad keeps
                    // two digits per byte: bytes {-1, 10} give "ff0a". Null or empty input yields
                    // an empty string.
                    val hex = Integer.toHexString(b.toInt() and 0xFF)
                    if (hex.length == 1) {
                        result.append('0')
                    }
                    result.append(hex)
                }
                return result.toString()
            }
            return ""
        }

        @JvmStatic
        fun createBuilder(prefix: String?): StringBuilder {
            return Utils.newBuilder(prefix)
        }

        @JvmStatic
        fun createMoshiAdapter(moshi: Moshi, type: Class<*>?, objName: String?, className: String?): JsonAdapter<Any> {
            // Passes objName to Moshi as the field name, with no qualifier annotations; a null
            // type fails on !!.
            return moshi.adapter(type!!, emptySet(), objName)
        }

        @JvmStatic
        fun rejectIfNoPermission(loginMode: String?, activity: CallbackResultListener?): Boolean {
            // Passes only when the permission flag is set and the login manager holds a non-empty
            // open id; false means the caller may proceed.
            if (OpenSdkClient.isPermissionGranted && !TextUtils.isEmpty(
                    LoginManager.getInstance().getOpenSdkLoginInfo().getOpenId()
                )
            ) {
                return false
            } else {
                LogHelper.log(loginMode, "permission not granted")
                if (activity != null) {
                    // Reports code -6 with a fixed message to the listener. With a null listener
                    // the refusal is only logged, but true is still returned.
                    Utils.emitResult(
                        -6, "用户未授权，暂时无法使用QQ登录及分享等功能",
                        "用户未授权，暂时无法使用QQ登录及分享等功能", activity
                    )
                }
                return true
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun compress(text: String?): String? {
            var result = text
            // Null or empty text is returned unchanged.
            if (text != null && !text.isEmpty()) {
                val out = ByteArrayOutputStream()
                val gzip = GZIPOutputStream(out)
                try {
                    // toByteArray encodes the text as UTF-8 before compression.
                    gzip.write(text.toByteArray())
                } catch (e: IOException) {
                    Log.e("compress", "uncompress Exception")
                } finally {
                    // Closing the gzip stream writes its trailer, so the bytes are read only after
                    // this finally block. Closing a ByteArrayOutputStream does not discard its
                    // buffer.
                    gzip.close()
                    out.close()
                }
                // ISO-8859-1 maps every byte 0..255 to exactly one char, so decompress can recover
                // the exact bytes; for example, byte 0x8B becomes char U+008B.
                result = out.toString("ISO-8859-1")
            }

            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decompress(text: String?): String? {
            var result = text
            if (text != null && !text.isEmpty()) {
                val out = ByteArrayOutputStream()
                // Reverses compress: encoding as ISO-8859-1 turns each char back into its original
                // byte.
                val input = ByteArrayInputStream(
                    text.toByteArray(Charset.forName("ISO-8859-1"))
                )
                // The GZIPInputStream constructor reads the gzip header, so input that is not gzip
                // data throws here, outside the try, and skips the log line.
                val gzip = GZIPInputStream(input)
                try {
                    val buffer = ByteArray(256)
                    var offset: Int
                    // read returns -1 at end of stream. A read failure is logged and rethrown, so
                    // partial output is never returned.
                    while ((gzip.read(buffer).also { offset = it }) >= 0) {
                        out.write(buffer, 0, offset)
                    }
                } catch (e: Exception) {
                    Log.e("uncompress", "uncompress Exception")
                    throw e
                } finally {
                    gzip.close()
                    input.close()
                    out.close()
                }
                // Decodes with the platform default charset. compress encoded with UTF-8, so the
                // round trip matches where the default is UTF-8, as on Android.
                result = out.toString()
            }
            return result
        }

        @JvmStatic
        fun dpToPx(dp: Float): Int {
            // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px. The density comes from the system
            // display metrics.
            return (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, Resources.getSystem().displayMetrics
            ) + 0.5f).toInt()
        }

        // 复制成功返回true，复制过程出现IO异常返回false
        @JvmStatic
        fun copyAssetToFile(assetManager: AssetManager, assetFileName: String, destFileName: String): Boolean {
            var result = false
            var inputStream: BufferedInputStream? = null
            var outputStream: FileOutputStream? = null
            var fileLock: FileLock? = null
            try {
                // Opening the stream truncates any existing destination file, before the lock is
                // taken.
                outputStream = FileOutputStream(destFileName)
                // lock() blocks until no other process holds a lock on the file. Only IOException
                // is caught below, so other lock failures reach the caller.
                fileLock = outputStream.channel.lock()
                inputStream = BufferedInputStream(assetManager.open(assetFileName))

                val buffer = ByteArray(8192)
                var length: Int
                // Copies in 8 KiB chunks until read returns -1.
                while ((inputStream.read(buffer).also { length = it }) != -1) {
                    outputStream.write(buffer, 0, length)
                }
                // Set only after the whole asset has been copied; errors during cleanup below are
                // logged but do not change the result.
                result = true
            } catch (e: IOException) {
                QMLog.e("AssetsUtil", "copyAssetToFile error! assetFileName:$assetFileName, destFileName:$destFileName", e)
            } finally {
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                    QMLog.e("AssetsUtil", "copyAssetToFile error! assetFileName:$assetFileName, destFileName:$destFileName", e)
                }

                if (outputStream != null) {
                    try {
                        // sync forces the written bytes to the device before the lock is released,
                        // so the next lock holder reads a complete file.
                        outputStream.fd.sync()
                        fileLock?.release()
                    } catch (e: IOException) {
                        QMLog.e("AssetsUtil", "copyAssetToFile error! assetFileName:$assetFileName, destFileName:$destFileName", e)
                    } finally {
                        try {
                            outputStream.close()
                        } catch (e: IOException) {
                            QMLog.e("AssetsUtil", "copyAssetToFile error! assetFileName:$assetFileName, destFileName:$destFileName", e)
                        }
                    }
                }
            }

            return result
        }
    }

    /**
     * Opens the shared store with the application context. The no-argument constructor skips this
     * and relies on the store being opened elsewhere.
     */
    constructor(context: Context) {
        IpCacheStore.getInstance().open(context.applicationContext)
    }

    constructor()

    /**
     * Synchronized on this instance, so concurrent batches do not interleave their inserts. A null
     * or empty list does nothing, and null entries are passed to insertOrUpdate unchanged.
     */
    @Synchronized
    override fun cacheDnsData(dnsData: List<DnsData?>?) {
        if (dnsData != null && dnsData.size > 0) {
            for (data in dnsData) {
                IpCacheStore.getInstance().insertOrUpdate(data)
            }
        }
    }

    /**
     * Queries with a one-element host list and returns the first record, or null when the store
     * has none.
     */
    override fun lookupDnsData(host: String): DnsData? {
        val data = IpCacheStore.getInstance().queryAll(Collections.singletonList(host))
        var result: DnsData? = null
        if (data.size > 0) {
            result = data[0]
        }
        return result
    }

    /**
     * Only logs the result; no state changes.
     */
    override fun onReceiveResult(isSuccess: Boolean, ret: JSONObject?) {
        QMLog.e("AuthState", "setAuthorize() onCmdListener isSuccess: $isSuccess   ; ret: $ret")
    }
}
