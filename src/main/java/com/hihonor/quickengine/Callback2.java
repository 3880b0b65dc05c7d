package com.hihonor.quickengine;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Callback2 {
    void onFailure(@NotNull Call2 call, @NotNull IOException e);

    void onResponse(@NotNull Call2 call, @NotNull Response2 response) throws IOException;
}
