/*
 * Callbacks for a data result, an error code with message, an info object and status updates.
 */
package com.hihonor.quickengine;

public interface ResultCallback5 {
    void onData(ResultData resultData);

    void onError(int i, String str);

    void onInfo(MarkerInterface3 markerInterface3);

    void onStatus(int i, String str);
}
