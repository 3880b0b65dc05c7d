package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;

/**
 * Screen configuration message.
 */
public final class DeviceScreenConfig extends MessageMicro<DeviceScreenConfig> {
    public static final MessageMicro.a __fieldMap__;

    /**
     * Specifies the device orientation.
     */
    public final Int32Field deviceOrientation = ProtoMessage.initInt32(0);

    /**
     * Specifies whether to show the status bar.
     */
    public final Int32Field showStatusBar = ProtoMessage.initInt32(0);

    static {
        // Tags 8 and 16 are protobuf keys (field << 3 | 0) for varint fields 1 and 2. The three
        // arrays must stay in the same order.
        __fieldMap__ = MessageMicro.initFieldMap(new int[]{8, 16},
                new String[]{"deviceOrientation", "showStatusBar"},
                new Object[]{0, 0}, DeviceScreenConfig.class);
    }
}
