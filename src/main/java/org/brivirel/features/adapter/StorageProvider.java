/*
 * Lets the storage provider admit a caller only when CallerVerifier accepts the UID of the process
 * making the current Binder call.
 */
package org.brivirel.features.adapter;

import android.content.Context;
import android.os.Binder;

import com.hihonor.quickengine.BaseStorageProvider;
import com.hihonor.quickengine.CallerVerifier;

public class StorageProvider extends BaseStorageProvider {

    @Override
    public final boolean isCallerAllowed(Context context) {
        return CallerVerifier.isAllowed(Binder.getCallingUid(), context);
    }
}
