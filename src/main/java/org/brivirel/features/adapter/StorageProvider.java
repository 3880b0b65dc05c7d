package org.brivirel.features.adapter;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;

import com.hihonor.quickengine.BaseStorageProvider;
import com.hihonor.quickengine.CallerVerifier;

import org.brivirel.honorcard.cache.CacheProvider;

public class StorageProvider extends BaseStorageProvider {
    /** The card's provider answers the same calls (cache sizes, preference values) on this one's context. */
    private final CacheProvider cacheProvider = new CacheProvider();

    @Override
    public boolean onCreate() {
        cacheProvider.attachInfo(getContext(), null);
        return super.onCreate();
    }

    @Override
    public final Bundle doCall(String method, String arg, Bundle extras) {
        return cacheProvider.doCall(method, arg, extras);
    }

    @Override
    public final boolean isCallerAllowed(Context context) {
        // Access depends on the uid of the process calling into this provider.
        return CallerVerifier.isAllowed(Binder.getCallingUid(), context);
    }
}
