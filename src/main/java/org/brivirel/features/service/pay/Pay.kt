/*
 * Exposes in-app payment to the hybrid bridge. invokeInner dispatches on the action name: the sync
 * actions return a Response directly, while the async ones answer later through request.callback,
 * via listener objects attached to IapClient tasks or via startPay's activity-result listener.
 * getIapClient must run first, because it fills iapClient, appId, cpId and packageName. The order,
 * purchase, product and consume actions check iapClient, and trackEvent reads the three strings.
 * Each pay, price-order, query and consume outcome, and each verify result, goes to one of the
 * track* helpers, which all converge on trackEvent to add common keys and report the map.
 */
package org.brivirel.features.service.pay

import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import com.hihonor.iap.framework.utils.JsonUtil
import com.hihonor.iap.sdk.Iap
import com.hihonor.iap.sdk.IapClient
import com.hihonor.iap.sdk.bean.ConsumeReq
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq
import com.hihonor.iap.sdk.bean.ProductInfoReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq
import com.hihonor.iap.sdk.bean.PurchaseProductInfo
import com.hihonor.iap.sdk.utils.IapUtil
import com.hihonor.quickengine.AIOps.AIOps.Id
import com.hihonor.quickengine.ActionRequest
import com.hihonor.quickengine.ActivityResultListener
import com.hihonor.quickengine.CacheStorage
import com.hihonor.quickengine.CallbackDispatcher2
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.PayFailureListener
import com.hihonor.quickengine.PayIntentFailureListener
import com.hihonor.quickengine.PayIntentSuccessListener
import com.hihonor.quickengine.PayTrackReporter
import com.hihonor.quickengine.PayTracker
import com.hihonor.quickengine.PriceIntentFailureListener
import com.hihonor.quickengine.PriceIntentSuccessListener
import com.hihonor.quickengine.ProductConsumeCallback
import com.hihonor.quickengine.ProductInfoFailureListener
import com.hihonor.quickengine.ProductInfoSuccessListener
import com.hihonor.quickengine.PurchaseQueryListener
import com.hihonor.quickengine.JsResponseConsumer
import com.hihonor.quickengine.SignatureVerifier
import com.hihonor.quickengine.ha.HAChannel
import org.brivirel.bridge.Extension
import org.brivirel.bridge.FeatureExtension
import org.brivirel.bridge.Response
import org.brivirel.bridge.annotation.ActionAnnotation
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Optional

/**
 * Three actions are SYNC (getProvider, getIapClient, verifyPublicKey) and return their Response
 * from invokeInner. The other five are ASYNC: invokeInner returns null for them, and the result is
 * sent through request.callback.
 */
@FeatureExtensionAnnotation(name = Pay.FEATURE_NAME, actions = [ActionAnnotation(name = Pay.ACTION_PAY, mode = Extension.Mode.ASYNC), ActionAnnotation(name = Pay.ACTION_DIY_PAY, mode = Extension.Mode.ASYNC), ActionAnnotation(name = Pay.ACTION_GET_PROVIDER, mode = Extension.Mode.SYNC), ActionAnnotation(name = Pay.ACTION_QUERY_PURCHASE, mode = Extension.Mode.ASYNC), ActionAnnotation(name = Pay.ACTION_QUERY_GOODS, mode = Extension.Mode.ASYNC), ActionAnnotation(name = Pay.ACTION_CONSUME_PRODUCT, mode = Extension.Mode.ASYNC), ActionAnnotation(name = Pay.ACTION_INIT_PAY, mode = Extension.Mode.SYNC), ActionAnnotation(name = Pay.ACTION_VERIFY, mode = Extension.Mode.SYNC)])
class Pay : FeatureExtension() {
    /**
     * Stays null until a successful getIapClient call and is replaced on each later one; every
     * IAP-backed action checks it and answers 80101 while it is null.
     */
    @JvmField
    var iapClient: IapClient? = null
    /**
     * Copied into every tracked event map by trackEvent, together with cpId.
     */
    @JvmField
    var appId: String? = null
    @JvmField
    var cpId: String? = null
    /**
     * Used by init to pick the quick package name and by trackEvent as the package whose cached
     * version is looked up.
     */
    @JvmField
    var packageName: String? = null

