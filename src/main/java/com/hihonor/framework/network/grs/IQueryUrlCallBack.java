package com.hihonor.framework.network.grs;

/**
 * Result of an asynchronous lookup of one service address.
 */
public interface IQueryUrlCallBack {
    void onCallBackSuccess(String url);

    void onCallBackFail(int errorCode);
}
