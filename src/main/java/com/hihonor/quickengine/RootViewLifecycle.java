/*
 * Adapter that forwards each LifecycleCallbacks event to the matching onActivity method of the one
 * RootView given at construction, with no added logic; onRequest maps to onActivityRequest.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.render.RootView;

/**
 * 将Activity的生命周期转发给RootView
 */
public final class RootViewLifecycle extends LifecycleCallbacks {
    /**
     * Every callback dereferences this without a check, so it must be non-null.
     */
    public final RootView rootView;

    public RootViewLifecycle(RootView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final void onDestroy() {
        this.rootView.onActivityDestroy();
    }

    @Override
    public final void onPause() {
        this.rootView.onActivityPause();
    }

    @Override
    public final void onRequest() {
        this.rootView.onActivityRequest();
    }

    @Override
    public final void onResume() {
        this.rootView.onActivityResume();
    }

    @Override
    public final void onStart() {
        this.rootView.onActivityStart();
    }

    @Override
    public final void onStop() {
        this.rootView.onActivityStop();
    }
}
