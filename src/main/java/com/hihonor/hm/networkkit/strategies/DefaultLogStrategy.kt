/*
 * Implements an OkHttp strategy that writes request, response and failure text to the Android log
 * under the "NetworkKit" tag. AutoService registers it as a ServiceProvider. A Builder collects
 * the level and the on/off switches. configure installs the event listener factory only when
 * reporting is on. intercept formats the request itself, hands response formatting to
 * LogFormatter, and logs IOExceptions before rethrowing them. Level decides how much detail
 * request and response entries carry.
 */
package com.hihonor.hm.networkkit.strategies

import android.text.TextUtils
import android.util.Log
import com.google.auto.service.AutoService
import com.hihonor.hm.networkkit.exception.AbsNetworkException
import com.hihonor.quickengine.BaseStrategy
import okio.Buffer
import okhttp3.OkHttpClient
import okhttp3.Request
import com.hihonor.quickengine.HttpStreamUtil
import com.hihonor.quickengine.LogFormatter
import com.hihonor.quickengine.NetworkLogEventListener
import com.hihonor.quickengine.AppLogger
import com.hihonor.quickengine.NetworkStrategy
import com.hihonor.quickengine.PathBuilder
import com.hihonor.quickengine.Printer
import okhttp3.Response
import com.hihonor.quickengine.ServiceProvider
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale
import okhttp3.internal.http.RealInterceptorChain
import org.json.JSONObject

/**
 * 日志策略
 */
@AutoService(ServiceProvider::class)
class DefaultLogStrategy : BaseStrategy, NetworkStrategy {
    /**
     * Levels are ordered by growing detail, and intercept treats BODY as also including headers.
     */
    enum class Level {
        /**
         * No logs.
         */
        NONE,

        /**
         * Logs request and response lines.
         */
        BASIC,

        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS,

        /**
         * Logs request and response lines and their respective headers and bodies (if present).
         */
        BODY
    }

    //日志级别
    @Volatile
    lateinit var level: Level

    //是否支持请求信息打印
    @Volatile
    var requestEnabled = false

    //是否支持响应信息打印
    @Volatile
    var responseEnabled = false

    //异常日志打印
    @Volatile
    var errorEnabled = false

    //日志打印
    lateinit var printer: Printer

    //日志格式化
    lateinit var formatter: LogFormatter

    //事件监听器工厂
    lateinit var eventListenerFactory: NetworkLogEventListener.EventListenerFactory

    //Report
    @Volatile
    var reportEnabled = false

    override fun getName(): String = "logger"

    /**
     * This constructor leaves level, printer, formatter and eventListenerFactory unassigned. Code
     * that reads any of them before they are set throws UninitializedPropertyAccessException.
     */
    constructor()

    /**
     * Copies every Builder value, so later changes to the builder do not reach this strategy.
     */
    constructor(builder: Builder) {
        level = builder.level
        requestEnabled = builder.requestEnabled
        responseEnabled = builder.responseEnabled
        errorEnabled = builder.errorEnabled
        printer = builder.printer
        formatter = builder.formatter
        eventListenerFactory = builder.eventListenerFactory
        reportEnabled = builder.reportEnabled
    }

