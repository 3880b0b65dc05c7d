/*
 * BanNetworkProvider whose onResult ignores the request it is given.
 */
package com.hihonor.quickengine;

import okhttp3.Request;

public final class NoOpCallback3 implements BanNetworkProvider {
    public NoOpCallback3() {
    }

    @Override
    public final void onResult(Request httpRequest) {
    }
}
