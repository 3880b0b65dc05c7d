/*
 * Groups a lock object, a last id that starts at -1, and Boolean flags keyed by long ids.
 */
package com.hihonor.quickengine;

import android.util.LongSparseArray;

public final class StateHolder {

    public final Object lock = new Object();
    public long lastId = -1L;
    public final LongSparseArray<Boolean> flags = new LongSparseArray<>();


}
