/*
 * Retries OkHttp calls from inside an interceptor, deciding case by case whether a failed
 * response, a thrown exception or an error code inside a successful JSON body deserves another
 * attempt. intercept drives the loop: it calls shouldRetry (directly or through shouldRetryBody),
 * which looks the status code or exception up in the two mapping tables and stores the chosen
 * RetryMode, Retry-After value and attempt limit in per-thread slots. computeDelay then reads
 * those slots to size the sleep before the next attempt. Each retry attempt is also reported
 * through HttpEventRegistry.
 */
package com.hihonor.hm.networkkit.strategies

import android.app.Application
import android.content.Context
import android.os.SystemClock
import com.google.auto.service.AutoService
import com.hihonor.quickengine.AbstractStrategy
import okio.Buffer
import com.hihonor.quickengine.ErrorInfo
import com.hihonor.quickengine.HttpEventRegistry
import okhttp3.Request
import okhttp3.ResponseBody.Companion.asResponseBody
import com.hihonor.quickengine.HttpStreamUtil
import com.hihonor.quickengine.AppLogger
import okhttp3.Response
import com.hihonor.quickengine.RetryConfig
import com.hihonor.quickengine.RetryEventListener
import com.hihonor.quickengine.ServiceProvider
import java.io.EOFException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlin.math.pow
import okhttp3.internal.http.promisesBody
import okhttp3.internal.http.RealInterceptorChain
import org.json.JSONException
import org.json.JSONObject

/**
 * AutoService writes a service registration for ServiceProvider, so the class can be found through
 * ServiceLoader-style lookup.
 */
@AutoService(ServiceProvider::class)
class RetryStrategy : AbstractStrategy {

    companion object {

        /**
         * 如果请求的URL是基于https协议，则将此请求降级为使用http协议
         * @param httpRequest HTTP 请求对象
         * @return 原始请求对象（如果不是 HTTPS 协议）或使用 HTTP 协议的新请求对象
         */
        @JvmStatic
        fun downgradeToHttp(httpRequest: Request): Request {
            // The new request reuses the original headers, method and body, and only the URL
            // scheme changes; plain http requests are returned unchanged.
            return if (httpRequest.url.isHttps) {
                val routeBuilder = httpRequest.url.newBuilder()
                routeBuilder.scheme("http")
                routeBuilder.host(httpRequest.url.host)
                val url = routeBuilder.build()
                val httpRequestBuilder = Request.Builder()
                httpRequestBuilder.url(url)
                httpRequestBuilder.headers(httpRequest.headers)
                httpRequestBuilder.method(httpRequest.method, httpRequest.body)
                httpRequestBuilder.build()
            } else {
                httpRequest
            }
        }
    }

    val httpFallbackAttempt = -1
    /**
     * Passed to HttpEventRegistry when retry report parameters are built.
     */
    var context: Context? = null
    /**
     * Shared by all threads on this instance, unlike the ThreadLocal state below; intercept resets
     * it to 0 on entry and sets it to the index of the latest retry.
     */
    var retryCount: Int = 0

    // 退避重试模式、当前最大重试次数和重试时间按线程保存，同一实例上并发的请求互不覆盖
    private val callRetryMode = ThreadLocal.withInitial { RetryMode.EXP }
    /**
     * The initializer runs lazily on each thread's first read, so a thread that never called the
     * setter starts from whatever defaultMaxAttempts holds at that moment.
     */
    private val callMaximumAttempts = ThreadLocal.withInitial { defaultMaxAttempts }
    private val callRetryAfter = ThreadLocal<String?>()

    // 退避重试模式，默认指数退避
    var retryMode: RetryMode
        get() = callRetryMode.get()
        set(value) = callRetryMode.set(value)

    // 退避重试的基准时间间隔(ms)
    var baseDelay = 100L

    // 增量重试时间累加的单位(ms)
    var incrementDelay = 50L

    // 默认最大的重试次数
    var defaultMaxAttempts = 3

    // 当前重试的最大次数
    var maximumAttempts: Int
        get() = callMaximumAttempts.get()
        set(value) = callMaximumAttempts.set(value)

    // 从HTTP头中读取的重试时间
    var retryAfter: String?
        get() = callRetryAfter.get()
        set(value) = callRetryAfter.set(value)

