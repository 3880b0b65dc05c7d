/*
 * Protobuf-style message with a URL string and unsigned 32-bit width and height, registered with
 * MessageMicro through a static field map.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBStringField;

public final class ImageUrlMessage extends MessageMicro <ImageUrlMessage>{
    public static final MessageMicro.a __fieldMap__;

    public final PBStringField strUrl = ProtoMessage.initString("");
    public final UInt32Field uiWidth = ProtoMessage.initUInt32(0);
    public final UInt32Field uiHeight = ProtoMessage.initUInt32(0);

    static {
        // Each tag is the field number times eight plus the wire type: 10 is field 1
        // length-delimited, and 16 and 24 are fields 2 and 3 as varints.
        int[] tags = {10, 16, 24};
        String[] fieldNames = {"strUrl", "uiWidth", "uiHeight"};
        Object[] defaults = new Object[3];
        defaults[0] = "";
        Integer zero = 0;
        defaults[1] = zero;
        defaults[2] = zero;
        __fieldMap__ = MessageMicro.initFieldMap(tags, fieldNames, defaults, ImageUrlMessage.class);
    }
}
