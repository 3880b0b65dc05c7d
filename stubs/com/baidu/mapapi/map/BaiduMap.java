// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import java.util.ArrayList;
import java.util.List;
import com.baidu.mapapi.model.LatLng;

/** The map of a MapView: overlays are kept; without the map service nothing is drawn or snapshotted. */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnBaseIndoorMapListener {
        void onBaseIndoorMapMode(boolean enter, MapBaseIndoorMapInfo info);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), new Point(0, 0), 12f);
    private OnMarkerClickListener markerClickListener;
    private OnBaseIndoorMapListener indoorMapListener;

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatus status) {
        this.mapStatus = status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.remove();
        }
        overlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnBaseIndoorMapListener(OnBaseIndoorMapListener listener) {
        this.indoorMapListener = listener;
    }

    /** No map is drawn, so there is no snapshot: the callback gets null. */
    public void snapshot(SnapshotReadyCallback callback) {
        callback.onSnapshotReady(null);
    }
}
