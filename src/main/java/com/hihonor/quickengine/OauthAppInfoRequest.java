/*
 * Builds a request for the get_oauth_app_info path. Its body is a JSON object holding the platform
 * id, which is read from the MiniAppProxy registered with ProxyManager.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class OauthAppInfoRequest extends SdkLoginRequest {

    @Override
    public final String buildRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("platform_id", ProxyManager.get(MiniAppProxy.class).getPlatformId());
        } catch (JSONException e) {
            QMLog.e("GetOauthAppInfoRequest", "getRequestJsonString throw e:", e);
        }
        return body.toString();
    }

    @Override
    public final String getUrlPath() {
        return "/channel_sdk_oauth/get_oauth_app_info";
    }
}