    enum class RetryMode {
        FIXED, // 固定的重试时间间隔
        INC,   // 增量重试时间
        EXP,   // 指数退避
        IMM,   // 立即重试
        RAND,  // 随机时间
        IGNORE, // 流程内部使用，这些类型的异常不重试
        LIMITING // 从响应头里读取
    }

    // HTTPStatusCode与RetryMode的映射表
    val statusCodeModes: HashMap<Int, RetryMode> = HashMap()

    // Exception与RetryMode的映射表
    val exceptionModes: HashMap<Class<out Throwable>, RetryMode> = HashMap()

    /**
     * Only the constructing thread's maximumAttempts slot is written here; other threads pick up
     * the same value through the ThreadLocal initializer from defaultMaxAttempts. The lookup in
     * findExceptionMode is by exact class, walking up the superclass chain, so a subclass entry
     * overrides its parent's: SocketTimeoutException maps to EXP even though its parent
     * InterruptedIOException maps to IGNORE.
     */
    constructor(application: Application, config: RetryConfig) {
        context = application
        maximumAttempts = config.maxAttempts
        defaultMaxAttempts = config.maxAttempts
        baseDelay = config.baseDelay
        incrementDelay = config.incrementDelay
        exceptionModes[IOException::class.java] = RetryMode.EXP
        exceptionModes[TimeoutException::class.java] = RetryMode.EXP
        exceptionModes[SocketTimeoutException::class.java] = RetryMode.EXP
        exceptionModes[SQLException::class.java] = RetryMode.EXP
        exceptionModes[NoRouteToHostException::class.java] = RetryMode.FIXED
        exceptionModes[NullPointerException::class.java] = RetryMode.IGNORE
        exceptionModes[SSLException::class.java] = RetryMode.IGNORE
        exceptionModes[ConnectException::class.java] = RetryMode.IGNORE
        exceptionModes[InterruptedIOException::class.java] = RetryMode.IGNORE
        exceptionModes[UnknownHostException::class.java] = RetryMode.IGNORE

        statusCodeModes[500] = RetryMode.EXP
        statusCodeModes[504] = RetryMode.EXP
        statusCodeModes[408] = RetryMode.EXP
        statusCodeModes[502] = RetryMode.INC
        statusCodeModes[429] = RetryMode.LIMITING
        statusCodeModes[503] = RetryMode.LIMITING

        // These large codes are compared against the code field read from a response body in
        // shouldRetryBody, not just against HTTP statuses.
        statusCodeModes[10001001] = RetryMode.EXP
        statusCodeModes[10002004] = RetryMode.EXP
        statusCodeModes[10002005] = RetryMode.EXP
        statusCodeModes[10002006] = RetryMode.EXP

        statusCodeModes[10004001] = RetryMode.EXP
        statusCodeModes[10004002] = RetryMode.EXP
        statusCodeModes[10004003] = RetryMode.EXP

        statusCodeModes[10005001] = RetryMode.EXP
        statusCodeModes[10000000] = RetryMode.IGNORE
        statusCodeModes[10001003] = RetryMode.IGNORE
        statusCodeModes[10001004] = RetryMode.IGNORE
        statusCodeModes[10003001] = RetryMode.IGNORE
        statusCodeModes[10003002] = RetryMode.IGNORE
        statusCodeModes[10003003] = RetryMode.IGNORE
        // The listener receives this instance, so the registry keeps a reference to the strategy
        // for as long as it keeps its listener list.
        HttpEventRegistry.getInstance().listeners.add(RetryEventListener(this))
    }

    /**
     * This constructor leaves both mapping tables empty, so shouldRetry finds no mode for any code
     * or exception and always returns false.
     */
    constructor()

    override fun getName(): String {
        return "retry"
    }

