// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Where an app stands in the store's download and install. */
public class AppStatusInfo {
    public static final int STATUS_NONE = 0;

    private final String packageName;
    private final int status;
    private final int progress;

    public AppStatusInfo(String packageName, int status, int progress) {
        this.packageName = packageName;
        this.status = status;
        this.progress = progress;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public JSONObject writeToJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("packageName", packageName);
            json.put("status", status);
            json.put("progress", progress);
        } catch (JSONException e) {
            // names are non-null and values are ints, so putting them cannot fail
        }
        return json;
    }
}
