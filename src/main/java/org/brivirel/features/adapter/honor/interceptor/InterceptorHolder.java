package org.brivirel.features.adapter.honor.interceptor;

public final class InterceptorHolder {

    private InterceptorHolder() {
    }

    /**
     * INSTANCE is created on first use of Holder; the private outer constructor leaves it the only
     * instance.
     */
    public static final class Holder {
        public static final InterceptorHolder INSTANCE = new InterceptorHolder();

        private Holder() {
        }
    }
}