    companion object {
        const val ACTION_PAY = "pay"
        const val ACTION_DIY_PAY = "createProductOrderIntentWithPrice"
        const val ACTION_GET_PROVIDER = "getProvider"
        const val ACTION_QUERY_PURCHASE = "getOwnedPurchased"
        const val ACTION_QUERY_GOODS = "getProductInfo"
        const val ACTION_CONSUME_PRODUCT = "consumeProduct"
        const val ACTION_INIT_PAY = "getIapClient"
        const val ACTION_VERIFY = "verifyPublicKey"
        const val FEATURE_NAME = "service.pay"

        @JvmStatic
        fun buildInitResult(code: Int, content: String?): JSONObject {
            val resultJson = JSONObject()
            resultJson.put("code", code)
            resultJson.put("content", content)
            Logger3.info("Pay", " init js: $resultJson")
            return resultJson
        }

        @JvmStatic
        fun sendError(request: ActionRequest, errorCode: Int, errorMsg: String?) {
            Logger3.warn("Pay", "onError: code=$errorCode, msg=$errorMsg")
            val json: JSONObject
            try {
                json = JSONObject()
                json.put("code", errorCode)
                json.put("content", errorMsg)
                val response = Response(json)
                request.callback.callback(response)
            } catch (e: JSONException) {
                Logger3.error("Pay", "onError fail, JSONException occurred", e)
                val response = Response(200, "onError fail, JSONException occurred")
                request.callback.callback(response)
            }
            Logger3.warn("Pay", "onError: end")
        }

        @JvmStatic
        fun packPayParams(productType: Int, productId: String?, bizOrderNo: String?, developerPayload: String?): java.util.HashMap<String, String?> {
            Logger3.debug("Pay", "packPayParams")
            val params = java.util.HashMap<String, String?>()
            params["productId"] = productId
            params["productType"] = productType.toString()
            params["bizOrderNo"] = bizOrderNo
            params["developerPayload"] = developerPayload
            return params
        }

        @JvmStatic
        fun packVerifyParams(key: String?, sigAlgorithm: String?, sigList: String?, purchaseList: String?): java.util.HashMap<String, String?> {
            Logger3.debug("Pay", "packPayParams")
            val params = java.util.HashMap<String, String?>()
            params["publicKey"] = key
            params["sigAlgorithm"] = sigAlgorithm
            params["sigList"] = sigList
            params["purchaseList"] = purchaseList
            return params
        }

        @JvmStatic
        fun callBackResult(result: String?, request: ActionRequest, isArry: Boolean) {
            Logger3.debug("Pay", "callBackResult: result= $result")
            val jsonResult: JSONObject
            try {
                jsonResult = JSONObject()
                jsonResult.put("code", 0)
                if (isArry) {
                    jsonResult.put("content", JSONArray(result))
                } else {
                    jsonResult.put("content", JSONObject(result))
                }
                val response = Response(jsonResult)
                Logger3.debug("Pay", request.action + ", callBackResult, onSucceed" + JsonParser2.toJson(jsonResult))
                // Delivery is skipped when the request has no callback; the JSONException branch
                // still goes through sendError.
                Optional.ofNullable(request.callback).ifPresent(JsResponseConsumer(response))
            } catch (e: JSONException) {
                Logger3.error("Pay", e.message, e)
                sendError(request, 1000004, e.message)
            }
        }
    }

