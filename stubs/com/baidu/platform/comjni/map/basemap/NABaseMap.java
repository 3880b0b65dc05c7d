// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The native map engine's handle; only its lock is used. */
public class NABaseMap {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public static ReadWriteLock a(NABaseMap map) {
        return map.lock;
    }
}
