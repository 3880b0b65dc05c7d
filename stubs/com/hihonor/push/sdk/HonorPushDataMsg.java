// Stand-in for the push SDK (not fetched): no push service delivers messages.
package com.hihonor.push.sdk;

/** A pushed message. */
public class HonorPushDataMsg {
    private final int type;
    private final int version;
    private final long msgId;
    private final String data;

    public HonorPushDataMsg(int type, int version, long msgId, String data) {
        this.type = type;
        this.version = version;
        this.msgId = msgId;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getData() {
        return data;
    }
}
