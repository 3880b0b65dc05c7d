package com.hihonor.quickengine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The "WebviewSettingProvider": names the native functions that pages in a web component may
 * call through the bridge.
 */
public class WebviewSettingProvider {
    private static final List<String> FUNCTION_NAMES = Collections.unmodifiableList(Arrays.asList("getEnv", "scan"));

    public List<String> getFunctionNames() {
        return FUNCTION_NAMES;
    }
}
