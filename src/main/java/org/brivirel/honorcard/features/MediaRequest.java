package org.brivirel.honorcard.features;

import com.hihonor.quickengine.BridgeRequest;

/**
 * Request callback for media features. It passes its arguments to the parent in the order (type,
 * request, flag).
 */
public class MediaRequest extends AbstractRequest.RequestCallback {
    public MediaRequest(BridgeRequest request, String type, boolean flag) {

        super(type, request, flag);
    }
}
