package com.hihonor.quickengine;

import android.content.Context;

/**
 * The environment service registered in EngineServices under "EnvironmentService": tells a test
 * environment and an overseas region apart.
 */
public interface EnvironmentService extends NamedItem {
    boolean isTestEnv();

    boolean isOverseasRegion(Context context);
}
