/*
 * Builds a protobuf request carrying an app id and an optional UserSetting. It supplies fixed
 * strings through qm_b and qm_c and the serialized body through qm_a, and it requires login.
 * getResponse parses the reply into an UpdateUserSettingResponse and returns {"retCode": 0} on
 * success, or null if parsing throws.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.qqmini.sdk.request.ProtoBufRequest;

import org.json.JSONObject;

public final class UpdateUserSettingRequest extends ProtoBufRequest {
    public final UserSettingProto request = new UserSettingProto();

    public UpdateUserSettingRequest(String appId, UserSetting setting) {
        request.appid.set(appId);
        // A null setting leaves the proto's setting field unset, so only the app id is serialized.
        if (setting != null) {
            request.setting.set(setting);
        }
    }

    @Override
    public final String qm_b() {
        return "UpdateUserSetting";
    }

    @Override
    public final byte[] qm_a() {
        return request.toByteArray();
    }

    @Override
    public final boolean requireLogin() {
        return true;
    }

    @Override
    public final String qm_c() {
        return "mini_user_info";
    }

    @Override
    public final JSONObject getResponse(byte[] data, JSONObject errObj) {
        MessageMicro<UpdateUserSettingResponse> response = new UpdateUserSettingResponse();
        try {
            // The parsed fields are never read; only a merge that does not throw matters for the
            // result.
            response.mergeFrom(qm_a(data));
            JSONObject ret = new JSONObject();
            ret.put("retCode", 0);
            return ret;
        } catch (Exception e) {
            MiscUtils2.logException("onResponse fail.", e, "ProtoBufRequest");
            return null;
        }
    }
}
