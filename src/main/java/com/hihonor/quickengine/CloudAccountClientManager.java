/*
 * Keeps one process-wide AIDL client whose base class handles the binding. When the service
 * connects, the binder is wrapped as a CloudAccountService and stored in accountService for later
 * calls. The binder's in-process implementation is used directly if it has one, and a Stub.Proxy
 * is used otherwise.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import cloud.account.client.aidl.base.BaseAIDLClientManager;

public final class CloudAccountClientManager extends BaseAIDLClientManager {
    public static volatile CloudAccountClientManager instance;
    public CloudAccountService accountService;

    public CloudAccountClientManager(Context context) {
        super(context);
    }

    /**
     * A null context returns null. Otherwise the class lock ensures only one instance is created,
     * and later calls ignore the context they pass in.
     */
    public static CloudAccountClientManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (CloudAccountClientManager.class) {
            if (instance == null) {
                Logger2.d("BaseAIDLClientManager", "AIDLClientManager init", true);
                instance = new CloudAccountClientManager(context);
            }
            return instance;
        }
    }

    @Override
    public final void onBinderConnected(IBinder iBinder) {
        int i = CloudAccountService.Stub.kind;
        CloudAccountService cloudAccountService;
        // A null binder clears accountService, so callers must check it before use.
        if (iBinder == null) {
            cloudAccountService = null;
        } else {
            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.hihonor.cloudservice.ICloudAccount");
            // queryLocalInterface returns an object only when the service lives in the same
            // process, so remote binders always get a proxy.
            if (queryLocalInterface == null
                    || !(queryLocalInterface instanceof CloudAccountService)) {
                cloudAccountService = new CloudAccountService.Stub.Proxy(iBinder);
            } else {
                cloudAccountService = (CloudAccountService) queryLocalInterface;
            }
        }
        this.accountService = cloudAccountService;
    }
}
