// Stand-in for the QQ open SDK (not served): the SDK's event reporter. Records queue here; no QQ
// report service receives them.
package com.tencent.open.b;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Queues one record an event, stamped with the app's fields once they are known. */
public final class AttaReporter {
    private static final AttaReporter INSTANCE = new AttaReporter();

    public String appId;
    public String appName;
    public String appVersion;
    public String packageName;
    public String qqInstalled;
    public String qqVersion;
    public String openId;
    /** Records made before the app's fields were filled in. */
    public final List<Serializable> dirtyData = new ArrayList<>();
    /** Records ready to report. */
    public final List<Serializable> reportQueue = new ArrayList<>();

    public static AttaReporter getInstance() {
        return INSTANCE;
    }

    /** Queues an event with its parameters; a non-empty appId replaces the reporter's one on the record. */
    public synchronized void report(String event, String params, String appId) {
        c record = new c();
        String time = String.valueOf(System.currentTimeMillis());
        record.a.put("time", time);
        record.a.put("interface_name", event);
        record.a.put("interface_data", params);
        if (this.appId == null) {
            dirtyData.add(record);
            return;
        }
        String id = appId == null || appId.isEmpty() ? this.appId : appId;
        record.a.put("appid", id);
        record.a.put("app_name", appName);
        record.a.put("app_ver", appVersion);
        record.a.put("pkg_name", packageName);
        record.a.put("qq_install", qqInstalled);
        record.a.put("qq_ver", qqVersion);
        record.a.put("openid", openId);
        record.a.put("time_appid_openid", time + "_" + id + "_" + openId);
        reportQueue.add(record);
    }
}
