// Stand-in for the ad SDK: an ad service that is not there, so no ad is ever served.
package com.hihonor.adsdk.base.net;

import java.io.IOException;

import retrofit2.Response;

/** One call of the ad server's API. */
public interface ApiCall<T> {
    Response<T> execute() throws IOException;

    void cancel();
}
