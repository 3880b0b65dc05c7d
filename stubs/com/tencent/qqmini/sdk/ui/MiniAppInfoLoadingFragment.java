// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.ui;

import org.json.JSONObject;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppCacheProxy;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.ui.MiniBaseFragment;

/** The SDK's page that loads a mini-app's info. */
public class MiniAppInfoLoadingFragment extends MiniBaseFragment {
    public interface qm_d {
        void qm_a(JSONObject result, byte[] iv, MiniAppInfo miniAppInfo, String shareTicket, long startTime, String loadId);
    }

    private MiniAppInfo miniAppInfo;
    private LaunchParam launchParam;

    /** Info loaded: keeps it for the start. */
    public void qm_a(long startTime, String loadId, MiniAppInfo info, String shareTicket, LaunchParam param, String appId) {
        this.miniAppInfo = info;
        this.launchParam = param;
    }

    /** No info: closes the page. */
    public void qm_a() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** The cache of the loaded info. */
    public static void qm_a(MiniAppInfoLoadingFragment fragment, JSONObject result, byte[] iv, String shareTicket, MiniAppCacheProxy cacheProxy, String path, int loadMode) {
    }
}
