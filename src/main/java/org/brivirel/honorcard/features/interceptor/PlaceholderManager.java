/*
 * Defines an empty singleton reachable only through InstanceHolder.INSTANCE; it holds no state or
 * behaviour.
 */
package org.brivirel.honorcard.features.interceptor;

public final class PlaceholderManager {
    private PlaceholderManager() {
    }

    public static final class InstanceHolder {
        public static final PlaceholderManager INSTANCE = new PlaceholderManager();

        private InstanceHolder() {
        }
    }
}
