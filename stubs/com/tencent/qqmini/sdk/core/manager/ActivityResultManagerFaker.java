// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core.manager;

import android.content.Intent;
import com.tencent.qqmini.sdk.launcher.shell.IActivityResultListener;
import com.tencent.qqmini.sdk.launcher.shell.IActivityResultManager;

/** The activity-result manager of a runtime in another process: hands on to the process-wide one. */
public class ActivityResultManagerFaker implements IActivityResultManager {
    @Override
    public void addActivityResultListener(IActivityResultListener listener) {
        ActivityResultManager.g().addActivityResultListener(listener);
    }

    @Override
    public void removeActivityResultListener(IActivityResultListener listener) {
        ActivityResultManager.g().removeActivityResultListener(listener);
    }

    @Override
    public void notifyActivityResultListener(int requestCode, int resultCode, Intent data) {
        ActivityResultManager.g().notifyActivityResultListener(requestCode, resultCode, data);
    }
}
