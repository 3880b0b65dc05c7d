/*
 * Looks up the rpk package's stored info on a background thread and then, on the main thread,
 * fills the header's app icon and name. A missing record, icon or name is logged and leaves that
 * view as it was. initViews starts the task and onDestroy cancels it.
 */
package com.hihonor.quickengine.card.editable;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.RpkInfoRepository;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.common.db.RpkInfo;
import com.hihonor.quickengine.image.ImageUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class RpkInfoLoadTask extends AsyncTask<String, Void, RpkInfo> {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final EditableCardActivity owner;

    public RpkInfoLoadTask(EditableCardActivity activity) {
        this.owner = activity;
    }

    @Override // android.os.AsyncTask
    public RpkInfo doInBackground(String... params) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Runs off the main thread; the lookup may return null, which onPostExecute handles.
        RpkInfoRepository rpkInfoManager = RpkInfoRepository.getInstance();
        EditableCardActivity editableCardActivity = this.owner;
        RpkInfo rpkInfo = rpkInfoManager.getRpkInfo(editableCardActivity, editableCardActivity.rpkPackage);
        NBSRunnableInstrumentation.sufRunMethod(this);
        return rpkInfo;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(RpkInfo rpkInfo) {
        if (rpkInfo != null) {
            if (!TextUtils.isEmpty(rpkInfo.icon)) {
                // The icon string is parsed as a URI and loaded into appIcon as a rounded image.
                ImageUtil.loadRoundImageForUri(Uri.parse(rpkInfo.icon), 4, this.owner.appIcon);
                this.owner.appIcon.invalidate();
            } else {
                LogUtils.appendAndLog(new StringBuilder("null of iconUri: "), this.owner.rpkPackage, "Editable.Activity");
            }
            if (!TextUtils.isEmpty(rpkInfo.rpkName)) {
                this.owner.appName.setText(rpkInfo.rpkName);
            } else {
                Logger3.error("Editable.Activity", "null of rpk name");
            }
        } else {
            Logger3.error("Editable.Activity", "null of prk info");
        }
    }
}
