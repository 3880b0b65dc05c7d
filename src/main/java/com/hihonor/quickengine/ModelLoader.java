/*
 * Contract for turning a model into LoadData, a source cache key plus a fetcher for the data.
 * handles tells whether a loader accepts a model, and buildLoadData may return null for a given
 * model, target size and options.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {

    public static final class LoadData<Data> {

        public final CacheKey sourceKey;

        public final List<CacheKey> alternateKeys;

        public final DataFetcher<Data> fetcher;

        /**
         * Rejects a null key or fetcher through Preconditions2, and sets alternateKeys to an
         * empty, immutable list.
         */
        public LoadData(@NonNull CacheKey cacheKey, @NonNull DataFetcher<Data> fetcher) {
            List<CacheKey> emptyList = Collections.emptyList();
            Preconditions2.checkNotNull(cacheKey);
            this.sourceKey = cacheKey;
            Preconditions2.checkNotNull(emptyList);
            this.alternateKeys = emptyList;
            Preconditions2.checkNotNull(fetcher);
            this.fetcher = fetcher;
        }

        /**
         * Always throws: throw null raises a NullPointerException, so a LoadData can only come
         * from the two-argument constructor.
         */
        public LoadData() {
            throw null;
        }
    }

    @Nullable
    LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull RequestOptions requestOptions);

    boolean handles(@NonNull Model model);
}