    /**
     * Actions are matched by exact string equality. An action that matches none of the branches,
     * like every async branch after it has handed off its work, reaches the final return null.
     */
    override fun invokeInner(request: ActionRequest): Response? {
        val action = request.action
        if (ACTION_PAY == action) {
            Logger3.info("Pay", " invokePay is Coming! ")
            // Missing params end the request at once with 1000001 and no tracking event; the early
            // return leaves invokeInner.
            val jsonParams = request.getJSONParams() ?: run {
                Logger3.info("Pay", " invokePay jsonParams  is null  ");
                sendError(request, 1000001, "invalid params!");
                return null
            }
            // optInt gives 0 and optString gives "" for absent keys, so a missing productId is
            // caught by the isEmpty check, while productType silently defaults to 0.
            val productType = jsonParams.optInt("productType")
            val productId = jsonParams.optString("productId")
            if (TextUtils.isEmpty(productId)) {
                Logger3.info("Pay", " invokePay PRODUCT_ID  is null  ")
                sendError(request, 1000001, "pay fail, products id  is null!!!")
            } else {
                val bizOrderNo = jsonParams.optString("bizOrderNo")
                val developerPayload = jsonParams.optString("developerPayload")
                val needSandboxTest = jsonParams.optInt("needSandboxTest")
                // Reported as a failed "pay" event (isDiy false) so the order fields still reach
                // the tracking map.
                if (iapClient == null) {
                    Logger3.info("Pay", " iapClient  is null  ")
                    sendError(request, 80101, "pay fail, iapClient  is null !!!")
                    trackPay(false, 80101, "pay fail, iapClient  is null !!!", packPayParams(productType, productId, bizOrderNo, developerPayload), false)
                } else {
                    val intentReq = ProductOrderIntentReq()
                    intentReq.setProductType(productType)
                    intentReq.setBizOrderNo(bizOrderNo)
                    intentReq.setProductId(productId)
                    intentReq.setDeveloperPayload(developerPayload)
                    intentReq.setNeedSandboxTest(needSandboxTest)
                    // The success and failure listeners receive this Pay instance, the request and
                    // the order fields, so the result can be reported after the task completes;
                    // invokeInner itself falls through to return null.
                    iapClient!!.createProductOrderIntent(intentReq).addOnSuccessListener(PayIntentSuccessListener(this, request, productId, productType, bizOrderNo, developerPayload)).addOnFailureListener(PayIntentFailureListener(this, request, productId, productType, bizOrderNo, developerPayload))
                }
            }
        } else if (ACTION_DIY_PAY == action) {
            Logger3.info("Pay", " diyPay is Coming! ")
            val jsonParams = request.getJSONParams() ?: run {
                Logger3.info("Pay", " createProductOrderIntentWithPrice jsonParams  is null  ");
                sendError(request, 1000001, "invalid params!");
                return null
            }
            // Fields are validated in the order productId, productName, currency, and the first
            // empty one is reported with 1000001. price (optLong, default 0) and productDesc are
            // passed on unchecked.
            val productType = jsonParams.optInt("productType")
            val productId = jsonParams.optString("productId")
            if (TextUtils.isEmpty(productId)) {
                Logger3.info("Pay", " createProductOrderIntentWithPrice PRODUCT_ID  is null  ")
                sendError(request, 1000001, "createProductOrderIntentWithPrice fail, products id  is null!!!")
            } else {
                val productName = jsonParams.optString("productName")
                if (TextUtils.isEmpty(productName)) {
                    Logger3.info("Pay", " createProductOrderIntentWithPrice PRODUCT_NAME  is null  ")
                    sendError(request, 1000001, "createProductOrderIntentWithPrice fail, products name  is null!!!")
                } else {
                    val price = jsonParams.optLong("price")
                    val desc = jsonParams.optString("productDesc")
                    val currency = jsonParams.optString("currency")
                    if (TextUtils.isEmpty(currency)) {
                        Logger3.info("Pay", " createProductOrderIntentWithPrice currency  is null  ")
                        sendError(request, 1000001, "createProductOrderIntentWithPrice fail, currency  is null!!!")
                    } else {
                        val orderNo = jsonParams.optString("bizOrderNo")
                        val developerPayload = jsonParams.optString("developerPayload")
                        val needSandboxTest = jsonParams.optInt("needSandboxTest")
                        if (iapClient == null) {
                            Logger3.info("Pay", " iapClient  is null  ")
                            sendError(request, 80101, "createProductOrderIntentWithPrice fail, iapClient  is null !!!")
                            // isDiy true makes trackPay label this event
                            // createProductOrderIntentWithPrice rather than pay.
                            trackPay(false, 80101, "createProductOrderIntentWithPrice fail, iapClient  is null !!!", packPayParams(productType, productId, orderNo, developerPayload), true)
                        } else {
                            val intentReq = ProductOrderIntentWithPriceReq()
                            intentReq.setProductType(productType)
                            intentReq.setProductId(productId)
                            intentReq.setBizOrderNo(orderNo)
                            intentReq.setProductDesc(desc)
                            intentReq.setCurrency(currency)
                            intentReq.setPrice(price)
                            intentReq.setProductName(productName)
                            intentReq.setDeveloperPayload(developerPayload)
                            intentReq.setNeedSandboxTest(needSandboxTest)
                            // Mirrors the plain pay call, but with the price-specific listeners;
                            // the order number is read from bizOrderNo like the plain pay branch.
                            iapClient!!.createProductOrderIntentWithPrice(intentReq).addOnSuccessListener(PriceIntentSuccessListener(this, request, productId, productType, orderNo, developerPayload)).addOnFailureListener(PriceIntentFailureListener(this, request, productId, productType, orderNo, developerPayload))
                        }
                    }
                }
            }
        } else if (ACTION_INIT_PAY == action) {
            Logger3.info("Pay", " getIapClient is Coming! ")
            // Absent params are treated as an empty object, so the checks below report a missing
            // appId first instead of failing.
            val jsonParams = request.getJSONParams() ?: JSONObject()
            appId = jsonParams.optString("appId")
            cpId = jsonParams.optString("cpId")
            val key = jsonParams.optString("publicKey")
            packageName = jsonParams.optString("packageName")
            // The host package printed here is request.applicationContext.getPackage(), which is
            // also the fallback used when packageName is empty.
            Logger3.info("Pay", " appId: " + appId + "  cpId: " + cpId + "  publicKey:" + key + "  name:" + request.applicationContext.getPackage())
            // Checks run in the order appId (10203), publicKey (1000003), cpId (1000002). The
            // Response code always equals the code inside its JSON body. The public key is only
            // required to be present here; it is not stored.
            return if (TextUtils.isEmpty(appId)) Response(10203, buildInitResult(10203, "app id is null")) else if (TextUtils.isEmpty(key)) Response(1000003, buildInitResult(1000003, "key is null")) else if (TextUtils.isEmpty(cpId)) Response(1000002, buildInitResult(1000002, "cp id is null")) else {
                // Only reached when all three values are non-empty; the fields were already
                // assigned above even when a check failed.
                iapClient = Iap.getIapClient(request.nativeInterface.getContext(), appId, cpId)
                if (TextUtils.isEmpty(packageName)) {
                    Iap.setQuickPackageName(request.applicationContext.getPackage())
                } else {
                    Iap.setQuickPackageName(packageName)
                }

                Logger3.info("Pay", " packageName: $packageName-------$iapClient")
                Logger3.debug("Pay", "initTrack")
                val `object` = HashMap<String, String?>()
                `object`["method"] = "getIapClient"
                // Tracked as a success, so trackEvent adds no errorCode key even though a code
                // string is passed.
                trackEvent(`object`, true, Response.SUCCESS.toString(), null)
                Response(0, buildInitResult(0, "init success!"))
            }
        } else if (ACTION_GET_PROVIDER == action) {
            // Sync action with a constant answer; it does not depend on init having run.
            return Response("honor")
        } else if (ACTION_QUERY_PURCHASE == action) {
            Logger3.info("Pay", " getOwnedPurchased is Coming! ")
            val jsonParams = request.getJSONParams() ?: run {
                Logger3.info("Pay", " getOwnedPurchased jsonParams  is null  ");
                sendError(request, 1000001, "invalid params!");
                return null
            }
            val productType = jsonParams.optInt("productType")
            // An absent continueToken becomes "" and is passed to the request unchanged, as is
            // productType 0 when absent.
            val continueToken = jsonParams.optString("continueToken")
            if (iapClient == null) {
                Logger3.info("Pay", " iapClient  is null  ")
                sendError(request, 80101, "pay fail, iapClient  is null !!!")
                trackGetOwnedPurchased("pay fail, iapClient  is null !!!", continueToken, 80101, productType, false)
            } else {
                val pch = OwnedPurchasesReq()
                pch.setContinuationToken(continueToken)
                pch.setProductType(productType)
                iapClient!!.obtainOwnedPurchases(pch).addOnSuccessListener(PurchaseQueryListener(this, request, productType, continueToken)).addOnFailureListener(PayFailureListener(this, request, productType, continueToken))
            }
        } else if (ACTION_QUERY_GOODS == action) {
            Logger3.info("Pay", " queryGoodsInfo is Coming! ")
            val jsonParams = request.getJSONParams() ?: run {
                Logger3.info("Pay", " queryGoodsInfo jsonParams  is null  ");
                sendError(request, 1000001, "invalid params!");
                return null
            }
            val productIds = jsonParams.optString("productIds")
            val productType = jsonParams.optInt("productType")
            // productIds is expected to be a JSON array encoded as a string; an empty parsed list
            // is rejected before iapClient is checked, so that case is not tracked.
            val params = JsonParser2.parseList(String::class.java, productIds)
            if (params.size == 0) {
                Logger3.info("Pay", " getProductInfo  products is null  ")
                sendError(request, 1000001, "getProductInfo fail, products  is null !!!")
            } else if (iapClient == null) {
                Logger3.info("Pay", " iapClient  is null  ")
                sendError(request, 80101, "pay fail, iapClient  is null !!!")
                // Tracks the raw productIds string, not the parsed list.
                trackProductInfo("pay fail, iapClient  is null !!!", productIds, 80101, productType, false)
            } else {
                Logger3.info("Pay", " queryGoodsInfo PRODUCT_ID size :  " + params.size)
                val productInfoReq = ProductInfoReq()
                productInfoReq.setProductType(productType)
                productInfoReq.setProductIds(params)
                iapClient!!.getProductInfo(productInfoReq).addOnSuccessListener(ProductInfoSuccessListener(this, request, productType, productIds)).addOnFailureListener(ProductInfoFailureListener(this, request, productType, productIds))
            }
        } else if (ACTION_CONSUME_PRODUCT == action) {
            Logger3.info("Pay", " consumeProduct is Coming! ")
            val jsonParams = request.getJSONParams() ?: run {
                Logger3.info("Pay", " consumeProduct jsonParams  is null  ");
                sendError(request, 1000001, "invalid params!");
                return null
            }
            // Unlike the other branches this reads with getString rather than an opt method.
            val pToken = jsonParams.getString("purchaseToken")
            // An empty token is rejected with 1000001 before the client check, so only the
            // null-client case below is tracked.
            if (TextUtils.isEmpty(pToken)) {
                Logger3.info("Pay", " consumeProduct token  is null  ")
                sendError(request, 1000001, "consumeProduct fail, token id  is null!!!")
            } else if (iapClient == null) {
                Logger3.info("Pay", " iapClient  is null  ")
                sendError(request, 80101, "pay fail, iapClient  is null !!!")
                trackConsume(80101, "pay fail, iapClient  is null !!!", false, pToken)
            } else {
                val consumeReq = ConsumeReq()
                consumeReq.setPurchaseToken(pToken)
                // The failure side uses CallbackDispatcher2 constructed with 1, this and the
                // token; the success side uses ProductConsumeCallback with the same token.
                iapClient!!.consumeProduct(consumeReq).addOnSuccessListener(ProductConsumeCallback(this, request, pToken)).addOnFailureListener(CallbackDispatcher2(1, this, request, pToken))
            }
        } else if (ACTION_VERIFY == action) {
            Logger3.info("Pay", "verify is coming")
            // Sync action; absent params become an empty object so every field check below fails
            // with 80104 rather than throwing.
            val jsonParams = request.getJSONParams() ?: JSONObject()
            Logger3.info("Pay", "request params: $jsonParams")
            val key = jsonParams.optString("publicKey")
            val sigList = JsonParser2.parseList(String::class.java, jsonParams.optString("sigList"))
            val purchaseList = JsonParser2.parseList(String::class.java, jsonParams.optString("purchaseList"))
            val algorithm = jsonParams.optString("sigAlgorithm")
            Logger3.debug("Pay", " key:$key")
            Logger3.debug("Pay", " sigList:" + JsonParser2.parseList(String::class.java, jsonParams.optString("sigList")))
            Logger3.debug("Pay", " sigAlgorithm:$algorithm")
            val resultList = ArrayList<Boolean>()
            // Checks run in the order key, sigAlgorithm, sigList, purchaseList, and all report
            // 80104 with a different message; only the algorithm string "RSA_V2" goes on to
            // verification.
            return if (TextUtils.isEmpty(key)) Response(80104, buildInitResult(80104, "params key is null")) else if (TextUtils.isEmpty(algorithm)) Response(80104, buildInitResult(80104, "params sigAlgorithm is null")) else if (sigList.size == 0) Response(80104, buildInitResult(80104, "params sigList is null")) else if (purchaseList.size == 0) Response(80104, buildInitResult(80104, "params purchaseList is null")) else if ("RSA_V2" == algorithm) {
                try {
                    // The key string is Base64 decoded (flag 0 is Base64.DEFAULT) and read as an
                    // X.509 encoded RSA public key.
                    val kf = KeyFactory.getInstance("RSA")
                    val base64 = key.toByteArray()
                    val publicKey = Base64.decode(base64, 0)
                    val publicX509 = X509EncodedKeySpec(publicKey)
                    val hw = kf.generatePublic(publicX509)
                    Logger3.debug("Pay", " publicKey :$hw")
                    // Iterates over purchaseList and pairs entry i with sigList entry i,
                    // collecting one boolean per purchase in order.
                    for (i in 0 until purchaseList.size) {
                        val mResult = SignatureVerifier.verify(purchaseList[i] as String, hw, sigList[i] as String)
                        resultList.add(mResult)
                    }

                    // success is true only when no entry failed. The response code is 0 whenever
                    // verification ran, so callers must inspect the array: two purchases where
                    // only the first verifies give content [true,false] with code 0, while the
                    // tracked event is a failure.
                    val success = !resultList.contains(false)
                    trackVerify(success, packVerifyParams(key, algorithm, jsonParams.optString("sigList"), jsonParams.optString("purchaseList")))
                    val result = JSONObject()
                    result.put("code", 0)
                    result.put("content", JSONArray(resultList))
                    Response(0, result)
                } catch (e: java.lang.Exception) {
                    trackVerify(false, packVerifyParams(key, algorithm, jsonParams.optString("sigList"), jsonParams.optString("purchaseList")))
                    Response(200, buildInitResult(200, e.message))
                }
            } else {
                // Any other sigAlgorithm value is tracked as a failed verify and answered with
                // 200.
                trackVerify(false, packVerifyParams(key, algorithm, jsonParams.optString("sigList"), jsonParams.optString("purchaseList")))
                Response(200, buildInitResult(200, "sigAlgorithm is not right"))
            }
        }
        return null
    }

