// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.model;

public final class DebugConfig {
    public final boolean debug;
    public final long presentDetectInterval;
    public final long noPresentDurationLimit;
    public final int frameNoChangeLimit;
    public final int noPresentTouchLimit;
    public final boolean debugSettingsEnabled;

    public DebugConfig(boolean debug, long presentDetectInterval, long noPresentDurationLimit, int frameNoChangeLimit, int noPresentTouchLimit, boolean debugSettingsEnabled) {
        this.debug = debug;
        this.presentDetectInterval = presentDetectInterval;
        this.noPresentDurationLimit = noPresentDurationLimit;
        this.frameNoChangeLimit = frameNoChangeLimit;
        this.noPresentTouchLimit = noPresentTouchLimit;
        this.debugSettingsEnabled = debugSettingsEnabled;
    }
}
