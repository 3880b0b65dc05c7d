package com.hihonor.quickengine;

/**
 * A statistics channel; its type is the report type sent to the HA reporter.
 */
public interface HaChannelType {
    int getType();
}
