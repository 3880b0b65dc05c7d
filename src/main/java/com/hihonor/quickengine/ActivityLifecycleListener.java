package com.hihonor.quickengine;

/**
 * Told about the lifecycle of the activity that hosts a page.
 */
public interface ActivityLifecycleListener {
    void onActivityCreate();

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityDestroy();
}
