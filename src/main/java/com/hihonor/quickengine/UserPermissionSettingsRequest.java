/*
 * Builds the UpdateUserPermissionSettings request for the
 * trpc.minigame.channel_sdk_user.ChannelSdkUser service. It copies each permission's type, grant
 * flag, update time and purpose into the body, which qm_a serialises.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.model.Permission;
import com.tencent.qqmini.sdk.request.ProtoBufRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class UserPermissionSettingsRequest extends ProtoBufRequest {
    public final UpdateUserPermissionSettingsReq body = new UpdateUserPermissionSettingsReq();

    public UserPermissionSettingsRequest(List<Permission> list) {
        ArrayList<PermissionSetting> arrayList = new ArrayList<>();
        // Settings keep the input order, and an empty list yields an empty permissions list.
        for (int i = 0; i < list.size(); i++) {
            Permission permission = list.get(i);
            PermissionSetting setting = new PermissionSetting();
            IntValueField type = setting.type;
            type.value = permission.getType();
            // The type is written straight to value, so its has flag is set by hand here, unlike
            // the other fields, which go through set.
            type.setHasFlag(true);
            setting.is_granted.set(permission.isGranted());
            setting.update_time.set(permission.getUpdateTime());
            setting.purpose.set(permission.getPurpose());
            arrayList.add(setting);
        }
        this.body.permissions.value = arrayList;
    }

    @Override
    public final JSONObject getResponse(byte[] bArr, JSONObject jSONObject) {
        // A null payload gives null. Otherwise the given JSON object is returned unchanged and the
        // bytes are never parsed.
        if (bArr == null) {
            return null;
        }
        return jSONObject;
    }

    @Override
    public final byte[] qm_a() {
        return this.body.toByteArray();
    }

    @Override
    public final String qm_b() {
        return "UpdateUserPermissionSettings";
    }

    @Override
    public final String qm_c() {
        return "trpc.minigame.channel_sdk_user.ChannelSdkUser";
    }
}
