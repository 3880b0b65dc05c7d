package com.hihonor.quickengine;

/**
 * A network kit strategy that takes part in every request of the client it is added to.
 */
public interface RequestInterceptor extends ServiceProvider {
}
