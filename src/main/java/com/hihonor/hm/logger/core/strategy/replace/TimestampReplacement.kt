package com.hihonor.hm.logger.core.strategy.replace

import android.annotation.SuppressLint
import com.hihonor.hm.logger.api.log.LogPrinter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 时间戳替换类
 * timestamp replacement
 * @property timestampReplacement String 替换字符串，需采用SimpleDateFormat使用的字符串格式
 */
class TimestampReplacement(private val timestampReplacement: String = "yyyy-MM-dd HH:mm:ss.SSS") :
    ILogVariableReplacement {

    /**
     * 变量替换
     * @param tag String TAG
     * @param level Int 日志级别
     * @param message String 日志内容
     * @return String 替换后的变量
     */
    @SuppressLint("SimpleDateFormat")
    override fun variableReplace(tag: String, level: Int, message: String): String {
        return try {
            // A new SimpleDateFormat per call avoids sharing one across threads, since that class
            // is not thread-safe.
            val format = SimpleDateFormat(timestampReplacement)
            format.format(Date())
        } catch (e: Exception) {
            // An invalid pattern makes the constructor throw, and the pattern text itself is then
            // printed in place of the time.
            LogPrinter.e(TAG, "timestamp replace error:invalid pattern")
            timestampReplacement
        }
    }

    /**
     * constant
     */
    companion object {
        private const val TAG = "TimestampReplacement"
    }
}
