package com.hihonor.quickengine;

/**
 * The common base of the network kit's strategies that take part in the client through
 * {@link NetworkStrategy}.
 */
public abstract class BaseStrategy implements ServiceProvider {
}
