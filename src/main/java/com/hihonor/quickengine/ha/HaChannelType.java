package com.hihonor.quickengine.ha;

/**
 * A channel that statistics events are reported through.
 */
public interface HaChannelType {
    /**
     * @return the channel's type number that the report manager receives
     */
    int getType();
}
