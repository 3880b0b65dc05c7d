/*
 * A Glide transcoder whose source and target types are the same. It returns the given resource
 * unchanged and ignores the options, and one shared instance serves all types.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
    /**
     * A wildcard-typed singleton that callers cast to the resource type they need. This works
     * because transcode returns its input as is.
     */
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    @Nullable
    public final Resource<Z> transcode(@NonNull Resource<Z> resource, @NonNull Options requestOptions) {
        return resource;
    }
}
