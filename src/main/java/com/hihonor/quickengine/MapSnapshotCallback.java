/*
 * Receives a finished Baidu map snapshot and hands the bitmap, with the map's snapshot handler, to
 * a SnapshotReadyTask on the background executor.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;

import org.brivirel.widgets.map.Map;
import org.brivirel.widgets.map.SnapshotReadyTask;
import org.brivirel.widgets.map.callback.SnapshotListener;

public final class MapSnapshotCallback implements BaiduMap.SnapshotReadyCallback {

    public final SnapshotListener owner;

    public MapSnapshotCallback(Map.SnapshotHandler snapshotHandler) {
        this.owner = snapshotHandler;
    }

    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        // With no handler the bitmap is dropped.
        if (this.owner != null) {
            // owner is typed as SnapshotListener but cast back to Map.SnapshotHandler, the only
            // type the constructor takes.
            TaskExecutors.background.executor.execute(new SnapshotReadyTask((Map.SnapshotHandler) this.owner, bitmap));
        }
    }
}
