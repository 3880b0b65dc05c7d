package com.hihonor.quickengine;

import android.view.View;

import androidx.annotation.NonNull;

import org.brivirel.honorcard.widgets.view.refresh.RefreshExtension;
import org.brivirel.honorcard.widgets.view.refresh.RefreshParams;

/**
 * Contract for a pull-to-refresh part backed by a view. get returns that view and is annotated
 * non-null, and the part receives pull-move updates, integer state codes and an extension.
 */
public interface RefreshView<T extends View> extends RefreshContainer.Part {
    @NonNull
    T get();

    void onPullMove(RefreshParams refreshParams, float f, float f2, boolean z, boolean z2);

    void setExtension(RefreshExtension refreshExtension);

    void setState(int i);
}
