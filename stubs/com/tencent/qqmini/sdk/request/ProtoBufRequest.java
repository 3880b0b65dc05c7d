// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.request;

import org.json.JSONObject;

/** A protobuf request of the SDK to its channel server. */
public abstract class ProtoBufRequest {
    /** The request body. */
    public abstract byte[] qm_a();

    /** The command name. */
    public abstract String qm_b();

    /** The module name. */
    public abstract String qm_c();

    public abstract JSONObject getResponse(byte[] data, JSONObject errObj);

    public boolean requireLogin() {
        return false;
    }

    /** The message bytes of a response body; the stand-in channel adds no envelope. */
    public byte[] qm_a(byte[] data) {
        return data;
    }
}
