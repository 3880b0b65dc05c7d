package com.hihonor.quickengine;

/**
 * The strategy that limits how often an engine instruction runs (oneShot, timeLimit, unLimit),
 * known by its name. T is the type of the key the strategy counts by.
 */
public interface NamedStrategy<T> {
    String name();
}
