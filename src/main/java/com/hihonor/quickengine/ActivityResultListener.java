package com.hihonor.quickengine;

import android.content.Intent;

/**
 * Hooks of the page's lifecycle that a feature registers for while one of its calls is pending.
 * Each hook does nothing unless overridden.
 */
public abstract class ActivityResultListener {
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(boolean changed) {
    }

    public void onFoldChanged(boolean isFold) {
    }

    public void onFoldRestore() {
    }

    public void onRelease() {
    }

    public void dismissDialog() {
    }

    public void refreshDialog() {
    }

    public void retryChooser() {
    }

    public void onResult(boolean isSystemDialog) {
    }

    public void onConfirm() {
    }

    public void cancel() {
    }

    public void handle() {
    }
}
