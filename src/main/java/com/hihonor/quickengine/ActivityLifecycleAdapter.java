package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * All callbacks do nothing. Create, destroy, start and stop are final, so subclasses can react
 * only to pause and resume. The same holds for the Application's activity callbacks.
 */
public class ActivityLifecycleAdapter implements ActivityLifecycleListener, Application.ActivityLifecycleCallbacks {
    @Override // com.hihonor.quickengine.ActivityLifecycleListener
    public final void onActivityCreate() {
    }

    @Override // com.hihonor.quickengine.ActivityLifecycleListener
    public final void onActivityDestroy() {
    }

    @Override // com.hihonor.quickengine.ActivityLifecycleListener
    public void onActivityPause() {
    }

    @Override // com.hihonor.quickengine.ActivityLifecycleListener
    public void onActivityResume() {
    }

    @Override // com.hihonor.quickengine.ActivityLifecycleListener
    public final void onActivityStart() {
    }

    @Override // com.hihonor.quickengine.ActivityLifecycleListener
    public final void onActivityStop() {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
