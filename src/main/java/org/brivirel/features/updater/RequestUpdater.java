package org.brivirel.features.updater;

import android.app.Activity;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.ActivityResultListener;
import com.hihonor.quickengine.Updater;

/**
 * The page of a feature call as the updater needs it: the call's activity, and the call's listeners
 * for that activity's results.
 */
public final class RequestUpdater implements Updater {
    public final ActionRequest request;

    public RequestUpdater(ActionRequest request) {
        this.request = request;
    }

    @Override
    public Activity getActivity() {
        return request.nativeInterface == null ? null : request.nativeInterface.getActivity();
    }

    @Override
    public void registerListener(ActivityResultListener listener) {
        request.listeners.addListener(listener);
    }

    @Override
    public void unregisterResultListener(ActivityResultListener listener) {
        request.listeners.removeListener(listener);
    }
}
