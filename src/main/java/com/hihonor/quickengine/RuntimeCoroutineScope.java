/*
 * Single instance built with the runtime context when Holder is first used, so JVM class
 * initialization creates it once.
 */
package com.hihonor.quickengine;

public final class RuntimeCoroutineScope extends AdReporter {
    private RuntimeCoroutineScope() {
        super(org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext());
    }

    public static final class Holder {
        public static final RuntimeCoroutineScope instance = new RuntimeCoroutineScope();

        private Holder() {
        }
    }

}
