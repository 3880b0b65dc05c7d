/*
 * Extends FileValidator over Resource<T> with one method that returns a Glide EncodeStrategy for
 * the given RequestOptions.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

public interface EncodeStrategyProvider<T> extends FileValidator<Resource<T>> {
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull RequestOptions options);
}
