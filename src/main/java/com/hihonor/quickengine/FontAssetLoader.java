/*
 * Holds an AssetManager taken from the drawable callback's view context, a ".ttf" extension, a
 * string cache and two maps.
 */
package com.hihonor.quickengine;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class FontAssetLoader {

    public final AssetManager assets;
    public final String fontExtension = ".ttf";
    public final StringCache<String> stringCache = new StringCache<>();
    public final HashMap fontMap = new HashMap<>();
    public final HashMap imageMap = new HashMap<>();

    public FontAssetLoader(Drawable.Callback callback, @Nullable LottieConfig config) {
        // Assets come only from a View's context. Any other callback logs a warning and leaves
        // assets null.
        if (!(callback instanceof View)) {
            ShapeLogger.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
    }
}
