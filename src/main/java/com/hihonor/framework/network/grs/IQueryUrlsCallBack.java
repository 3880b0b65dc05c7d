package com.hihonor.framework.network.grs;

import java.util.Map;

/**
 * Result of an asynchronous lookup of all addresses of a service, keyed by their names.
 */
public interface IQueryUrlsCallBack {
    void onCallBackSuccess(Map<String, String> urls);

    void onCallBackFail(int errorCode);
}
