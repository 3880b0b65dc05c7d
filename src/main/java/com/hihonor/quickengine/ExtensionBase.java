package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;

/**
 * Where the answer of one card feature call goes: respond hands the response to handleResponse,
 * which each kind of callback implements.
 */
public abstract class ExtensionBase {
    public final Object manager;
    public final String jsCallback;
    public final Extension.Mode mode;

    public ExtensionBase(Object manager, String jsCallback, Extension.Mode mode) {
        this.manager = manager;
        this.jsCallback = jsCallback;
        this.mode = mode;
    }

    public abstract void handleResponse(Response response);

    public void respond(Response response) {
        handleResponse(response);
    }

    public boolean isSync() {
        return mode == Extension.Mode.SYNC;
    }
}
