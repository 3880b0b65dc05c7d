package com.hihonor.quickengine;

/**
 * Registered once per PictureTextAdManager by the first picture-ad root: when the hosting activity
 * is destroyed, the manager lets go of the ads' root views of that activity, and the next
 * activity's first root registers again.
 */
public final class AdActivityStateListener implements ActivityLifecycleListener {
    public final PictureTextAdManager manager;

    public AdActivityStateListener(PictureTextAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreate() {
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityDestroy() {
        Logger3.debug("AdManager", "onActivityDestroy: clear root views");
        manager.rootViews.clear();
        manager.activityStateListenerRegistered = false;
    }
}
