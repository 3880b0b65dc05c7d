package com.hihonor.quickengine;

/**
 * A location client together with the listener its fixes go to.
 */
public abstract class LocationClientHolder {
    public CacheLocationListener listener;
}
