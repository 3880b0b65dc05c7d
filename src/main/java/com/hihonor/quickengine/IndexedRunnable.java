package com.hihonor.quickengine;

import android.os.IBinder;

import com.hihonor.ads.identifier.OaidServiceConnection;

import java.util.ArrayList;

/**
 * A deferred step picked by its type: 1 hands a connected binder to an OAID service connection;
 * 3 removes the item at index from a list adapter once the list is no longer laying out.
 */
public final class IndexedRunnable implements Runnable {
    public final int type;
    public final int index;
    public final Object owner;
    public final Object argument;

    public IndexedRunnable(int type, Object owner, Object argument) {
        this.type = type;
        this.index = -1;
        this.owner = owner;
        this.argument = argument;
    }

    public IndexedRunnable(int index, int type, Object owner) {
        this.type = type;
        this.index = index;
        this.owner = owner;
        this.argument = null;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                OaidServiceConnection.deliverBinder((OaidServiceConnection) owner, (IBinder) argument);
                break;
            case 3:
                ItemListAdapter2<?, ?> adapter = (ItemListAdapter2<?, ?>) owner;
                ArrayList<?> items = (ArrayList<?>) adapter.getItems();
                if (index >= 0 && index < items.size()) {
                    items.remove(index);
                    adapter.notifyItemRemoved(index);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }
}
