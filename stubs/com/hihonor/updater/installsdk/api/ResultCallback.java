// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

public interface ResultCallback {
    void onCall(int code, String message);
}
