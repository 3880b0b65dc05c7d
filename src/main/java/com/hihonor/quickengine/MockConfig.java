package com.hihonor.quickengine;

import android.content.Context;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Settings of the mock environment's HTTP logging: it is on in the mock environment only (see
 * EnvironmentUtil.isMockEnv), bodies without a charset are read as UTF-8, and lines are logged
 * under the tag "HttpMock".
 */
public final class MockConfig {
    public final Context context;
    public final boolean isEnabled;
    public final Charset charset = StandardCharsets.UTF_8;
    public final String tag = "HttpMock";

    public MockConfig(Context context) {
        this.context = context;
        this.isEnabled = EnvironmentUtil.isMockEnv();
    }
}
