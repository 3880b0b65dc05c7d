/*
 * Builds a request, identified by the strings GetPrivacyInfo and mini_app_privacy, whose body is a
 * protobuf message carrying an app id and a privacy API name. It also turns the protobuf response
 * bytes into JSON. The passed JSON object receives retCode and needPopOut and, when privacy info
 * is present, a nested privacyInfo object with name, url and authority.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.request.ProtoBufRequest;

import org.json.JSONObject;

public final class PrivacyInfoRequest extends ProtoBufRequest {
    public final PrivacyInfoRequestProto request = new PrivacyInfoRequestProto();

    public PrivacyInfoRequest(String appId, String privacyApi) {
        // A null argument leaves the matching protobuf field unset.
        if (appId != null) {
            this.request.appid.set(appId);
        }
        if (privacyApi != null) {
            this.request.privacy_api.set(privacyApi);
        }
    }

    @Override
    public final JSONObject getResponse(byte[] bArr, JSONObject jSONObject) {
        // Null response bytes give null and leave the JSON object untouched.
        if (bArr == null) {
            return null;
        }
        PrivacyInfoResponseProto privacyInfoResponseProto = new PrivacyInfoResponseProto();
        try {
            privacyInfoResponseProto.mergeFrom(bArr);
            jSONObject.put("retCode", privacyInfoResponseProto.ret_code.a);
            jSONObject.put("needPopOut", privacyInfoResponseProto.need_pop_out.a);
            PrivacyInfoProto privacyInfoProto = (PrivacyInfoProto) privacyInfoResponseProto.privacy_info.get();
            if (privacyInfoProto != null) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("name", privacyInfoResponseProto.privacy_info.name.get());
                jSONObject2.put("url", privacyInfoResponseProto.privacy_info.url.get());
                jSONObject2.put("authority", privacyInfoResponseProto.privacy_info.authority.get());
                jSONObject.put("privacyInfo", jSONObject2);
            }
            return jSONObject;
        } catch (Throwable th) {
            QMLog.e("GetPrivacyInfoRequest", "onResponse fail.", th);
            return null;
        }
    }

    @Override
    public final byte[] qm_a() {
        return this.request.toByteArray();
    }

    @Override
    public final String qm_b() {
        return "GetPrivacyInfo";
    }

    @Override
    public final String qm_c() {
        return "mini_app_privacy";
    }
}
