/*
 * MessageMicro message type with no fields; its field map is built from empty tag, name and
 * default arrays.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;

public final class EmptyMessage extends MessageMicro<EmptyMessage>
{

    public static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[0], new String[0], new Object[0], EmptyMessage.class);

}
