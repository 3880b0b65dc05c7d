package com.hihonor.quickengine;

import okhttp3.Request;

public interface ResultCallback4 {
    void onResult(Request request);
}
