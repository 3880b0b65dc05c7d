/*
 * Refreshes the picker's shared result list from a location search. A non-empty result replaces
 * the list contents, selects the first entry and copies only that entry's detail into the selected
 * location. An empty result clears the list and swaps it for the empty view.
 */
package org.brivirel.features;

import android.view.View;

import com.hihonor.quickengine.LocationItem;

import java.util.ArrayList;

import org.brivirel.widgets.map.MapController;

/**
 * 根据搜索结果刷新列表
 */
public final class ListResultCallback implements MapController.OnLocationSearchListener {
    public final PoiSearchCallbackHolder holder;

    public ListResultCallback(PoiSearchCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSearchResult(ArrayList arrayList) {
        if (arrayList.size() > 0) {
            holder.picker.owner.selectedLocation.detail = ((LocationItem) arrayList.get(0)).detail;
            holder.picker.owner.resultListView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            // Clearing before addAll replaces the previous results instead of appending to them,
            // and the selection resets to entry 0 to match the detail copied above.
            holder.picker.owner.resultList.clear();
            holder.picker.owner.resultList.addAll(arrayList);
            holder.picker.owner.resultAdapter.selectedPosition = 0;
            holder.picker.owner.resultAdapter.notifyDataSetChanged();
            holder.picker.owner.resultListView.scrollToPosition(0);
        } else {
            holder.picker.owner.resultList.clear();
            holder.picker.owner.resultAdapter.notifyDataSetChanged();
            holder.picker.owner.resultListView.setVisibility(View.GONE);
            // The empty view is shown when there are no results.
            holder.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
