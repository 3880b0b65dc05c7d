/*
 * Callback for scan outcomes: an array of results with a count, or an ErrorStatus.
 */
package com.hihonor.quickengine;

import com.hihonor.honorid.core.helper.handler.ErrorStatus;

public interface ScanResultListener {
    void onResults(ResultItem[] results, int number);
    void onError2(ErrorStatus error);
}
