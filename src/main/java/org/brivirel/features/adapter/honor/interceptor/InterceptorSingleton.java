/*
 * Gives one shared InterceptorSingleton through Holder; the private constructor blocks other
 * instances.
 */
package org.brivirel.features.adapter.honor.interceptor;

public final class InterceptorSingleton {
    private InterceptorSingleton() {
    }

    public static final class Holder {
        public static final InterceptorSingleton INSTANCE = new InterceptorSingleton();

        private Holder() {
        }

    }

}
