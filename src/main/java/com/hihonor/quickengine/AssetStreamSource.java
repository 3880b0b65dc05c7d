/*
 * Supplies an InputStream over a file packaged in the app's assets; each open() call asks the
 * Context's AssetManager for a fresh stream.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamSource implements StreamSource {
    public final Context context;
    public final String assetPath;

    public AssetStreamSource(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override // com.hihonor.quickengine.StreamSource
    public final InputStream open() throws IOException {
        // Throws IOException when the path is absent from the assets.
        return this.context.getAssets().open(this.assetPath);
    }
}
