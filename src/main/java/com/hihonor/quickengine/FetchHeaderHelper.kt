/*
 * Builds the request headers for a fetch and starts the fetch, either straight to a given url or
 * through an asynchronous GRS address lookup. getUrlAndFetch picks the route from the request's
 * JSON params. TokenCallback stores the token it receives and then runs getUrlAndFetch.
 * buildHeaders4Fetch later sends that token as x-token. The companion fields token and udid are
 * shared by all instances and calls. As a result, a token from one callback is reused by later
 * requests until another callback replaces it.
 */
package com.hihonor.quickengine

import android.content.Context
import okhttp3.Headers
import android.os.BaseBundle
import android.os.Build
import android.text.TextUtils

import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import com.hihonor.quickengine.common.utils.isFoldDeviceEnabled
import com.hihonor.quickengine.common.utils.isTablet

import java.io.UnsupportedEncodingException
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import org.brivirel.features.Fetch
import org.brivirel.render.jsruntime.serialize.SerializeException
import org.json.JSONArray
import org.json.JSONObject

/** 拼装请求头，并通过GRS获取地址后发起请求 */
class FetchHeaderHelper {

  /**
   * Token result handler for AccessTokenHelper; it writes the companion token and then retries the
   * fetch with the fetch, request and context it captured.
   */
  inner class TokenCallback(
    @JvmField val fetch: Fetch,
    @JvmField val request: ActionRequest,
    @JvmField val context: Context
  ) : AccessTokenHelper.Callback {
    override fun callback(data: String) {
      Logger2.debug("FetchHonorHelper", "data:$data")
      // The token is stored before getUrlAndFetch runs, so headers built for this fetch already
      // carry it.
      token = data
      try {
        Logger2.info("FetchHonorHelper", "callback onSucceed")
        getUrlAndFetch(fetch, request, context)
      } catch (e: Exception) {
        // Exceptions from the fetch path, including the declared serialize and encoding ones, stop
        // here and are only logged.
        Logger2.info("FetchHonorHelper", "Exception:$e")
      }
    }

    /**
     * Only logs; no error is sent to request.callback from here and token keeps its old value.
     */
    override fun onFailed() {
      Logger2.info("FetchHonorHelper", "FetchHonorCallback onFailed")
    }
  }

