package com.hihonor.quickengine;

public interface CallbackHolder2 {

    /**
     * These nested interfaces declare no methods and serve only as types.
     */
    public interface CallbackMarkerA {
    }

    public interface CallbackMarkerB {
    }

    void onCallback(ChainImpl chainImpl);
}
