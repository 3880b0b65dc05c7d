// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import com.tencent.mobileqq.triton.exception.TritonInitException;
import com.tencent.mobileqq.triton.model.DebugConfig;
import com.tencent.mobileqq.triton.utils.LogDelegate;

/** The engine's platform. Its native engine is not here, so build() fails with TritonInitException. */
public final class TritonPlatform {
    private TritonPlatform() {
    }

    public static final class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        /**
         * Settings only go into this map, and build() reads none of them before it throws, whereas
         * the engine's own builder uses them to set up its platform.
         */
        private Builder set(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder context(Context context) {
            return set("context", context);
        }

        public Builder debugConfig(DebugConfig config) {
            return set("debugConfig", config);
        }

        public Builder enableCodeCache(boolean enable) {
            return set("enableCodeCache", enable);
        }

        public Builder codeCacheMode(int mode) {
            return set("codeCacheMode", mode);
        }

        public Builder codeCacheInterval(long interval) {
            return set("codeCacheInterval", interval);
        }

        public Builder enableOpenGlEs3(boolean enable) {
            return set("enableOpenGlEs3", enable);
        }

        public Builder enginePackage(Object enginePackage) {
            return set("enginePackage", enginePackage);
        }

        public Builder logger(LogDelegate logger) {
            return set("logger", logger);
        }

        public Builder scriptPluginFactory(Object factory) {
            return set("scriptPluginFactory", factory);
        }

        public Builder mainThreadExecutor(Executor executor) {
            return set("mainThreadExecutor", executor);
        }

        public Builder workerExecutor(ExecutorService executor) {
            return set("workerExecutor", executor);
        }

        public Builder downloader(Object downloader) {
            return set("downloader", downloader);
        }

        public TritonPlatform build() throws TritonInitException {
            throw new TritonInitException("mini-game engine not available");
        }
    }
}
