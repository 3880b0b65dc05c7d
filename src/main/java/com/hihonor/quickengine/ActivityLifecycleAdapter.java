package com.hihonor.quickengine;

/**
 * All callbacks do nothing. Create, destroy, start and stop are final, so subclasses can react
 * only to pause and resume.
 */
public class ActivityLifecycleAdapter implements ActivityLifecycleListener {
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
}
