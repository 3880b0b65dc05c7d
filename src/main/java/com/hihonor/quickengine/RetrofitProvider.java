package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import retrofit2.Retrofit;

/**
 * Supplies the shared Retrofit instance; it must never return null.
 */
public interface RetrofitProvider {
    @NonNull
    Retrofit getRetrofit();
}
