/*
 * Receives the outcome of an OkHttp call: either an IOException failure or a response whose
 * handling may itself throw IOException.
 */
package com.hihonor.quickengine;

import okhttp3.Call;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import okhttp3.Response;

public interface Callback2 {
    void onFailure(@NotNull Call call, @NotNull IOException e);

    void onResponse(@NotNull Call call, @NotNull Response response) throws IOException;
}
