/*
 * Declares an interface for supplying request header maps. It also exposes a shared DEFAULT
 * Config, built once from the headers field of a fresh Config.Builder.
 */
package com.hihonor.quickengine;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getHeaders();
    Config DEFAULT = createDefault();

    static Config createDefault() {
        new HeaderProvider() {
            @Override
            public final Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }
        };
        Config.Builder configBuilder = new Config.Builder();
        return new Config(configBuilder.headers);
    }
}
