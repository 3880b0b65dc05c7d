package com.hihonor.quickengine;

/**
 * Settings of a log writer. DEFAULT is the shared instance that writers start with.
 */
public final class LogConfig {
    public static final LogConfig DEFAULT = new LogConfig();
}
