package com.hihonor.quickengine;

import retrofit2.Retrofit;

/**
 * A configured network client of the network kit: hands out the Retrofit that API services are
 * created from.
 */
public interface TelegenixEventSink {
    Retrofit getRetrofit();
}
