/*
 * Creates a new, empty ArrayList on every create call.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ArrayListFactory implements vh0.b {
    @Override
    @NonNull
    public final Object create() {
        return new ArrayList();
    }
}
