// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core.manager;

import android.content.Intent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.tencent.qqmini.sdk.launcher.shell.IActivityResultListener;
import com.tencent.qqmini.sdk.launcher.shell.IActivityResultManager;

/** Hands activity results on to the listeners that wait for them, until one takes it. */
public class ActivityResultManager implements IActivityResultManager {
    private static final ActivityResultManager INSTANCE = new ActivityResultManager();
    private final List<IActivityResultListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityResultManager g() {
        return INSTANCE;
    }

    @Override
    public void addActivityResultListener(IActivityResultListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeActivityResultListener(IActivityResultListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void notifyActivityResultListener(int requestCode, int resultCode, Intent data) {
        for (IActivityResultListener listener : listeners) {
            if (listener.doOnActivityResult(requestCode, resultCode, data)) {
                break;
            }
        }
    }
}
