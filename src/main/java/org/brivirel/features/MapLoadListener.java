/*
 * Runs once the picker's map reports that it has loaded: it redraws the centre geolocation marker
 * and starts a reverse geocode of the map's centre. Any earlier geolocation markers are removed
 * first, then one marker is placed at the map status's target screen point. During the geocode the
 * progress bar is shown and the result list hidden until SearchResultCallback receives the results
 * and fills the owner's selected location.
 */
package org.brivirel.features;

import android.graphics.Point;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.hihonor.quickengine.GeoPoint;
import com.hihonor.quickengine.GeolocationMarkerRender;
import com.hihonor.quickengine.LayoutAttributes;
import com.hihonor.quickengine.MapComponent;
import com.hihonor.quickengine.MapMarkerManager;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;

import org.brivirel.widgets.map.MapController;

/**
 * 地图加载监听
 */
public final class MapLoadListener implements MapController.OnMapLoadedListener {
    public final LocationPicker picker;
    public final HwProgressBar progressBar;

    public MapLoadListener(LocationPicker picker, HwProgressBar progressBar) {
        this.picker = picker;
        this.progressBar = progressBar;
    }

    @Override
    public final void onMapLoaded() {
        // The controller is nulled when ConfirmLocationClickListener or the search listeners tear
        // the picker down, so a late load callback does nothing.
        if (picker.owner.mapController == null) return;
        // The controller is cast to MapComponent to reach its marker manager and the underlying
        // Baidu map.
        MapMarkerManager markerManager = ((MapComponent) picker.owner.mapController).markerManager;
        if (markerManager != null) {
            GeolocationMarkerRender markerRender = markerManager.geolocationMarkerRender;
            if (markerRender != null) {
                markerRender.removeGeolocationMarkers();
            }
        }
        Point point = ((MapComponent) picker.owner.mapController).baiduMap.getMapStatus().targetScreen;
        Point markerPoint = null;
        if (point != null) {
            markerPoint = new Point(point.x, point.y);
        }
        if (markerPoint != null) {
            ArrayList<LayoutAttributes> list = new ArrayList<>();
            LayoutAttributes layoutAttributes = new LayoutAttributes();
            // 设置位置
            layoutAttributes.offsetX = markerPoint.x;
            layoutAttributes.offsetY = markerPoint.y;
            // A single centre-type marker at z-index 10 is drawn at the target point.
            layoutAttributes.type = 10;
            layoutAttributes.tag = "geolocation_marker_type_center";
            list.add(layoutAttributes);
            MapMarkerManager manager = ((MapComponent) picker.owner.mapController).markerManager;
            if (manager != null) {
                // The geolocation renderer is created from the manager's context only when no
                // earlier load has already made one.
                if (manager.geolocationMarkerRender == null) {
                    manager.geolocationMarkerRender = new GeolocationMarkerRender(manager.context);
                }
                manager.geolocationMarkerRender.setGeolocationMarkers(list);
            }

        }
        LatLng latLng = ((MapComponent) picker.owner.mapController).baiduMap.getMapStatus().target;
        GeoPoint geoPoint = null;
        if (latLng != null) {
            geoPoint = new GeoPoint(latLng.latitude, latLng.longitude);
        }

        // The target LatLng is converted to a GeoPoint, and if the map status has no target,
        // neither the progress bar nor the geocode is started.
        if (geoPoint != null) {
            // 显示进度条
            picker.owner.resultListView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            picker.owner.mapController.reverseGeoCode(geoPoint, new SearchResultCallback(this));
        }
    }
}
