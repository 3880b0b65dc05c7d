// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import com.hihonor.quickengine.PrivacyRequest;
import com.tencent.qqmini.sdk.request.ProtoBufRequest;
import cooperation.vip.pb.TianShuAccess;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/** The channel that serves mini-game data; without its server every query fails. */
public abstract class ChannelProxy {
    public static final int ERR_NO_SERVICE = -1;

    protected static JSONObject noService(String what) {
        JSONObject result = new JSONObject();
        try {
            result.put("retCode", ERR_NO_SERVICE);
            result.put("errMsg", what + ": no mini-game service");
        } catch (JSONException e) {
            // a fixed key and string cannot fail
        }
        return result;
    }

    public void getAppInfoById(String appId, String entryPath, String envVersion, AsyncResult result) {
        result.onReceiveResult(false, noService("getAppInfoById"));
    }

    public void getAppInfoByLink(String link, int linkType, AsyncResult result) {
        result.onReceiveResult(false, noService("getAppInfoByLink"));
    }

    public void signMiniGameUserAgreement(String appId, String version, AsyncResult result) {
        result.onReceiveResult(false, noService("signMiniGameUserAgreement"));
    }

    public void handleRequest(ProtoBufRequest request, AsyncResult result) {
        result.onReceiveResult(false, noService("handleRequest"));
    }

    public void dataReport(byte[] data, AsyncResult result) {
        result.onReceiveResult(false, noService("dataReport"));
    }

    /** Sends the user's new permission choices to the channel: with no server, nothing is kept. */
    public void updateUserPrivacyAgreement(List permissions, PrivacyRequest request) {
    }

    public void tianshuReport(TianShuAccess.AdItem adItem, String action, int scene) {
    }

    public String getDeviceInfo() {
        return "android " + Build.VERSION.RELEASE + " " + Build.MODEL;
    }

    /** Opens a URL for a result: no browser of the SDK is there. */
    public boolean startTransparentBrowserActivityForResult(Activity activity, String url, Bundle extras, int requestCode) {
        return false;
    }
}
