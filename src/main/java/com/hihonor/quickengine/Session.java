/*
 * Holds a lazily created singleton whose only state is a mutable enabled flag, initially false.
 */
package com.hihonor.quickengine;

/**
 * Session单例类
 */
public final class Session {
    /**
     * Enabled boolean.
     *
     * 说明:布尔型
     */
    public boolean enabled = false;

    private Session() {
    }

    public static final class InstanceHolder {
        public static final Session INSTANCE = new Session();

        private InstanceHolder() {
        }
    }
}
