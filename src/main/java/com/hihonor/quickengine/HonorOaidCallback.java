package com.hihonor.quickengine;

import com.hihonor.quickengine.enums.OaidOriginType;

import org.brivirel.honorcard.features.Device;

/**
 * Answers a card's getHonorOAID call with the OAID the remote process read; reported under the
 * NORMAL origin.
 */
public final class HonorOaidCallback extends HostingOaidCallback {
    public HonorOaidCallback(Device device, BridgeRequest request, long startTime) {
        super(device, request, startTime, OaidOriginType.NORMAL.getValue());
    }
}
