/*
 * The single NBS statistics channel, DEFAULT, whose getType() gives 0 to the report manager.
 */
package com.hihonor.quickengine.nbs;

import com.hihonor.quickengine.ha.HaChannelType;

/**
 * NBS 上报渠道.
 */
public enum NBSChannel implements HaChannelType {
    /**
     * 默认渠道.
     */
    DEFAULT(0);

    private final int type;

    NBSChannel(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return this.type;
    }
}
