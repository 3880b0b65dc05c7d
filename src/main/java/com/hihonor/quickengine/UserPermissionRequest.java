/*
 * Request with an empty protobuf body whose reply lists user permission settings. getResponse
 * decodes the reply bytes into the JSON object it is given. It adds a cooldown_interval number and
 * a permission_data array with one entry per setting, each holding a permission object and a
 * setting_pop object. qm_a serializes the empty message, and qm_b and qm_c return the two fixed
 * names sent with it. requireLogin returns true.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.request.ProtoBufRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserPermissionRequest extends ProtoBufRequest {
    public final EmptyMessage request = new EmptyMessage();

    @Override // com.tencent.qqmini.sdk.request.ProtoBufRequest
    public final JSONObject getResponse(byte[] data, JSONObject json) {
        // Null bytes give null without touching the JSON.
        if (data == null) {
            return null;
        }
        GetUserPermissionSettingsRsp response = new GetUserPermissionSettingsRsp();
        // Any failure while decoding or filling in the JSON is logged and returns null. Keys
        // already put on the caller's object stay there.
        try {
            response.mergeFrom(data);
            json.put("cooldown_interval", response.cooldown_interval.value);
            JSONArray permissionArray = new JSONArray();
            // An empty list still yields an empty permission_data array.
            List<UserPermissionSetting> settings = response.data.getList();
            for (int i = 0; i < settings.size(); i++) {
                UserPermissionSetting setting = settings.get(i);
                JSONObject itemJson = new JSONObject();
                JSONObject permissionJson = new JSONObject();
                JSONObject popupJson = new JSONObject();
                permissionJson.put("permission_type", setting.permission.type.value);
                permissionJson.put("permission_is_granted", setting.permission.is_granted.value);
                permissionJson.put("permission_update_time", setting.permission.update_time.value);
                // Purpose, title and text are read with get(); the other fields are read through
                // value.
                permissionJson.put("permission_purpose", setting.permission.purpose.get());
                itemJson.put("permission", permissionJson);
                popupJson.put("setting_pop_title", setting.popup.title.get());
                popupJson.put("setting_pop_text", setting.popup.text.get());
                itemJson.put("setting_pop", popupJson);
                permissionArray.put(itemJson);
            }
            json.put("permission_data", permissionArray);
            return json;
        } catch (Throwable th) {
            QMLog.e("ChannelUserPrivacySettingRequest", "getResponse fail.", th);
            return null;
        }
    }

    @Override // com.tencent.qqmini.sdk.request.ProtoBufRequest
    public final byte[] qm_a() {
        return this.request.toByteArray();
    }

    @Override // com.tencent.qqmini.sdk.request.ProtoBufRequest
    public final String qm_b() {
        return "GetUserPermissionSettings";
    }

    @Override // com.tencent.qqmini.sdk.request.ProtoBufRequest
    public final String qm_c() {
        return "trpc.minigame.channel_sdk_user.ChannelSdkUser";
    }

    @Override // com.tencent.qqmini.sdk.request.ProtoBufRequest
    public final boolean requireLogin() {
        return true;
    }
}