    /**
     * With reportEnabled false, the client keeps whatever event listener factory it already had.
     */
    override fun configure(builder: OkHttpClient.Builder) {
        if (reportEnabled) {
            builder.eventListenerFactory(eventListenerFactory)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain, request: Request): Response {
        AppLogger.debug(TAG, "[responseInterceptor] start interceptor")
        if (requestEnabled) {
            // The level is read once into a local, so a concurrent change cannot mix two levels
            // within one entry.
            val currentLevel = level
            val requestLog: String
            // NONE yields an empty string, which the isEmpty check below skips, so nothing is
            // logged even with requestEnabled true.
            if (currentLevel == Level.NONE) {
                requestLog = ""
            } else {
                // For example, level HEADERS gives logHeaders true and logBody false, so the
                // method, URL and headers are logged but not the body.
                val logBody = currentLevel == Level.BODY
                val logHeaders = logBody || currentLevel == Level.HEADERS
                // The first line is "-->" with the method right after it, then a space and the
                // URL, e.g. "-->POST " followed by the URL.
                val builder = StringBuilder("-->")
                builder.append(request.method)
                builder.append(' ')
                builder.append(request.url)
                builder.append('\n')
                if (logHeaders) {
                    LogFormatter.appendHeaders(builder, request.headers)
                }
                if (logBody) {
                    val body = request.body
                    if (body != null) {
                        val contentType = body.contentType()
                        // The body text is logged only when there is no content type or
                        // LogFormatter.isPlainText accepts it. A non-text type, an IOException
                        // while copying, or a rejection by HttpStreamUtil.isPlainText each log
                        // "<Body is omitted>" instead.
                        val bodyStr = if (contentType == null || LogFormatter.isPlainText(contentType)) {
                            try {
                                val buffer = Buffer()
                                // Copies the body into an in-memory Okio Buffer so it can be read
                                // as text.
                                body.writeTo(buffer)
                                if (HttpStreamUtil.isPlainText(buffer)) {
                                    // The charset comes from the content type, with UTF-8 when the
                                    // type names none. With no content type at all, UTF-8 is used
                                    // too.
                                    val charset: Charset? = if (contentType != null) {
                                        contentType.charset(StandardCharsets.UTF_8)
                                    } else {
                                        null
                                    }
                                    buffer.readString(charset ?: StandardCharsets.UTF_8)
                                } else {
                                    "<Body is omitted>"
                                }
                            } catch (e: IOException) {
                                "<Body is omitted>"
                            }
                        } else {
                            "<Body is omitted>"
                        }
                        builder.append(bodyStr)
                        builder.append('\n')
                    }
                }
                requestLog = builder.toString()
            }
            if (!TextUtils.isEmpty(requestLog)) {
                Log.i("NetworkKit", requestLog)
            }
        }
        try {
            // Request logging happens before proceeding, so it appears even when the call then
            // fails.
            val response = chain.proceed(request)
            if (responseEnabled) {
                // The response uses the same level. An empty string from the formatter is not
                // logged.
                val responseLog = formatter.formatResponse(level, response)
                if (!TextUtils.isEmpty(responseLog)) {
                    Log.i("NetworkKit", responseLog)
                }
            }
            AppLogger.debug(TAG, "[responseInterceptor] end interceptor")
            return response
        } catch (ex: IOException) {
            // For an AbsNetworkException with code 404 and message "x", the entry reads "-->
            // Failure: [404] x". Any other IOException goes to PathBuilder.appendMessage with the
            // prefix, and the string it returns is logged.
            if (errorEnabled) {
                val msg = StringBuilder("--> Failure: ")
                val errorLog = if (ex is AbsNetworkException) {
                    msg.append('[').append(ex.code).append("] ")
                        .append(ex.message)
                        .toString()
                } else {
                    PathBuilder.appendMessage(ex, msg)
                }
                if (!TextUtils.isEmpty(errorLog)) {
                    Log.i("NetworkKit", errorLog)
                }
            }
            AppLogger.warn(TAG, "[responseInterceptor] catch exception=" + ex.message)
            // The exception is rethrown unchanged, so callers still see the failure and logging
            // only observes it.
            throw ex
        }
    }

    /**
     * Each builder creates fresh printer, formatter and listener-factory instances that cannot be
     * replaced. Only level and the four switches can be reassigned.
     */
    class Builder {
        var level: Level = Level.NONE
        val printer = Printer()
        val formatter = LogFormatter()
        val eventListenerFactory =
            NetworkLogEventListener.EventListenerFactory()
        var requestEnabled: Boolean
        var responseEnabled: Boolean
        var errorEnabled: Boolean
        var reportEnabled: Boolean

        /**
         * Settings are read from a JSONObject created empty right here, so every opt call returns
         * its default. That gives level NONE and all four switches false until the caller assigns
         * them.
         */
        init {
            //构造器初始化
            val obj = JSONObject()
            // Matching is case-insensitive through uppercase with Locale.ENGLISH, and unknown
            // names fall back to NONE. For example, "body" becomes BODY and "verbose" becomes
            // NONE.
            level = when (obj.optString("level", "NONE").uppercase(Locale.ENGLISH)) {
                "NONE" -> Level.NONE
                "BASIC" -> Level.BASIC
                "HEADERS" -> Level.HEADERS
                "BODY" -> Level.BODY
                else -> Level.NONE
            }
            requestEnabled = obj.optBoolean("requestEnabled", false)
            responseEnabled = obj.optBoolean("responseEnabled", false)
            errorEnabled = obj.optBoolean("errorEnabled", false)
            reportEnabled = obj.optBoolean("reportEnabled", false)
        }
    }

    companion object {
        private const val TAG = "DefaultLogStrategy"
    }
}
