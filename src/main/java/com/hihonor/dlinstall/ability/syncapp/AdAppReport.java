package com.hihonor.dlinstall.ability.syncapp;

import java.io.Serializable;

/**
 * The ad attribution handed on with a download, as the ad sent it (JSON, read by Gson).
 */
public class AdAppReport implements Serializable {
    private static final long serialVersionUID = 1L;

    private String adId;

    private String requestId;

    private String extraInfo;

    public String getAdId() {
        return adId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        return "AdAppReport{adId=" + adId + ", requestId=" + requestId + "}";
    }
}
