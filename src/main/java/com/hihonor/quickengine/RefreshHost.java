/*
 * Wraps a view of type T for pull-to-refresh: get returns that view, onRefreshMove receives
 * offset, progress and drag/release flags, and the setters supply an extension and the current
 * refresh state.
 */
package com.hihonor.quickengine;

import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.widgets.view.refresh.RefreshExtension;

public interface RefreshHost<T extends View> extends RefreshViewContract.ViewLifecycle {
    @NonNull
    T get();

    void onRefreshMove(org.brivirel.widgets.view.refresh.a refreshView, float offset, float progress, boolean isDragging, boolean isReleased);

    void setExtension(RefreshExtension refreshExtension);

    void setRefreshState(int state);
}
