/*
 * Declares a boolean check of a file against a value and request options.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileValidator<T> {
    boolean validate(@NonNull T t, @NonNull File file, @NonNull RequestOptions requestOptions);
}
