package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBStringField;

/**
 * The app info of a mini game as the mini-game channel hands it over and the launch cache keeps it
 * (as the bytes of this message).
 */
public final class StApiAppInfo extends MessageMicro<StApiAppInfo> {
    public static final MessageMicro.a __fieldMap__;
    public final PBStringField appId = new PBStringField("");
    public final PBStringField appName = new PBStringField("");
    public final PBStringField icon = new PBStringField("");
    public final PBStringField version = new PBStringField("");
    public final PBStringField downloadUrl = new PBStringField("");
    public final LongField fileSize = new LongField(0L);
    public final PBStringField desc = new PBStringField("");

    static {
        // Tags are field number << 3 | wire type: 2 for the strings, 0 for the varint fileSize.
        // The tag, name and default arrays keep the same order.
        __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 18, 26, 34, 42, 48, 58},
                new String[]{"appId", "appName", "icon", "version", "downloadUrl", "fileSize", "desc"},
                new Object[]{"", "", "", "", "", 0L, ""}, StApiAppInfo.class);
    }
}
