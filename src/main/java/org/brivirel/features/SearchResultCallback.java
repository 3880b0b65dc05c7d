/*
 * Receives the reverse-geocode results started by MapLoadListener and ends its loading state. All
 * six fields of the first item are copied into the owner's selected location, which
 * ConfirmLocationClickListener later returns. The full list replaces the shown results, with entry
 * 0 selected.
 */
package org.brivirel.features;

import android.view.View;

import com.hihonor.quickengine.LocationItem;

import java.util.ArrayList;

import org.brivirel.widgets.map.MapController;

/**
 * 搜索逆地理结果的回调
 */
public final class SearchResultCallback implements MapController.OnLocationSearchListener {
    public final MapLoadListener mapLoadListener;

    public SearchResultCallback(MapLoadListener mapLoadListener) {
        this.mapLoadListener = mapLoadListener;
    }

    @Override
    public final void onSearchResult(ArrayList arrayList) {
        // On an empty result the selected location keeps its previous values, so a confirm would
        // still send the last place that was found.
        if (arrayList.size() > 0) {
            mapLoadListener.picker.owner.selectedLocation.latitude = ((LocationItem) arrayList.get(0)).latitude;
            mapLoadListener.picker.owner.selectedLocation.longitude = ((LocationItem) arrayList.get(0)).longitude;
            mapLoadListener.picker.owner.selectedLocation.coordType = ((LocationItem) arrayList.get(0)).coordType;
            mapLoadListener.picker.owner.selectedLocation.name = ((LocationItem) arrayList.get(0)).name;
            mapLoadListener.picker.owner.selectedLocation.address = ((LocationItem) arrayList.get(0)).address;
            mapLoadListener.picker.owner.selectedLocation.detail = ((LocationItem) arrayList.get(0)).detail;
            mapLoadListener.picker.owner.resultListView.setVisibility(View.VISIBLE);
            // The progress bar is hidden in both branches, so a finished search never leaves it
            // spinning.
            mapLoadListener.progressBar.setVisibility(View.GONE);
            mapLoadListener.picker.owner.resultList.clear();
            mapLoadListener.picker.owner.resultList.addAll(arrayList);
            mapLoadListener.picker.owner.resultAdapter.selectedPosition = 0;
            mapLoadListener.picker.owner.resultAdapter.notifyDataSetChanged();
        } else {
            mapLoadListener.picker.owner.resultList.clear();
            mapLoadListener.picker.owner.resultAdapter.notifyDataSetChanged();
            // Unlike ListResultCallback, no empty view is shown here and the list is not scrolled
            // back to the top.
            mapLoadListener.picker.owner.resultListView.setVisibility(View.GONE);
            mapLoadListener.progressBar.setVisibility(View.GONE);
        }
    }
}
