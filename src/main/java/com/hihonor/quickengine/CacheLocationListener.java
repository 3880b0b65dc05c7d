package com.hihonor.quickengine;

/**
 * Receives the fix of a location client, or null with the code that tells why there is none.
 */
public interface CacheLocationListener {
    void onLocationResult(LocationResult locationResult, int code);
}
