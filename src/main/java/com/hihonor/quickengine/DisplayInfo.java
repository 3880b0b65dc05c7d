package com.hihonor.quickengine;

import org.json.JSONObject;

/**
 * The "display" part of a package manifest: the night mode the package asks for (0 off, 1 on,
 * anything else follows the system).
 */
public final class DisplayInfo {
    public final int nightMode;

    public DisplayInfo(int nightMode) {
        this.nightMode = nightMode;
    }

    /** Null when the manifest has no display part. */
    public static DisplayInfo parse(JSONObject display) {
        return display == null ? null : new DisplayInfo(display.optInt("nightMode", -1));
    }
}
