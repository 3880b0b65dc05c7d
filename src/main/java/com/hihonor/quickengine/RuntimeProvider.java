/*
 * Abstract source of RuntimeInfo, with a shared volatile instance slot and a default provider
 * whose getRuntimeInfo returns null. RuntimeInfo only carries a fixed class name string.
 */
package com.hihonor.quickengine;

public abstract class RuntimeProvider {
    public static volatile RuntimeProvider instance;

    public abstract RuntimeInfo getRuntimeInfo();

    public static final class DefaultRuntimeProvider extends RuntimeProvider {
        private DefaultRuntimeProvider() {
            super();
        }

        /**
         * The int argument is ignored; this constructor only exposes the private one.
         */
        public DefaultRuntimeProvider(int i) {
            this();
        }

        @Override // com.hihonor.quickengine.RuntimeProvider
        public final RuntimeInfo getRuntimeInfo() {
            return null;
        }
    }

    public static final class RuntimeInfo {
        public final String className = "org.brivirel.PlatformRuntime";
    }
}
