package com.hihonor.quickengine;

/**
 * Receives the result of a location request: the position (null when none was found) and the
 * result code (0 success; other codes tell why there is no position).
 */
public interface LocationListener {
    void onLocation(LocationInfo location, int code);
}
