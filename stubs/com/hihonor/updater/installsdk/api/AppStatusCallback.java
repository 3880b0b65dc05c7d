// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

import java.util.List;

public interface AppStatusCallback {
    void onStatusLoaded(int code, List<AppStatusInfo> list);
}
