/*
 * Contract for a typed resource, exposing its class, value and size, and a recycle method.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

public interface Resource<Z> {
    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();
}
