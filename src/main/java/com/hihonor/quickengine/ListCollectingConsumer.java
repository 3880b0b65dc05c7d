package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.Response;

import java.util.List;
import java.util.function.Consumer;

/**
 * One consumer for two jobs, chosen by mode: 0 adds each package name it gets to the target list
 * as an OaidWhiteListItem; 1 answers each request callback it gets with the target response.
 */
public final class ListCollectingConsumer implements Consumer<Object> {
    public final Object target;
    public final int mode;

    public ListCollectingConsumer(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object item) {
        if (mode == 0) {
            ((List<Object>) target).add(new OaidWhiteListItem((String) item));
        } else {
            ((BridgeRequest.Callback) item).callback((Response) target);
        }
    }
}
