package com.hihonor.quickengine;

/**
 * The outcome of an operation on a message channel.
 */
public interface ChannelCallback {
    void onSuccess();

    void onFail();
}
