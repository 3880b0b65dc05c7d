package com.hihonor.quickengine;

/**
 * Told whether a bluetooth connection attempt succeeded.
 */
public abstract class StatusListener {
    public abstract void onSuccess();

    public abstract void onFailure(int code, String msg);
}
