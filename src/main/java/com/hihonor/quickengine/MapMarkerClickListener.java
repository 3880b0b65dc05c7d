/*
 * Handles taps on map markers and turns them into component events. Each marker's extra info
 * carries a markerId and a type. Type 0 is a plain marker: its hint callout may be rebuilt, then a
 * markertap event fires. Type 1 is a callout and fires a callouttap event. Each event goes through
 * the owning Component's callback with the page id, the component ref and a one-entry map holding
 * markerId.
 */
package com.hihonor.quickengine;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import java.util.HashMap;

import org.brivirel.component.Component;
import org.brivirel.widgets.map.Map;
import org.brivirel.widgets.map.Map$e;
import org.brivirel.widgets.map.Map$f;

public final class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    public final MapComponent mapView;

    public MapMarkerClickListener(MapComponent mapComponent) {
        this.mapView = mapComponent;
    }

    @Override // com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener
    public final boolean onMarkerClick(Marker marker) {
        Marker marker2;
        MapHolder mapHolder = this.mapView.mapHolder;
        // This is the only path that returns false. Once a holder exists, the tap is reported as
        // handled even when the manager or marker is null.
        if (mapHolder == null) {
            return false;
        }
        MarkerManager markerManager = mapHolder.markerManager;
        if (markerManager != null && marker != null) {
            BaseBundle extraInfo = marker.getExtraInfo();
            // Missing keys default to markerId -1 and type 0. So a marker without these keys is
            // handled as a plain marker and reported with id -1.
            int markerId = extraInfo.getInt("markerId", -1);
            int markerType = extraInfo.getInt("type", 0);
            if (markerType == 0) {
                org.brivirel.widgets.map.baidumap.model.a aVar = (org.brivirel.widgets.map.baidumap.model.a) markerManager.markerModels.get(marker);
                if (aVar != null) {
                    MarkerInfo markerInfo = aVar.g;
                    // The hint callout is rebuilt only when the model has a non-empty hint. The
                    // previous overlay is removed and its reference cleared first, so the old
                    // overlay is not left on the map beside the new one.
                    if (markerInfo != null && !TextUtils.isEmpty(markerInfo.hint)) {
                        Overlay overlay = aVar.i;
                        if (overlay != null) {
                            overlay.remove();
                            aVar.i = null;
                        }
                        marker2 = aVar.d(aVar.g.hint, true);
                    } else {
                        marker2 = null;
                    }
                    if (marker2 != null) {
                        // The rebuilt marker is tracked in addedMarkers. A model without a hint,
                        // or a null result from d, adds nothing.
                        markerManager.addedMarkers.add(marker2);
                    }
                }
                // The markertap event still fires when no model is registered for the tapped
                // marker.
                org.brivirel.widgets.map.f.n markerTapListener = markerManager.markerTapListener;
                if (markerTapListener != null) {
                    Map$e mapListener = (Map$e) markerTapListener;
                    HashMap params = new HashMap(1);
                    params.put("markerId", Integer.valueOf(markerId));
                    int mapValue = Map.D0;
                    Component component = mapListener.this$0;
                    component.getCallback().fireEvent(component.getPageId(), component.getRef(), "markertap", params, null);
                }
            } else if (markerType == 1) {
                org.brivirel.widgets.map.f.e calloutTapListener = markerManager.calloutTapListener;
                if (calloutTapListener != null) {
                    Map$f mapListener = (Map$f) calloutTapListener;
                    HashMap params = new HashMap(1);
                    params.put("markerId", Integer.valueOf(markerId));
                    int mapValue = Map.D0;
                    Component component = mapListener.this$0;
                    component.getCallback().fireEvent(component.getPageId(), component.getRef(), "callouttap", params, null);
                }
            }
        }
        return true;
    }
}
