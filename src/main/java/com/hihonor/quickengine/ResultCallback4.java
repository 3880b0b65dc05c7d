package com.hihonor.quickengine;

public interface ResultCallback4 {
    void onResult(HttpRequest request);
}
