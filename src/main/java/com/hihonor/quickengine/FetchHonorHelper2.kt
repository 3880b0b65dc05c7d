/*
 * Prepares outgoing fetch requests. getUrlAndFetch chooses the target: a direct url is fetched at
 * once, while a grsKey is resolved asynchronously through GrsClient and the rest is left to
 * HonorFetchGrsCallback. buildHeaders merges caller headers with device, locale, app and identity
 * headers. It reads udid and accessToken from companion fields that every instance shares.
 * FetchCallback is the token path: it stores the received token in accessToken and then runs
 * getUrlAndFetch.
 */
package com.hihonor.quickengine

import android.content.Context
import okhttp3.Headers
import android.os.Build
import android.text.TextUtils
import com.hihonor.framework.network.grs.GrsBaseInfo
import com.hihonor.framework.network.grs.GrsClient
import com.hihonor.quickengine.common.utils.isFoldDeviceEnabled
import com.hihonor.quickengine.common.utils.isTabletEnabled
import org.brivirel.honorcard.features.Fetch
import org.brivirel.honorcard.render.jsruntime.serialize.SerializeException
import org.brivirel.honorcard.runtime.Runtime
import java.io.UnsupportedEncodingException
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class FetchHonorHelper2 {
    // Stores the received access token and then resolves the URL and fetches
    inner class FetchCallback(fetch: Fetch, request: BridgeRequest,
                              context: Context) : AccessTokenHelper.Callback {
        /**
         * The request state is kept so the asynchronous token callback can resume the same fetch.
         */
        val mFetch: Fetch = fetch
        val mRequest: BridgeRequest = request
        val mContext: Context = context

        override fun callback(data: String) {
            Logger2.debug(TAG, "data" + ":" + data.length)
            // The token is written to the shared companion field before the fetch starts, so any
            // later buildHeaders call sends it as x-token.
            accessToken = data
            try {
                Logger2.error(TAG, "callback onSucceed")
                getUrlAndFetch(mFetch, mRequest, mContext)
            } catch (e: Exception) {
                Logger2.error(TAG, "Exception:" + e)
            }
        }

        override fun onFailed() {
            // Failure is only logged, and nothing is sent to the request's callback here.
            Logger2.error(TAG, "onFailed")
        }
    }

    companion object {
        private const val TAG = "FetchHonorHelper"

        @JvmField
        var udid: String? = null

        @JvmField
        var accessToken: String? = null

        @JvmStatic
        fun buildHeaders(params: JsObjectAccessor?, request: BridgeRequest): Headers {
            val context = ContextHelper.getContext(request.nativeInterface.getActivity().getApplicationContext())
            // The udid is fetched from the host's content provider only while the cached value is
            // null or empty. A failed call is logged and leaves the value unset, so the next call
            // tries again.
            if (TextUtils.isEmpty(udid)) {
                try {
                    val bundle = context.contentResolver.call(
                            ResourceUris.buildRootUri(HostInfo.instance.getPKIAuthority()),
                            "getSharedPreferenceInfo", "pki-uuid", null)
                    udid = bundle?.getString("bundle_udid_key", "")
                } catch (e: Exception) {
                    Logger2.info(TAG, "getUdid " + "Exception" + " " + e)
                }

            }
            val headerBuilder = Headers.Builder()
            val keys = HashSet<String>()
            // Caller headers are added first, and each name is recorded in keys, which goes with
            // the builder to every appendHeader call below. An array value adds one header per
            // element under the same name. For example, key a with ["x","y"] adds a: x and a: y.
            if (params != null) {
                for (key in params.keySet()) {
                    val value = params.getRaw(key)
                    if (value is JsArray) {
                        val length = value.length()
                        for (i in 0..length - 1) {
                            headerBuilder.add(key, value.optString(i))
                            Logger2.debug(TAG, "outerKey" + ":" + key + " " + "outValue" + ":" + value.optString(i))
                            keys.add(key)
                        }
                    } else {
                        headerBuilder.add(key, JsValueUtils.toString(value, ""))
                        Logger2.debug(TAG, "outerKey" + ":" + key + " " + "outValue" + ":" + JsValueUtils.toString(value, ""))
                        keys.add(key)
                    }
                }
            }

            FetchUiderHelper()
            val pkgFromEngine = request.hapEngine?.getPackage() ?: ""
            // The shared fields are read once into locals, so every header of this call uses the
            // same values.
            val udid = udid
            val token = accessToken

            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-timestamp",
                    System.currentTimeMillis().toString())
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-rom-version", Build.VERSION.RELEASE)
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-app-version-name", "10.0.6.302")
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-app-version-code", 100006302.toString())
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-language", Locale.getDefault().language)

            var model = Build.MODEL
            if (TextUtils.isEmpty(model)) {
                model = Build.PRODUCT
            }
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-model", model)
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-brand",
                    SystemPropertiesReader.Companion.get("ro.product.brand", "") ?: "")
            // Tablet is checked first, so a device that reports both tablet and fold is sent as
            // "tablet".
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-device-type",
                    if (isTabletEnabled()) "tablet"
                    else if (isFoldDeviceEnabled()) "foldDevice" else "phone")
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-app-pkg",
                    Runtime.getInstance().getContext()?.packageName ?: "")
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-time-zone",
                    TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-rpk-pkg", pkgFromEngine)
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-udid", udid ?: "")
            // Each call gets a new random UUID as its nonce.
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-request-nonce", UUID.randomUUID().toString())
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-country", Locale.getDefault().country)
            FetchUiderHelper.appendHeader(keys, headerBuilder, "x-token", token ?: "")
            val headers = headerBuilder.build()
            Logger2.debug(TAG, "headers.size" + ":" + headers.size)
            return headers
        }


        @JvmStatic
        @Throws(SerializeException::class, UnsupportedEncodingException::class)
        fun getUrlAndFetch(fetch: Fetch, request: BridgeRequest, context: Context) {
            Logger2.error(TAG, "getUrlAndFetch")
            // When the request has no serialized params, nothing is fetched and no callback runs.
            val params = request.getSerializeParams()
            if (params != null) {
                var url = params.getRawString("url")
                val grsKey = params.getRawString("grsKey")
                val path = params.getRawString("path")
                Logger2.debug(TAG, "grsKey" + ":" + grsKey)
                Logger2.debug(TAG, "path" + ":" + path)

                // A non-empty url takes priority: grsKey and path are ignored and the fetch starts
                // at once.
                if (url.length > 0) {
                    fetch.doFetch(url, request)
                } else {
                    if (grsKey.isEmpty()) {
                        Logger2.error(TAG, "grsKey is empty")
                        // With neither url nor grsKey, the request fails with code 202 through its
                        // callback.
                        FlagLogger.sendError(202, "grsKey is empty", request.callback)
                    } else {
                        val baseInfo = GrsBaseInfo(context)
                        baseInfo.setAppName("quickappengine")
                        // The issue country is set as the service country before the client is
                        // built from this info.
                        baseInfo.setSerCountry(baseInfo.getIssueCountry())
                        Logger2.debug(TAG, "getSerCountry" + "=" + baseInfo.getSerCountry())
                        val grsClient = GrsClient(context, baseInfo)
                        val module = "com.hihonor.engine.fetchhonor"
                        // The lookup is asynchronous. path, fetch and request travel in
                        // HonorFetchGrsCallback, and this method returns before any URL is known.
                        grsClient.ayncGetGrsUrl(module, grsKey,
                                HonorFetchGrsCallback(path, fetch, request))
                    }
                }
            }
        }
    }
}
