/*
 * Static settings: a list of device models marked unsupported, and a log switch read once from the
 * "qqtriton" configuration when the class initializes.
 */
package com.hihonor.quickengine;

public final class MiniGameConfig {
    public static final String[] unsupportedModels = {"vivo Xplay5A", "vivo X7", "vivo X7Plus", "OPPO R9 Plusm A"};
    public static final boolean logEnabled = CoroutineBuilders.getConfigBoolean("qqtriton", "MiniGameLogEnable");
}
