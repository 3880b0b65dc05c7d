package org.brivirel.widgets.map;

import com.hihonor.quickengine.GeoPoint;

import java.util.ArrayList;

/**
 * What the location picker asks of the map that it shows: reverse geocoding of a point and the
 * release of the map with its screen. The map component implements it.
 */
public interface MapController {
    /** Told the places found for a search; an empty list when none. */
    interface OnLocationSearchListener {
        void onSearchResult(ArrayList list);
    }

    /** Told when the map finished loading. */
    interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Looks up the places at a point and hands them to the listener. */
    void reverseGeoCode(GeoPoint point, OnLocationSearchListener listener);

    /** Releases the map when its screen goes away. */
    void onActivityDestroy();
}
