/*
 * Model loader for URL objects that wraps each URL in a UrlCacheKey and hands it to a loader for
 * that key type producing an InputStream. The nested factory gets that delegate from the registry.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements eo1 {
    public final eo1<UrlCacheKey, InputStream> delegate;

    public static final class UrlLoaderFactory implements LoaderFactory<URL, InputStream> {
        @Override
        @NonNull
        public final eo1<URL, InputStream> build(LoaderRegistry registry) {
            return new UrlModelLoader(registry.create(UrlCacheKey.class, InputStream.class));
        }
    }

    @Override
    public final eo1.a b(@NonNull Object obj, int i, int i2, @NonNull rv1 options) {
        URL url = (URL) obj;
        return this.delegate.b(new UrlCacheKey(url), i, i2, options);
    }

    @Override
    public final boolean a(@NonNull Object obj) {
        // Every URL is accepted; the cast only checks the type.
        URL url = (URL) obj;
        return true;
    }

    public UrlModelLoader(eo1<UrlCacheKey, InputStream> modelLoader) {
        this.delegate = modelLoader;
    }
}
