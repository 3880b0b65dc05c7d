package com.hihonor.quickengine;

/**
 * Receives the outcome of an updater call: a result code and a message.
 */
public interface ResultCallback {
    void onCall(int code, String msg);
}
