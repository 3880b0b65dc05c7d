/*
 * Declares a named, stoppable task and a generic one-value result callback.
 */
package com.hihonor.quickengine;

public interface NamedTask {

    public interface Callback2<T> {
        public abstract void onResult(T t);
    }

    String getName();

    void stop();

}
