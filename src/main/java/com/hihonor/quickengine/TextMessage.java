/*
 * Defines a protobuf message with two string fields, title and text, both of which default to
 * empty.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBStringField;

public final class TextMessage extends MessageMicro<TextMessage> {
    public static final MessageMicro.a __fieldMap__;
    public final PBStringField text = ProtoMessage.initString("");
    public final PBStringField title = ProtoMessage.initString("");

    static {
        String[] strArr = new String[2];
        strArr[0] = "title";
        strArr[1] = "text";
        Object[] objArr = new Object[2];
        objArr[0] = "";
        objArr[1] = "";
        // Each tag is the field number times 8 plus wire type 2 (length-delimited): 1×8+2=10 for
        // title and 2×8+2=18 for text, in the same order as the names and defaults.
        __fieldMap__ = MessageMicro.initFieldMap(new int[]{10, 18}, strArr, objArr, TextMessage.class);
    }
}
