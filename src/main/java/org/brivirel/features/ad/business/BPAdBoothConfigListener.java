/*
 * Built once per getAdResource request with the feature, request, adType and params. When the
 * booth config arrives, onBoothConfigLoaded parses it and collects the matching space codes along
 * with their extra configs. It then builds one BoothInfo per space and starts a
 * GroupResourceLoader. The loader's anonymous listener writes the reply from those groups and the
 * extra-config map. Every error path logs and hands the request to BPAd.consumeCallback.
 */
package org.brivirel.features.ad.business;

import android.text.TextUtils;

import com.hihonor.hos.api.global.BoothConfigListener;
import com.hihonor.hos.api.operation.GroupResourceLoadedListener;
import com.hihonor.hos.api.operation.GroupResourceLoader;
import com.hihonor.hos.api.operation.ResourceReqParam;
import com.hihonor.hos.api.operation.model.BoothInfo;
import com.hihonor.hos.api.operation.model.GroupResourceModel;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.BusinessPromotionAdUtil;
import com.hihonor.quickengine.Logger3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brivirel.bridge.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers getAdResource once the booth config is there: the spaces of the areas whose areaCode
 * equals the ad type are loaded, and the caller gets a JSON array with one
 * {"spaceExtraConfig":...,"resourceList":[...]} entry a loaded group. No config, no matching space
 * or a failed load answers ERROR.
 */
public final class BPAdBoothConfigListener implements BoothConfigListener {
    /**
     * Log tag for every message in this listener.
     */
    private static final String TAG = "BusinessPromotionAd";

    public final BPAd feature;
    public final ActionRequest request;
    public final String adType;
    public final JSONObject params;

    public BPAdBoothConfigListener(BPAd feature, ActionRequest request, String adType, JSONObject params) {
        this.feature = feature;
        this.request = request;
        this.adType = adType;
        this.params = params;
    }

    @Override
    public void onBothConfigFailed(int errorCode) {
        Logger3.e(TAG, "onBothConfigFailed, errorCode: " + errorCode);
        // A config failure logs its code and hands the request to BPAd.consumeCallback.
        BPAd.consumeCallback(request);
    }

    @Override
    public void onBoothConfigLoaded(String boothConfig) {
        // TextUtils.isEmpty catches both null and empty values.
        if (TextUtils.isEmpty(boothConfig) || TextUtils.isEmpty(adType)) {
            Logger3.e(TAG, "getAdResource, boothConfig or adType is empty");
            BPAd.consumeCallback(request);
            return;
        }
        Map<String, String> spaceExtraConfigs = new HashMap<>();
        List<String> spaceCodes = new ArrayList<>();
        JSONArray areaList;
        try {
            // A string that is not a JSON object throws and is caught below. A missing or
            // non-array areaList gives null.
            areaList = new JSONObject(boothConfig).optJSONArray("areaList");
        } catch (Exception e) {
            Logger3.e(TAG, "getAdResource, bad boothConfig: " + e.getMessage());
            BPAd.consumeCallback(request);
            return;
        }
        // A null areaList leaves spaceCodes empty, which ends in the no-space answer.
        if (areaList != null) {
            for (int i = 0; i < areaList.length(); i++) {
                JSONObject area = areaList.optJSONObject(i);
                // The comparison is exact and case-sensitive. An area without an areaCode reads as
                // "", which never equals the non-empty adType.
                if (area == null || !adType.equals(area.optString("areaCode"))) {
                    continue;
                }
                JSONArray spaceInfos = area.optJSONArray("spaceInfos");
                for (int j = 0; spaceInfos != null && j < spaceInfos.length(); j++) {
                    JSONObject spaceInfo = spaceInfos.optJSONObject(j);
                    if (spaceInfo != null) {
                        // A repeated spaceCode is listed twice, while the map keeps only the last
                        // extra config for it. A missing spaceCode reads as "".
                        spaceCodes.add(spaceInfo.optString("spaceCode"));
                        spaceExtraConfigs.put(spaceInfo.optString("spaceCode"), spaceInfo.optString("spaceExtraConfig"));
                    }
                }
            }
        }
        if (spaceCodes.isEmpty()) {
            Logger3.e(TAG, "getAdResource, no space for adType " + adType);
            BPAd.consumeCallback(request);
            return;
        }
        // -1 leaves a size or count unset.
        int boothWidth = params == null ? -1 : params.optInt("boothWidth", -1);
        int boothHeight = params == null ? -1 : params.optInt("boothHeight", -1);
        int specTransCount = params == null ? -1 : params.optInt("specTransCount", -1);
        List<BoothInfo> boothInfos = new ArrayList<>();
        for (String spaceCode : spaceCodes) {
            // Each -1 becomes null. For example, boothWidth 720 with no height gives a BoothInfo
            // with width 720 and height null. A caller that really passes -1 is also treated as
            // unset.
            boothInfos.add(new BoothInfo(spaceCode,
                    boothWidth == -1 ? null : boothWidth,
                    boothHeight == -1 ? null : boothHeight,
                    specTransCount == -1 ? null : specTransCount));
        }
        // Both the personalized-ad and the personalized-recommend flags are turned on for every
        // load.
        ResourceReqParam reqParam = new ResourceReqParam.Builder()
                .setPersonalizedAd(true).setPersonalizedRecommend(true).build();
        new GroupResourceLoader.Builder()
                .setResourceLoadedListener(new GroupResourceLoadedListener() {
                    @Override
                    public void onResourceLoaded(List<GroupResourceModel> groupResources) {
                        // The reply is a JSON array written by hand, one GroupResource string per
                        // group; an empty group list gives "[]".
                        StringBuilder result = new StringBuilder("[");
                        for (int i = 0; i < groupResources.size(); i++) {
                            GroupResourceModel group = groupResources.get(i);
                            if (i > 0) {
                                result.append(",");
                            }
                            // The extra config is matched by the group's space code. A missing or
                            // empty one is sent as "{}", and an empty resource list as "[]".
                            String extraConfig = spaceExtraConfigs.get(group.getSpaceCode());
                            String resourceList = BusinessPromotionAdUtil.packageResourceInfo(group.getResources());
                            result.append(new GroupResource(
                                    TextUtils.isEmpty(extraConfig) ? "{}" : extraConfig,
                                    TextUtils.isEmpty(resourceList) ? "[]" : resourceList).toJsonString());
                        }
                        result.append("]");
                        // Success carries the array as a string payload.
                        request.callback.callback(new Response(Response.CODE_SUCCESS, result.toString()));
                    }

                    @Override
                    public void onResourceFailed(int errorCode) {
                        Logger3.e(TAG, "onResourceFailed, errorCode: " + errorCode);
                        // A load failure logs its code and hands the request to
                        // BPAd.consumeCallback.
                        BPAd.consumeCallback(request);
                    }
                })
                .build(boothInfos)
                .loadResource(reqParam);
    }
}
