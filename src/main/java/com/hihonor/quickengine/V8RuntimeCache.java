package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import org.brivirel.honorcard.render.jsruntime.ipc.V8Thread;

public final class V8RuntimeCache extends LruCache<String, V8Thread> {
    public V8RuntimeCache(int maxSize) {
        // With the default entry size of one, maxSize is the number of runtimes kept.
        super(maxSize);
        StringLogUtils.logErrorWithCode(
                "LruV8Cache capacity is ", maxSize, "LruV8Cache");
    }

    @Override
    public final void a(@NonNull Object keyObj, @NonNull Object oldObj, @Nullable Object newObj) {
        String key = (String) keyObj;
        V8Thread oldValue = (V8Thread) oldObj;
        V8Thread newValue = (V8Thread) newObj;
        Logger2.log("LruV8Cache", "onRemoved key is " + key + "@oldValue is "
                + oldValue + "@newValue is " + newValue);
        oldValue.releaseV8();
    }
}