    /**
     * Launches the order intent with request code 1001 and registers a one-shot listener on the
     * hybrid manager that turns the activity result into exactly one callback plus one tracking
     * event. isDiy only changes the tracked method name.
     */
    fun startPay(request: ActionRequest, pBag: Intent, productId: String?, productType: Int, orderNo: String?, developerPayload: String?, isDiy: Boolean) {
        val updater = request.hybridView.getHybridManager()
        request.nativeInterface.getActivity().startActivityForResult(pBag, 1001)
        updater.addLifecycleListener(object : ActivityResultListener() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // The listener removes itself on the first result with code 1001, so a later
                // launch needs a new listener; results with other codes are ignored and leave it
                // registered.
                if (requestCode == 1001) {
                    updater.removeLifecycleListener(this)
                    // -1 is Activity.RESULT_OK; any other result code is reported as a cancel with
                    // 80001.
                    if (resultCode == -1) {
                        // A RESULT_OK intent that yields no purchase result is also treated as a
                        // cancel (80001).
                        val payBag = IapUtil.parsePurchaseResultInfoFromIntent(data)
                        if (payBag == null) {
                            Logger3.info("Pay", "  pay error :")
                            sendError(request, 80001, " pay fail : pay cancel！！！")
                            trackPay(false, 80001, " pay fail : pay cancel！！！", packPayParams(productType, productId, orderNo, developerPayload), isDiy)
                        } else {
                            val goodsInfo = payBag.getPurchaseProductInfo()
                            try {
                                // The product info is a JSON string parsed into
                                // PurchaseProductInfo; a null parse fails with 10087, and the
                                // return leaves onActivityResult.
                                val purchaseInfo = JsonUtil.parse(goodsInfo, PurchaseProductInfo::class.java) ?: run {
                                    Logger3.info("Pay", "  pay fail :")
                                    sendError(request, 10087, " get pay result fail")
                                    trackPay(false, 10087, " get pay result fail", packPayParams(productType, productId, orderNo, developerPayload), isDiy)
                                    return
                                }
                                val payState = purchaseInfo.getPurchaseState()
                                // Only purchase state 0 counts as paid. States 2 and 4 differ from
                                // other non-zero states only in the log line, and all of them
                                // answer 10087.
                                if (payState != 0) {
                                    if (payState == 2 || payState == 4) {
                                        Logger3.info("Pay", "  pay fail :")
                                        sendError(request, 10087, " get pay result fail")
                                        trackPay(false, 10087, " get pay result fail", packPayParams(productType, productId, orderNo, developerPayload), isDiy)
                                        return
                                    }

                                    Logger3.info("Pay", "  pay fail 2:")
                                    sendError(request, 10087, " get pay result fail")
                                    trackPay(false, 10087, " get pay result fail", packPayParams(productType, productId, orderNo, developerPayload), isDiy)
                                    return
                                }

                                Logger3.info("Pay", "  pay success :")
                                // The whole purchase result object, not just the product info, is
                                // serialized and sent back as a JSON object; the same JSON becomes
                                // the tracked message.
                                val resultJson = JsonParser2.toJson(payBag)
                                callBackResult(resultJson, request, false)
                                trackPay(true, 0, JsonParser2.toJson(payBag), packPayParams(productType, productId, orderNo, developerPayload), isDiy)
                            } catch (e: Throwable) {
                                Logger3.info("Pay", "  pay fail :" + e.message)
                                sendError(request, 10087, e.message)
                                trackPay(false, 10087, e.message, packPayParams(productType, productId, orderNo, developerPayload), isDiy)
                            }
                        }
                    } else {
                        Logger3.info("Pay", "  pay fail : pay had cancel !!!")
                        sendError(request, 80001, " pay fail : pay had cancel !!!")
                        trackPay(false, 80001, " pay fail : pay had cancel !!!", packPayParams(productType, productId, orderNo, developerPayload), isDiy)
                    }
                }
            }
        })
    }

    /**
     * Consume events carry the purchase token; the code string only becomes errorCode when success
     * is false.
     */
    fun trackConsume(code: Int, message: String?, success: Boolean, purchaseToken: String?) {
        Logger3.debug("Pay", "consumeTrack")
        val `object` = HashMap<String, String?>()
        `object`["method"] = "consumeProduct"
        `object`["purchaseToken"] = purchaseToken
        trackEvent(`object`, success, code.toString(), message)
    }

    /**
     * Writes "method" into the caller's map, so the map from packPayParams is mutated and then
     * handed on to trackEvent.
     */
    fun trackPay(success: Boolean, code: Int, message: String?, `object`: HashMap<String, String?>, isDiy: Boolean) {
        Logger3.debug("Pay", "payTrack")
        if (isDiy) {
            `object`["method"] = "createProductOrderIntentWithPrice"
        } else {
            `object`["method"] = "pay"
        }
        trackEvent(`object`, success, code.toString(), message)
    }

    /**
     * Passes null code and message, so even a failed verify event has no errorCode or message key.
     */
    fun trackVerify(success: Boolean, `object`: HashMap<String, String?>) {
        Logger3.debug("Pay", "verifyTrack")
        `object`["method"] = "verifyPublicKey"
        trackEvent(`object`, success, null, null)
    }

    /**
     * queryPId is the raw productIds JSON string from the request.
     */
    fun trackProductInfo(message: String?, queryPId: String?, code: Int, productType: Int, success: Boolean) {
        Logger3.debug("Pay", "getProductInfoTrack")
        val `object` = HashMap<String, String?>()
        `object`["method"] = "getProductInfo"
        `object`["productType"] = productType.toString()
        `object`["productId"] = queryPId
        trackEvent(`object`, success, code.toString(), message)
    }

    fun trackGetOwnedPurchased(message: String?, continueToken: String?, code: Int, productType: Int, success: Boolean) {
        Logger3.debug("Pay", "getPurchaseTrack")
        val `object` = HashMap<String, String?>()
        `object`["method"] = "getOwnedPurchased"
        `object`["productType"] = productType.toString()
        `object`["continueToken"] = continueToken
        trackEvent(`object`, success, code.toString(), message)
    }

    /**
     * Adds appId and cpId to the given map, adds errorCode only when the event failed and the code
     * is non-empty, and adds message when non-empty. It then attaches the package name and cached
     * version and reports the map through the statistics service from PayTracker.reporter. A null
     * service means nothing is reported.
     */
    fun trackEvent(`object`: HashMap<String, String?>, success: Boolean, code: String?, message: String?) {
        `object`["appId"] = appId
        `object`["cpId"] = cpId
        if (!success && !TextUtils.isEmpty(code)) {
            `object`["errorCode"] = code
        }

        if (!TextUtils.isEmpty(message)) {
            `object`["message"] = message
        }

        val statisticsHelper: PayTrackReporter = PayTracker.reporter
        val rpkName = packageName.toString()
        Logger3.debug("PayTrackReporter", "track")
        val service = statisticsHelper.statisticsService()
        if (service != null) {
            // Called with the map before the package and rpkVersion keys are put into it.
            service.setExtraParams(`object` as MutableMap<String, String>)
        }

        `object`["package"] = rpkName
        // -1: no package or version, -2: no cache storage, -3: cache storage lookup failed
        var rpkVersion = -1
        if (!TextUtils.isEmpty(rpkName)) {
            rpkVersion = -3
            var cacheStorage: CacheStorage? = null
            try {
                // Stays at -3 if getInstance throws, becomes -2 if it returns null, and otherwise
                // takes the cached app's versionCode, or -1 when no app info is found.
                cacheStorage = CacheStorage.getInstance(null)
                if (cacheStorage == null) {
                    rpkVersion = -2
                }
            } catch (e: Exception) {
                // keeps -3
            }
            if (cacheStorage != null) {
                val temp = cacheStorage.getCache(rpkName).getAppInfo(true)
                rpkVersion = temp?.versionCode ?: -1
            }
        }

        `object`["rpkVersion"] = rpkVersion.toString()
        // A success is reported once on the operation channel. A failure is reported three times:
        // on the operation channel with a copy of the map, as a custom event whose id comes from
        // Id.APP_PAY_FAIL, and on the maintenance channel.
        if (success) {
            val statisticsService = statisticsHelper.statisticsService()
            statisticsService?.reportEventWithMap(statisticsHelper.context, HAChannel.OPERATION.getType(), "880902010200", `object`, true)
        } else {
            val statisticsService = statisticsHelper.statisticsService()
            if (statisticsService != null) {
                statisticsService.reportEventWithMap(statisticsHelper.context, HAChannel.OPERATION.getType(), "880902010201", java.util.HashMap(`object`) as MutableMap<String, String>, true)
                val eventId = Id.APP_PAY_FAIL.get(false)
                statisticsService.reportCustomEvent(eventId as String, `object` as java.util.HashMap<String, String>)
                statisticsService.reportEventWithMap(statisticsHelper.context, HAChannel.MAINTENANCE.getType(), "880902010201", `object` as MutableMap<String, String>, true)
            }
        }
    }

    /**
     * Returns the same string as FEATURE_NAME, which the registration annotation also uses.
     */
    override fun getName(): String {
        return "service.pay"
    }
}
