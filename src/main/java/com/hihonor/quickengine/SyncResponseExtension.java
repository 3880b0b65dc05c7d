/*
 * Extension in SYNC mode that keeps the response passed to handleResponse in a public field, so
 * the caller can read it after the call.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;

/**
 * 处理同步响应结果的 Extension
 */
public final class SyncResponseExtension extends ExtensionBase {

    /**
     * Null until a response arrives; each later response overwrites it.
     */
    public Response response;

    public SyncResponseExtension() {
        super(null, null, Extension.Mode.SYNC);
    }

    @Override
    public final void handleResponse(Response response) {
        this.response = response;
    }

    @Override
    public boolean isSync() {
        return true;
    }

}
