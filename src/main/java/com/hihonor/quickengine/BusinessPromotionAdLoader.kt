/*
 * Receives the booth configuration callback and picks out the space codes of every area whose
 * areaCode equals the requested adType. It then starts a group resource load for those spaces.
 * Each failure path reports an error result through BusinessPromotionAdUtil.sendResult with the
 * same message and arguments, then returns: a config failure, an empty config, a missing action or
 * adType, or no matching spaces. On success, the message, the arguments and the map from space
 * code to extra config go to AdResourceLoadedListener, so the reply for a loaded config is sent
 * from that listener.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import android.text.TextUtils

import com.hihonor.hos.api.global.BoothConfigListener
import com.hihonor.hos.api.operation.GroupResourceLoader
import com.hihonor.hos.api.operation.ResourceReqParam
import com.hihonor.hos.api.operation.model.BoothInfo

import org.brivirel.honorcard.bridge.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * 功能描述  BoothConfig获取回调
 */
class BusinessPromotionAdLoader(
    /** 消息 */
    private val message: Message,

    /** 调用参数。包含adType，action */
    private val arguments: Bundle) : BoothConfigListener {

    /**
     * A failed config load ends the request here with an error result; errorCode is only logged.
     */
    override fun onBothConfigFailed(errorCode: Int) {
        Utils.logInfo("onBothConfigFailed, errorCode: ", errorCode, "BusinessPromotionAdUtil")
        BusinessPromotionAdUtil.sendResult(message, MiscUtils2.responseToJson(Response.ERROR, "ERROR.toJSON().toString()"),
            arguments, ResultInfo(
                Response.ERROR.code, Response.ERROR.content as String))
    }

    override fun onBoothConfigLoaded(boothConfig: String) {
        Logger2.debug("BusinessPromotionAdUtil", "getAdResource, onBoothConfigLoaded: $boothConfig")
        if (TextUtils.isEmpty(boothConfig)) {
            Logger2.error("BusinessPromotionAdUtil", "getAdResource, boothConfig is empty")
            BusinessPromotionAdUtil.sendResult(message, MiscUtils2.responseToJson(Response.ERROR, "ERROR.toJSON().toString()"),
                arguments, ResultInfo(
                    Response.ERROR.code, Response.ERROR.content as String))
            return
        }
        // Both keys must be present in the arguments Bundle; a null for either ends the request
        // with an error before the config is parsed.
        val action = arguments.getString("action")
        val adType = arguments.getString("adType")
        if (action == null || adType == null) {
            Logger2.error("BusinessPromotionAdUtil", "getAdResource, action or adType is null")
            BusinessPromotionAdUtil.sendResult(message, MiscUtils2.responseToJson(Response.ERROR, "ERROR.toJSON().toString()"),
                arguments, ResultInfo(
                    Response.ERROR.code, Response.ERROR.content as String))
            return
        }
        // Maps each collected spaceCode to its spaceExtraConfig string; a repeated spaceCode keeps
        // its last value here while spaceCodes keeps every occurrence.
        val spaceExtraConfigs = HashMap<String, String>()

        // 从配置中取出与adType匹配区域的广告位
        Logger2.info("BusinessPromotionAdUtil", "transformSpaceCodes")
        val spaceCodes = ArrayList<String>()
        // optJSONArray gives null when areaList is absent or not an array; the JSONObject
        // constructor throws JSONException when boothConfig is not JSON object text.
        val areaList: JSONArray? = JSONObject(boothConfig).optJSONArray("areaList")
        if (areaList != null && areaList.length() > 0) {
            Logger2.info("BusinessPromotionAdUtil", "request ad type: $adType")
            val areaCount = areaList.length()
            for (i in 0 until areaCount) {
                val area = areaList.optJSONObject(i)
                // Only areas whose areaCode equals adType contribute; if several areas match, all
                // their spaces are merged into one list in array order.
                if (area != null && adType == area.optString("areaCode")) {
                    val spaceInfos = area.optJSONArray("spaceInfos")
                    if (spaceInfos != null && spaceInfos.length() > 0) {
                        val spaceCount = spaceInfos.length()
                        for (j in 0 until spaceCount) {
                            val spaceInfo = spaceInfos.optJSONObject(j)
                            spaceCodes.add(spaceInfo.optString("spaceCode"))
                            spaceExtraConfigs[spaceInfo.optString("spaceCode")] = spaceInfo.optString("spaceExtraConfig")
                        }
                    }
                }
            }
        } else {
            Logger2.error("BusinessPromotionAdUtil", "areaList is null or empty")
        }

        // Reached both when areaList is missing and when no area matched adType; either way an
        // error result is sent.
        if (spaceCodes.isEmpty()) {
            Logger2.error("BusinessPromotionAdUtil", "spaceCodes is empty")
            BusinessPromotionAdUtil.sendResult(message, MiscUtils2.responseToJson(Response.ERROR, "ERROR.toJSON().toString()"),
                arguments, ResultInfo(
                    Response.ERROR.code, Response.ERROR.content as String))
            return
        }

        // 加载广告资源，-1表示不指定
        Logger2.info("BusinessPromotionAdUtil", "loadResource")
        // getInt returns 0 for a missing key, so only an explicit -1 becomes null (not specified)
        // in BoothInfo; e.g. boothWidth -1 and boothHeight 200 give BoothInfo(code, null, 200,
        // ...).
        val boothWidth = arguments.getInt("boothWidth")
        val boothHeight = arguments.getInt("boothHeight")
        val specTransCount = arguments.getInt("specTransCount")
        val reqParam = ResourceReqParam.Builder().setPersonalizedAd(true)
            .setPersonalizedRecommend(true).build()
        val boothInfos = ArrayList<BoothInfo>()
        for (spaceCode in spaceCodes) {
            boothInfos.add(BoothInfo(spaceCode, if (boothWidth == -1) null else boothWidth,
                if (boothHeight == -1) null else boothHeight,
                if (specTransCount == -1) null else specTransCount))
        }
        // The outcome of loadResource goes to the AdResourceLoadedListener set here, which is
        // built with the same message and arguments.
        GroupResourceLoader.Builder()
            .setResourceLoadedListener(AdResourceLoadedListener(spaceExtraConfigs, message, arguments))
            .build(boothInfos)
            .loadResource(reqParam)
    }



}
