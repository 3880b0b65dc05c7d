package com.hihonor.quickengine;

import android.view.WindowInsets;

import org.jetbrains.annotations.NotNull;

/**
 * The interface Window insets listener 2.
 */
public interface WindowInsetsListener2 {
    /**
     * on ApplyWindowInsets.
     *
     * @param insetsType    : insetsType
     * @param windowInsets : windowInsets
     */
    void onApplyWindowInsets(int insetsType, @NotNull WindowInsets windowInsets);
}
