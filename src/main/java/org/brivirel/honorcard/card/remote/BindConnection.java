/*
 * Connection callback that writes bind results into its AbsRemoteManager. On connect it marks the
 * link bound, stops the retry timer, wraps the binder in a Messenger and runs the queued requests.
 * On disconnect it clears the messenger and resets the status, so the next sendRequest queues and
 * binds again.
 */
package org.brivirel.honorcard.card.remote;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.hihonor.quickengine.Logger3;

public final class BindConnection implements ServiceConnection {
    public final AbsRemoteManager manager;

    public BindConnection(AbsRemoteManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        Logger3.debug(manager.getLogTag(), "onBindingDied");
        ServiceConnection.super.onBindingDied(name);
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        Logger3.debug(manager.getLogTag(), "onNullBinding");
        ServiceConnection.super.onNullBinding(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Logger3.debug(manager.getLogTag(), "onServiceConnected");
        manager.bindStatus = 2;
        manager.removeBindTimeout();
        // The messenger is set before the queue is drained, so queued send tasks find a live link.
        manager.messenger = new Messenger(service);
        manager.flushPending(false);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Logger3.debug(manager.getLogTag(), "onServiceDisconnected");
        manager.messenger = null;
        manager.bindStatus = 0;
        // A pending idle unbind is not removed here; BindHandler skips it because the status is no
        // longer 2.
        manager.removeBindTimeout();
    }

}
