// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.map;

import android.graphics.Rect;
import com.baidu.mapapi.model.LatLng;

/** A marker on the map: its icon (q) and its icon size (g). */
public class Marker extends Overlay {
    public BitmapDescriptor q;
    public final Rect g = new Rect();
    public LatLng position;
    public String title;
    private int refreshCount;

    /** Redraws the marker with its current icon; nothing is drawn without a map service. */
    public void b() {
        refreshCount++;
    }
}
