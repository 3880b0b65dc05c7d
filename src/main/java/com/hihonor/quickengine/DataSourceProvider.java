/*
 * Supplies a Source, which looks up a HashMap by a non-null string key.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;

import java.util.HashMap;

public interface DataSourceProvider {
    Source getSource();

    public interface Source {
        HashMap get(@NonNull String str);
    }
}