    /**
     * 错误码校验
     *
     * @param response 当错误响应时, response存在
     * @param e        当发生异常时, e存在
     * @return 是否需要重试
     */
    fun shouldRetry(response: Response?, e: Exception?): Boolean {
        AppLogger.debug("RetryStrategy", "开始错误码校验")

        // A response without an exception is looked up by HTTP status; an ErrorInfo exception is
        // looked up by its own code in the same status table; any other exception goes through the
        // class-hierarchy lookup.
        val retryMode: RetryMode? = if (response != null && e == null) {
            statusCodeModes[response.code]
        } else if (e is ErrorInfo) {

            val errorInfoCode = e.getCode()
            AppLogger.debug("RetryStrategy", "异常封装错误码为$errorInfoCode")
            statusCodeModes[errorInfoCode]
        } else {
            findExceptionMode(e!!)
        }

        // A null mode (nothing mapped) and IGNORE both fall through to returning false, so IGNORE
        // is never stored into retryMode.
        retryMode?.let {
            if (it != RetryMode.IGNORE) {
                // Retry-After can only come from a response, so exception-driven retries store
                // null and a later LIMITING delay falls back to baseDelay.
                val temp = if (response != null) {
                    response.header("Retry-After", null)
                } else {
                    null
                }
                this.retryMode = it
                this.retryAfter = temp

                // IMM limits the loop to one retry; every other mode restores the configured
                // limit, undoing an earlier IMM override on this thread.
                if (retryMode == RetryMode.IMM) {
                    this.maximumAttempts = 1
                } else {
                    this.maximumAttempts = defaultMaxAttempts
                }
                AppLogger.debug(
                    "RetryStrategy",
                    "retryMode:${this.retryMode} maximumAttempts:$maximumAttempts"
                )
                return true
            }
        }

        AppLogger.debug("RetryStrategy", "校验结果为无需重试")
        return false
    }

