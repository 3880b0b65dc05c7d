/*
 * Forwards each window insets dispatch on a view to HnFrameworkUtils.applyRootViewInsets, together
 * with the activity and three screen callbacks, and returns the insets that call produces.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

import com.hihonor.servicecore.utils.FrameworkUtils;
import com.hihonor.servicecore.utils.HnFrameworkUtils;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;
    public final FrameworkUtils.ScreenRotationCallback rotationCallback;
    public final FrameworkUtils.ScreenWindowInsetsCallback insetsCallback;
    public final FrameworkUtils.ScreenInitCallback initCallback;

    /**
     * The constructor takes the init callback first, but it is stored and passed on last, after
     * the rotation and insets callbacks; keep this mapping when adding call sites.
     */
    public WindowInsetsListener(Activity activity, FrameworkUtils.ScreenInitCallback screenInitCallback, FrameworkUtils.ScreenRotationCallback screenRotationCallback, FrameworkUtils.ScreenWindowInsetsCallback screenWindowInsetsCallback) {
        this.activity = activity;
        this.rotationCallback = screenRotationCallback;
        this.insetsCallback = screenWindowInsetsCallback;
        this.initCallback = screenInitCallback;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return HnFrameworkUtils.applyRootViewInsets(this.activity, this.rotationCallback, this.insetsCallback, this.initCallback, view, windowInsets);
    }
}
