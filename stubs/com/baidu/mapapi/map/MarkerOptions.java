// Stand-in for the Baidu map SDK (not served): no map service; searches find nothing; coordinate conversion is done here.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private String title;
    private float alpha = 1f;
    private float rotate;
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private int zIndex;
    private BitmapDescriptor icon;
    private Point fixedScreenPosition;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        this.anchorX = x;
        this.anchorY = y;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions fixedScreenPosition(Point point) {
        this.fixedScreenPosition = point;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay createOverlay() {
        // The stub's marker gets only position, title, icon and extra info; alpha, rotation,
        // anchor, z-index and screen position are dropped, unlike Baidu's SDK.
        Marker marker = new Marker();
        marker.position = position;
        marker.title = title;
        marker.q = icon;
        marker.extraInfo = extraInfo;
        return marker;
    }
}
