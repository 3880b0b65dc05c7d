// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.app;

public class HiLogLabel {
    public final int type;
    public final int domain;
    public final String tag;

    public HiLogLabel(int type, int domain, String tag) {
        this.type = type;
        this.domain = domain;
        this.tag = tag;
    }
}
