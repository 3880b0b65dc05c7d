/*
 * Draws geolocation markers on a map view. Callers hand a list of marker attributes, or null, to
 * the inherited queueTask. onParseData turns each valid entry into MarkerOptions with a scaled,
 * cached icon and collects them in mMarkerOptionsList. onRenderOverlay then removes the overlays
 * recorded in mMarkerList, adds the collected options in one batch and records the new overlays.
 * release removes the markers and drops the MapView.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GeolocationMarkerRender extends org.brivirel.widgets.map.baidumap.Render.h<List<LayoutAttributes>> {
    private static final String TAG = "GeolocationMarkerRender";

    /**
     * Icon bitmaps keyed by drawable resource id, held weakly so the garbage collector can reclaim
     * them; getBitmapFromCache drops cleared or recycled entries on lookup.
     */
    private final Map<Integer, WeakReference<Bitmap>> mBitmapMap = new ConcurrentHashMap<Integer, WeakReference<Bitmap>>();
    /**
     * Options built by onParseData and waiting for onRenderOverlay; cleared at the start of every
     * parse and after every render.
     */
    private final List<OverlayOptions> mMarkerOptionsList = new ArrayList<OverlayOptions>();
    /**
     * Overlays currently on the map, removed by clearMarkers before each render and on release.
     */
    private final List<Overlay> mMarkerList = new ArrayList<Overlay>();
    /**
     * Becomes null after release; onParseData and onRenderOverlay check it before touching the
     * map.
     */
    private MapView mMapView;

    public GeolocationMarkerRender(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * Removes each overlay from the map, skipping null entries, then empties the list; an empty
     * list returns at once.
     */
    private void clearMarkers() {
        if (mMarkerList.size() <= 0) {
            return;
        }
        for (Overlay overlay : mMarkerList) {
            if (overlay != null) {
                overlay.remove();
            }
        }
        mMarkerList.clear();
    }

    /**
     * A null list produces no options in onParseData, so the render that follows only clears the
     * existing markers.
     */
    public void removeGeolocationMarkers() {
        queueTask(null);
    }

    public void setGeolocationMarkers(List<LayoutAttributes> markerOverlays) {
        queueTask(markerOverlays);
    }

    @Override
    public void onParseData(List<LayoutAttributes> markerOverlays) {
        // Clears first, so a null MapView or an empty input leaves no options from an earlier
        // parse behind.
        mMarkerOptionsList.clear();
        if (mMapView == null) {
            return;
        }
        if ((markerOverlays != null) && (markerOverlays.size() > 0)) {
            for (LayoutAttributes markerOverlay : markerOverlays) {
                if (markerOverlay == null) {
                    continue;
                }
                // Skips entries whose required fields still hold the MAX_VALUE sentinel, and
                // entries with an unknown tag.
                boolean isInvalid = isInvalid(markerOverlay);
                if (isInvalid) {
                    continue;
                }
                // A tag with no matching icon gives 0, and that entry is skipped.
                int geoMarkerType = getDrawableIconResId(markerOverlay.tag);
                if (geoMarkerType == 0) {
                    continue;
                }
                Bitmap bitmap = getBitmapFromCache(mMapView.getContext(), geoMarkerType, mBitmapMap);
                if (bitmap == null || bitmap.isRecycled()) {
                    continue;
                }
                Bitmap targetBitmap = BitmapUtils.scaleBitmap(bitmap, markerOverlay.minWidth, markerOverlay.minHeight);
                if (targetBitmap == null || targetBitmap.isRecycled()) {
                    continue;
                }
                // Writes the scaled bitmap's real size back into the caller's attribute object, so
                // the list passed in is changed.
                markerOverlay.minWidth = targetBitmap.getWidth();
                markerOverlay.minHeight = targetBitmap.getHeight();
                OverlayOptions overlayOptions = getMarkerOptions(markerOverlay, targetBitmap);
                if (overlayOptions != null) {
                    mMarkerOptionsList.add(overlayOptions);
                }
            }
        }
    }

    @Override
    public void onRenderOverlay() {
        // 确保之前添加的Marker已经移除
        clearMarkers();

        // With no MapView, the old markers are still cleared and the pending options are
        // discarded.
        if (mMapView != null) {
            // 一次性添加所有的Marker
            mMarkerList.addAll(mMapView.getMap().addOverlays(mMarkerOptionsList));
        }
        // 移除OverlayOptions的缓存
        mMarkerOptionsList.clear();
    }

    /**
     * Removes the markers this renderer added, then drops the MapView, so later parses build
     * nothing and later renders only clear.
     */
    @Override
    public void release() {
        super.release();
        clearMarkers();
        mMapView = null;
    }

    /**
     * Returns the cached icon while its weak reference still holds an unrecycled bitmap. Otherwise
     * it drops the stale entry, decodes the resource again and caches the new bitmap weakly. It
     * returns null when decoding gives no bitmap or a recycled one.
     */
    private Bitmap getBitmapFromCache(Context context, int drawableResId,
                                      Map<Integer, WeakReference<Bitmap>> bitmapCache) {
        if (bitmapCache != null) {
            WeakReference<Bitmap> weakReference = bitmapCache.get(drawableResId);
            if (weakReference != null) {
                Bitmap bitmap = weakReference.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    return bitmap;
                } else {
                    bitmapCache.remove(drawableResId);
                }
            }
        }
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), drawableResId);
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmapCache != null) {
                bitmapCache.put(drawableResId, new WeakReference<>(bitmap));
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Maps the two known tags to their mipmap icons. Any other tag, including null, is logged and
     * yields 0.
     */
    private int getDrawableIconResId(String geoMarkerType) {
        int result = 0;
        if ("geolocation_marker_type_center".equals(geoMarkerType)) {
            result = org.brivirel.widgets.map.baidumap.R.mipmap.geolocation_marker_type_center;
        } else if ("geolocation_marker_type_target".equals(geoMarkerType)) {
            result = org.brivirel.widgets.map.baidumap.R.mipmap.geolocation_marker_type_target;
        } else {
            PrivacyLogger.logMessage(new StringBuilder().append("getBitmapFromGeoMarkerType: illegal geoMarkerType: "), geoMarkerType, TAG);
        }
        return result;
    }

    /**
     * A center marker needs both screen offsets, and a target marker needs both coordinates, to
     * differ from their MAX_VALUE sentinels. For example, offsetX 40 with offsetY
     * Integer.MAX_VALUE is invalid. Any other tag stays invalid because the flag starts true.
     */
    private boolean isInvalid(LayoutAttributes markerOverlay) {
        boolean isInvalid = true;
        if (markerOverlay == null) {
            isInvalid = true;
        } else if ("geolocation_marker_type_center".equals(markerOverlay.tag)) {
            boolean offsetXInvalid = markerOverlay.offsetX == Integer.MAX_VALUE;
            boolean offsetYInvalid = markerOverlay.offsetY == Integer.MAX_VALUE;
            isInvalid = offsetXInvalid || offsetYInvalid;
        } else if ("geolocation_marker_type_target".equals(markerOverlay.tag)) {
            boolean latitudeInvalid = markerOverlay.latitude == Double.MAX_VALUE;
            boolean longitudeInvalid = markerOverlay.longitude == Double.MAX_VALUE;
            isInvalid = latitudeInvalid || longitudeInvalid;
        }
        return isInvalid;
    }

    /**
     * Converts latitude and longitude by the coordinate type, then maps the fields onto the
     * builder: scaleStart as alpha, scaleEnd as rotation, range min and max as the anchor, and
     * type as the z-index.
     */
    private MarkerOptions getMarkerOptions(LayoutAttributes markerOverlay, Bitmap bitmap) {
        CoordinatePoint point = org.brivirel.widgets.map.baidumap.utils.a.a(markerOverlay.latitude, markerOverlay.longitude, markerOverlay.coordType);
        MarkerOptions markerOptions = new MarkerOptions()
            .position(new LatLng(point.latitude, point.longitude))
            .title(markerOverlay.name)
            .alpha(markerOverlay.scaleStart)
            .rotate(markerOverlay.scaleEnd)
            .anchor(markerOverlay.range.min, markerOverlay.range.max)
            .zIndex(markerOverlay.type);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // When both offsets are set, the marker also gets a fixed screen position. A zero is
        // replaced by 1, so offsets (0, 25) become the point (1, 25).
        if (markerOverlay.offsetX != Integer.MAX_VALUE && markerOverlay.offsetY != Integer.MAX_VALUE) {
            markerOptions.fixedScreenPosition(
                new Point(markerOverlay.offsetX != 0 ? markerOverlay.offsetX : 1,
                markerOverlay.offsetY != 0  ? markerOverlay.offsetY : 1));
        }
        return markerOptions;
    }
}
