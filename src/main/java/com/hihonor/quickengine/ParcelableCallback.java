/*
 * Callback contract that delivers non-null Parcelable results and signals completion through a
 * separate method.
 */
package com.hihonor.quickengine;

import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public interface ParcelableCallback<T extends Parcelable> {
    void onResult(@NotNull T result);

    void onFinished();
}
