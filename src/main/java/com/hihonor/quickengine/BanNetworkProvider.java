/*
 * Hands an OkHttp request to its implementer through onResult.
 */
package com.hihonor.quickengine;

import okhttp3.Request;

public interface BanNetworkProvider {
    void onResult(Request request);
}
