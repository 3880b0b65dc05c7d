// Stand-in for the account sign-in SDK (not fetched): no account service, so nobody is signed in.
package cloud.account.client.aidl.base;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import java.util.concurrent.CountDownLatch;

/** Binds the account service; no account app is on this device, so the binding never comes and start waits fail. */
public abstract class BaseAIDLClientManager {
    protected final Context context;
    public final CountDownLatch serviceStartLatch = new CountDownLatch(1);

    protected BaseAIDLClientManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public abstract void onBinderConnected(IBinder binder);

    /** Asks to bind the service; answers whether binding started. */
    public boolean bindService(Intent intent, ServiceConnection connection) {
        try {
            return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            return false;
        }
    }
}