    /**
     * 计算下次重试的延时
     *
     * @return 重试的延时
     */
    fun computeDelay(attempt: Int): Long {
        // With baseDelay 100 and incrementDelay 50, attempt 2 waits 400 ms in EXP (2^2 × 100), 200
        // ms in INC (100 + 50 × 2), 100 ms in FIXED and between 100 and 2099 ms in RAND.
        return when (this.retryMode) {
            RetryMode.IMM -> 0L
            RetryMode.FIXED -> baseDelay
            RetryMode.INC -> baseDelay + incrementDelay * attempt
            RetryMode.EXP -> 2.0.pow(attempt.toDouble()).toLong() * baseDelay
            RetryMode.RAND -> baseDelay + Random().nextInt(2000) // 随机时间
            RetryMode.LIMITING -> {
                // 状态码为429/503时
                var delay: Long = 0
                // An absolute Retry-After time is turned into a wait by subtracting the current
                // wall-clock time.
                val currentTimeMs = System.currentTimeMillis()
                // 按RFC1123格式解析
                val smf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                try {
                    // 将时间RFC1123标准时间转化为Date类
                    val retryTime = smf.parse(retryAfter)
                    delay = (retryTime.time - currentTimeMs)
                } catch (e: Exception) {
                    // Second format: an ISO-8601 UTC timestamp ending in a literal Z.
                    try {
                        val smf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        smf.timeZone = TimeZone.getTimeZone("UTC")
                        val retryTime = smf.parse(retryAfter)
                        delay = (retryTime.time - currentTimeMs)
                    } catch (e: Exception) {
                        // Last format: a count of seconds, so "120" becomes 120000 ms. A null
                        // retryAfter also ends here, because parse(null) throws and
                        // parseLong(null) throws NumberFormatException, giving baseDelay.
                        try {
                            delay = 1000L * java.lang.Long.parseLong(retryAfter)
                        } catch (e: NumberFormatException) {
                            delay = baseDelay
                            AppLogger.error(
                                "RetryStrategy",
                                "解析失败，无法确定是绝对时间还是相对时间: $retryAfter，使用默认重试间隔"
                            )
                        }
                    }

                }
                // A time already in the past gives a negative difference, which is clamped to 0 so
                // the retry runs at once.
                delay.coerceAtLeast(0L)
            }

            else -> throw IllegalArgumentException("Invalid retry mode: $retryMode")
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain, httpRequest: Request): Response {
        var isSuccessful = true
        var response: Response? = null
        var exception: IOException? = null
        var attempt = 0
        var request: Request = httpRequest
        var httpCode = 0
        var isMode = false
        retryCount = 0
        // attempt 0 is the first call, so with maximumAttempts 3 the chain is called at most four
        // times; the limit is reread on each pass because shouldRetry and the IMM switch below can
        // change it mid-loop.
        while (attempt < maximumAttempts + 1) {
            try {
                if (attempt > 0) {
                    retryCount = attempt
                    AppLogger.debug("RetryStrategy", "开始第${attempt}次重试")
                }

                // The value -1 means no attempt is downgraded.
                if (httpFallbackAttempt != -1 && attempt == httpFallbackAttempt) {
                    // 配置了降级尝试次数时将HTTPS请求降为HTTP
                    request = downgradeToHttp(request)
                }
                try {
                    // The previous attempt's response must be closed before a new one replaces it,
                    // otherwise its body and connection stay held.
                    if (response != null && response.body != null) {
                        response.close()
                        AppLogger.debug("RetryStrategy", "关闭Response流")
                    }
                } catch (ex: Exception) {
                    AppLogger.error("RetryStrategy", "关闭Response流失败")
                }
                response = chain.proceed(request)
                httpCode = response.code
                isSuccessful = response.isSuccessful
                if (isSuccessful) {
                    AppLogger.debug("RetryStrategy", "成功响应 ${response.code}")
                    // 检测是否允许重试响应结果，仅检查未压缩或gzip编码的响应体
                    var checkBody = response.promisesBody()
                    if (checkBody) {
                        val contentEncoding = response.headers.get("Content-Encoding")
                        checkBody = contentEncoding == null ||
                                contentEncoding.equals("identity", ignoreCase = true) ||
                                contentEncoding.equals("gzip", ignoreCase = true)
                    }
                    // A successful response ends the loop unless its body carries a code that is
                    // mapped to a retry mode.
                    if (!checkBody || !shouldRetryBody(response)) {
                        AppLogger.debug("RetryStrategy", "成功响应不进行重试")
                        break
                    }
                } else {
                    AppLogger.debug("RetryStrategy", "错误响应 ${response.code}")
                    if (!shouldRetry(response, null)) {
                        AppLogger.debug("RetryStrategy", "错误响应不进行重试")
                        break
                    }
                }
            } catch (e: Exception) {
                // This also covers a response from the current attempt when shouldRetryBody threw
                // while reading it.
                if (response != null) {
                    try {
                        if (response.body != null) {
                            response.close()
                            AppLogger.debug("RetryStrategy", "关闭Response流")
                        }
                    } catch (ex: Exception) {
                        AppLogger.error("RetryStrategy", "关闭Response流失败")
                    }
                }
                // Kept so that, if the loop runs out of attempts after an exception, the final
                // throw has an IOException to raise.
                exception = if (e is IOException) {
                    e
                } else {
                    IOException(e.message)
                }
                AppLogger.error("RetryStrategy", "检测到异常：" + e.javaClass)
                if (!shouldRetry(null, e)) {
                    AppLogger.error("RetryStrategy", "该异常无需进行重试: $e")
                    if (retryCount != 0) {
                        AppLogger.debug("RetryStrategy", "当前请求重试次数: $retryCount")
                    }
                    // The original exception is rethrown here, not the wrapped copy.
                    throw e
                }
                // Clearing the already closed response makes the final step throw the stored
                // exception instead of returning a dead response.
                response = null
            }
            // httpCode still holds the last received status here, so after a thrown exception it
            // reports the previous attempt's code, or 0 if none arrived.
            if (attempt != 0) {
                // 重试时上报打点

                val serverUrlValue = request.url.toString()

                try {
                    val autoFin = HttpEventRegistry.getInstance().buildEventParams(context)
                    autoFin.put("server_url", serverUrlValue)
                    autoFin.put("retry_mode", retryMode.name)
                    autoFin.put("retry_times", attempt)
                    // For the non-random modes this value matches the sleep computed just below,
                    // so the reported delay equals the pause that follows.
                    autoFin.put("retry_delay_time", computeDelay(attempt))
                    autoFin.put("status_code", httpCode)
                    HttpEventRegistry.getInstance().report()
                } catch (e: Exception) {
                    AppLogger.error("RetryStrategy", e.toString())
                }
            }

            // No sleep follows the last permitted attempt.
            if (attempt < maximumAttempts) {
                val retryDelay = computeDelay(attempt)

                AppLogger.debug(
                    "RetryStrategy",
                    "重试预计延时: " + retryDelay + "ms, 当前重试模式为" + retryMode
                )
                SystemClock.sleep(retryDelay)
            }
            // The switch below runs at most once per call, because isMode stays true; after one
            // failed immediate retry, later attempts use exponential backoff with the configured
            // limit.
            attempt++
            // 立即重试失败后,使用指数延时重试
            if (retryMode === RetryMode.IMM && attempt > 0 && !isMode) {
                AppLogger.debug("RetryStrategy", "立即重试失败, 使用指数退避")
                retryMode = RetryMode.EXP
                maximumAttempts = defaultMaxAttempts
                isMode = true
            }
        }

        if (retryCount != 0) {
            AppLogger.debug("RetryStrategy", "当前请求重试次数: $retryCount")
        }
        // A final failed response that still had retries left is returned to the caller as is;
        // only when no response is held is an exception thrown.
        val requestResponse = response ?: throw (exception ?: IOException("重试失败, 无法执行请求"))
        return requestResponse
    }


    @Throws(IOException::class)
    fun shouldRetryBody(response: Response): Boolean {
        val body = response.body
        if (body != null) {
            // 分块传输、流式类型或长度未知的响应体不做检查
            var shouldSkip: Boolean
            // Chunked, streaming-typed and unknown-length bodies are skipped, because reading them
            // in full could block or exhaust memory.
            if (!"chunked".equals(response.header("Transfer-Encoding", null), ignoreCase = true)) {
                val contentType = response.header("Content-Type", null)
                shouldSkip = contentType != null &&
                        HttpStreamUtil.STREAMING_CONTENT_TYPES.any {
                            contentType.lowercase(Locale.getDefault()).contains(it)
                        }
                if (!shouldSkip) {
                    shouldSkip = body.contentLength() == -1L
                }
            } else {
                shouldSkip = true
            }

            if (!shouldSkip) {
                // 创建一个缓冲区来存储部分 body 数据
                val source = body.source()
                // Only the first 64 bytes are buffered to decide whether the body is text before
                // committing to read it all.
                source.request(64) // 请求缓存 64 个字节
                // 从缓存中读取数据
                val buffer = source.buffer
                if (HttpStreamUtil.isPlainText(buffer)) {
                    // 安全地读取响应体
                    val safeSource = body.source().peek()
                    val buffer = Buffer()

                    // 读取数据
                    safeSource.request(Long.MAX_VALUE)
                    var toRead = safeSource.buffer.size.coerceAtMost(Long.MAX_VALUE)
                    while (toRead > 0) {
                        val read = safeSource.read(buffer, toRead)
                        if (read == -1L) throw EOFException() // 读取异常时抛出
                        toRead -= read
                    }

                    val responseBody = buffer.asResponseBody(body.contentType(), buffer.size)
                    val builder = response.newBuilder()
                    builder.body(responseBody)
                    // 以响应体中的错误码(code字段)校验是否需要重试
                    val bodyCode = try { JSONObject(buffer.clone().readUtf8()).getInt("code") } catch (e: JSONException) { -1 }
                    if (bodyCode >= 0) builder.code(bodyCode)
                    val newResponse = builder.build()

                    val rebcheckResponse = shouldRetry(newResponse, null)
                    AppLogger.debug("RetryStrategy", "[interceptor] response body check done, shouldRetry: $rebcheckResponse")
                    // Closing the copy only releases the in-memory Buffer; the original response
                    // is left open for the caller.
                    newResponse.close()
                    return rebcheckResponse
                } else {
                    AppLogger.error("RetryStrategy", "[interceptor] response body is NOT plaintext")
                    return false
                }
            }
        }
        return false
    }

    private fun findExceptionMode(e: Exception): RetryMode? {
        var cls: Class<*>? = e.javaClass
        while (cls != null) {
            // Returns the first class in the chain with an entry, so an unmapped
            // FileNotFoundException resolves through IOException to EXP, while an unmapped
            // RuntimeException reaches Object and yields null.
            exceptionModes.entries.firstOrNull { it.key == cls }?.let { return it.value }
            cls = cls.superclass
        }
        return null
    }

}
