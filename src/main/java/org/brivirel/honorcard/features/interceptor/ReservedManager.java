/*
 * An empty singleton, created once and reached only through InstanceHolder.INSTANCE, with no
 * behaviour.
 */
package org.brivirel.honorcard.features.interceptor;

public final class ReservedManager {
    private ReservedManager() {
    }

    public static final class InstanceHolder {
        public static final ReservedManager INSTANCE = new ReservedManager();

        private InstanceHolder() {
        }
    }
}
