/*
 * OkHttp interceptor that records each call. It logs the request, lets the chain proceed, logs the
 * response, and writes a JSON summary of the URL, the headers and the parsed bodies to a new file
 * under the app cache's mock directory. The request body is read from a copy written into a
 * separate Buffer. The response body is read from a clone of its buffered source, so the response
 * returned to the caller still holds an unread body. Each body's charset comes from its content
 * type, falling back to config.charset.
 */
package com.hihonor.quickengine

import okhttp3.Interceptor

import okio.Buffer

import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.UnsupportedCharsetException
import java.util.UUID
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Response

class HttpMockLogInterceptor(private val config: MockConfig) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        val requestString: String?
        if (requestBody != null) {
            val requestBuffer = Buffer()
            requestBody.writeTo(requestBuffer)
            var charset = config.charset
            val contentType = requestBody.contentType()
            if (contentType != null) {
                // charset returns the charset declared in the content type, or the given default
                // when none is declared.
                charset = contentType.charset(config.charset)
            }
            charset = charset ?: config.charset
            requestString = requestBuffer.readString(charset)
        } else {
            requestString = null
        }


        Logger2.info(
            config.tag,
            "intercept requestUrl：${request.url}\npath：${request.url.encodedPath}\nheaders：${request.headers}requestBody: $requestString"
        )

        val json = JSONObject().apply {
            put("url", request.url.toString())
            put("header", JSONObject().apply {
                request.headers.forEach {
                    put(it.first, it.second)
                }
            })
        }
        if (!requestString.isNullOrBlank()) {
            try {
                // Text wrapped in square brackets is stored as a JSON array and anything else as
                // an object. Text that is neither, such as form data, is only logged, and the
                // requestbody key is left out.
                if (requestString.startsWith("[") && requestString.endsWith("]")) {
                    json.put("requestbody", JSONArray(requestString))
                } else {
                    json.put("requestbody", JSONObject(requestString))
                }
            } catch (e: JSONException) {
                Logger2.error(config.tag, "Failed to parse request body as JSON", e)
            }
        }


        val response = chain.proceed(request)
        val responseBody = response.body
        responseBody?.let {
            val source = it.source()
            source.request(Long.MAX_VALUE)// Buffer the entire body.
            val buffer = source.buffer

            var charset = config.charset
            val contentType = it.contentType()
            if (contentType != null) {
                try {
                    charset = contentType.charset(config.charset)
                } catch (e: UnsupportedCharsetException) {
                    e.message?.let { msg -> Log.e(config.tag, msg) }
                }
            }

            // Reading from a clone leaves the buffered bytes in place, so whoever consumes the
            // returned response can still read the full body.
            val responseString = charset?.let { cs -> buffer.clone().readString(cs) }

            responseString?.let {rsps->
                try {
                    // The response body is stored only when it parses as a JSON object; an array
                    // or non-JSON text is logged and omitted.
                    json.put("responsebody",JSONObject(rsps))
                } catch (e: JSONException) {
                    Logger2.error(config.tag, "Failed to parse response body as JSON", e)
                }
            }

            LogHelper.logWithTag(
                StringBuilder("intercept responseUrl:").append(response.request.url).append("\nbody：")
                    .append(requestString).append("\nResponse: "),
                responseString ?: "null",
                config.tag
            )
        }

        // Every call adds its own file, named with a random UUID, to cache/mock, so earlier logs
        // are not replaced.
        val mockDir = File(config.context.cacheDir, "mock")
        if (!mockDir.exists()) {
            mockDir.mkdirs()
        }
        val file = File(
            mockDir,
            UUID.randomUUID().toString() + ".json"
        )
        if (!file.exists()) {
            file.createNewFile()
        }
        var writer: BufferedWriter? = null
        try {
            writer = BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(
                        file.absolutePath
                    ), "UTF-8"
                )
            )
            writer.write(json.toString())
            writer.flush()
        } catch (e: IOException) {
            // Write and close failures are logged rather than rethrown, so they do not stop the
            // response from being returned up the chain.
            Logger2.warn(config.tag, "saveHttpLog writer error:$e")
        } finally {
            if (writer != null) {
                try {
                    writer.close()
                } catch (e: IOException) {
                    Logger2.warn(config.tag, "saveHttpLog close error:$e")
                }
            }
        }
        Logger2.debug(config.tag, "saveHttpLog path:" + file.absolutePath)
        return response
    }
}
