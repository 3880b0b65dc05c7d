/*
 * Base class for lifecycle, result, permission, configuration, intent, page-change and request
 * hooks. Each default does nothing, so subclasses override only the callbacks they need.
 */
package com.hihonor.quickengine;

import android.content.Intent;
import android.content.res.Configuration;

public abstract class LifecycleCallbacks {
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onPageChange() {
    }

    public void onPause() {
    }

    public void onRequest() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
