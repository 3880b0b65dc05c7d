/*
 * Mutable loading progress, rendered by toString as, for example, "LoadingStatus {progress=0.5} ".
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public final class LoadingStatus {
    public float progress = 0.0f;

    @Override
    @NonNull
    public final String toString() {
        return "LoadingStatus {progress=" + progress + "} ";
    }
}