  companion object {
    /**
     * Written by TokenCallback.callback and read by buildHeaders4Fetch; it stays null (sent as an
     * empty x-token) until a callback arrives.
     */
    @JvmField var token: String? = null
    /**
     * Cached across calls; filled lazily from a content provider the first time headers are built
     * while it is null or empty.
     */
    @JvmField var udid: String? = null

    @JvmStatic
    @Throws(SerializeException::class, UnsupportedEncodingException::class)
    fun getUrlAndFetch(fetch: Fetch, request: ActionRequest, context: Context?) {
      Logger2.info("FetchHonorHelper", "getUrlAndFetch")
      // With null params nothing is fetched and no response is sent.
      val params: JSONObject? = request.jsonParams
      if (params != null) {
        // optString yields an empty string for missing keys, so absent url, grsKey and path all
        // read as "".
        val url: String = params.optString("url")
        val grsKey: String = params.optString("grsKey")
        val path: String = params.optString("path")
        Logger2.debug("FetchHonorHelper", "grsKey:$grsKey")
        Logger2.debug("FetchHonorHelper", "path:$path")
        // A non-empty url wins and skips GRS entirely, so grsKey and path are ignored in that
        // case.
        if (url.length > 0) {
          fetch.doFetch(url, request)
          return
        }
        // With neither url nor grsKey, the method answers an illegal-argument error.
        if (grsKey.length == 0) {
          Logger2.info("FetchHonorHelper", "grsKey is empty")
          ResponseHelper.sendError(202, "grsKey is empty", request.callback)
          return
        }
        val mGrsBaseInfo = GrsBaseInfo(context)
        // 1.初始化GRS信息
        // 2.grs分配的必须传入
        mGrsBaseInfo.appName = "quickappengine"
        // 3.服务国家使用发行国家
        mGrsBaseInfo.serCountry = mGrsBaseInfo.issueCountry
        Logger2.debug("FetchHonorHelper", "getSerCountry=" + mGrsBaseInfo.serCountry)
        val mGrsClient = GrsClient(context, mGrsBaseInfo)

        // 4.调用异步接口 第一个参数为服务名，第二个参数为grs注册通信的key，第三个参数为回调
        mGrsClient.ayncGetGrsUrl(
            "com.hihonor.engine.fetchhonor",
            grsKey,
            GrsUrlCallback(path, fetch, request)
        )
      }
    }

    @JvmStatic
    fun buildHeaders4Fetch(
      headerMap: JSONObject?,
      request: ActionRequest
    ): Headers { // header内容拼接
      val newContext: Context = request.nativeInterface.getContext()
      // A failed lookup leaves udid as it was, and a null bundle sets it to null, so either case
      // retries on the next call.
      if (udid == null || (udid as String).length == 0) {
        try {
          val bundle: BaseBundle? =
              newContext.contentResolver.call(
                  ResourceUriBuilder.buildAuthorityUri(FeatureSwitch.Holder.instance.authority),
                  "getSharedPreferenceInfo",
                  "pki-uuid",
                  null
              )
          udid = bundle?.getString("bundle_udid_key", "")
        } catch (e: Exception) {
          Logger2.warn("FetchHonorHelper", "getUdid Exception $e")
        }
      }
      val newBuilder: Headers.Builder = Headers.Builder()

      val nameSet = HashSet<String>()
      headerMap?.let {
        // Caller headers go in first, and every name added is recorded in nameSet, which is handed
        // to each appendHeader call below.
        for (outerKey in headerMap.keys()) {
          val outerValue: Any? = headerMap.opt(outerKey)
          // An array value becomes one header per element under the same name, so
          // {"Accept":["a","b"]} adds two Accept entries.
          if (outerValue is JSONArray) {
            val outerArray: JSONArray = outerValue
            for (i in 0 until outerArray.length()) {
              val outValue: String = outerArray.optString(i)
              newBuilder.add(outerKey, outValue)
              Logger2.debug("FetchHonorHelper", "outerKey:$outerKey outValue:" + outerArray.optString(i))
              nameSet.add(outerKey)
            }
          } else {
            // Non-array values are converted with an empty-string default; Headers.Builder.add
            // throws on characters OkHttp rejects in names or values, and that exception reaches
            // the caller.
            val outValue: String = JsValueUtils.toString(outerValue, "")
            newBuilder.add(outerKey, outValue)
            Logger2.debug("FetchHonorHelper", "outerKey:$outerKey outValue:" + JsValueUtils.toString(outerValue, ""))
            nameSet.add(outerKey)
          }
        }
      }
      FetchUiderHelper()
      val pkg = request.hapEngine?.getPackage() ?: ""
      val udidTmp: String = udid ?: ""
      val tokenTmp = token ?: ""
      FetchUiderHelper.appendHeader(
          nameSet,
          newBuilder,
          "x-timestamp",
          System.currentTimeMillis().toString()
      ) // 时间戳
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-rom-version", Build.VERSION.RELEASE) // roms版本
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-app-version-name", "10.0.6.302")
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-app-version-code", "100006302")
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-language", Locale.getDefault().language) // 系统语言

      val model =
          if (TextUtils.isEmpty(Build.MODEL)) Build.PRODUCT
          else Build.MODEL // 获取model。因为有些设备的model是空字符串，所以需要将product的值替代它
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-model", model) // 手机的model

      val brand: String? = SystemPropertiesReader.get("ro.product.brand", "") // 获取系统的品牌
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-brand", brand ?: "")
      // A tablet check comes before the fold check, so a device that passes both is reported as
      // "tablet".
      if (isTablet())
          FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-device-type", "tablet")
      else if (isFoldDeviceEnabled())
          FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-device-type", "foldDevice")
      else FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-device-type", "phone")
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-app-pkg", "com.hihonor.quickengine")

      // The zone's short standard-time name, ignoring daylight saving, for example "PST" for
      // America/Los_Angeles.
      FetchUiderHelper.appendHeader(
          nameSet,
          newBuilder,
          "x-time-zone",
          TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
      )
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-rpk-pkg", pkg)
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-udid", udidTmp)
      // A fresh random UUID on every call, so no two built header sets share a nonce.
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-request-nonce", UUID.randomUUID().toString())

      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-country", Locale.getDefault().country)
      FetchUiderHelper.appendHeader(nameSet, newBuilder, "x-token", tokenTmp)
      val headers = newBuilder.build()
      Logger2.debug("FetchHonorHelper", "headers:$headers")
      // size is the number of headers, each name counted once per value.
      Logger2.debug("FetchHonorHelper", "headers.size:" + headers.size)
      return headers
    }
  }
}
