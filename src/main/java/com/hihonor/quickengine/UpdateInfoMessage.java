/*
 * Protobuf-micro message with a single field, updateInfo. Its field map ties wire tag 10 (field 1,
 * length-delimited) to that name.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;

public final class UpdateInfoMessage extends MessageMicro<UpdateInfoMessage> {

    public static final MessageMicro.a __fieldMap__ =
            MessageMicro.initFieldMap(new int[]{10}, new String[]{"updateInfo"},
                    new Object[]{null}, UpdateInfoMessage.class);
    public UpdateInfo updateInfo = new UpdateInfo();
}
