/*
 * Receives an asynchronous result for a SubMsgPermissionSettingFragment. It hands the success flag
 * and JSON to the fragment's static qm_a, then dismisses, on the UI thread, whatever qm_c returns
 * for that fragment.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.ui.SubMsgPermissionSettingFragment;

import org.json.JSONObject;

public final class SubMsgPermissionResultCallback implements AsyncResult {
    public final SubMsgPermissionSettingFragment fragment;

    public SubMsgPermissionResultCallback(SubMsgPermissionSettingFragment subMsgPermissionSettingFragment) {
        this.fragment = subMsgPermissionSettingFragment;
    }

    @Override
    public final void onReceiveResult(boolean z, JSONObject jSONObject) {
        SubMsgPermissionSettingFragment.qm_a(this.fragment, z, jSONObject);
        // When the fragment has no activity, getActivity is null and the dismiss step is skipped,
        // although qm_a has already run.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    SubMsgPermissionSettingFragment.qm_c(SubMsgPermissionResultCallback.this.fragment).dismiss();
                }
            });
        }
    }
}
