package com.hihonor.quickengine;

import com.hihonor.quickengine.enums.OaidOriginType;

import org.brivirel.honorcard.features.Device;

/**
 * Answers a card's getHonorOAID3rdParty call with the OAID the remote process read; reported under
 * the DOUBLE_LIST origin.
 */
public final class DoubleListOaidCallback extends HostingOaidCallback {
    public DoubleListOaidCallback(Device device, BridgeRequest request, long startTime) {
        super(device, request, startTime, OaidOriginType.DOUBLE_LIST.getValue());
    }
}
