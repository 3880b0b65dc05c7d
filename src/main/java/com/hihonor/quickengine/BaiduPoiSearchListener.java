/*
 * Turns a map SDK POI search result into a list of PoiItem records and passes it to the stored
 * search callback. Only entries with a location, an address and a city are kept, and duplicates by
 * PoiItem equality are dropped. The callback fires once per result even when the search failed or
 * found nothing, and then the list is empty. Detail and indoor results are ignored.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.features.MapFeature;
import org.brivirel.widgets.map.MapProvider;

public final class BaiduPoiSearchListener implements OnGetPoiSearchResultListener {
    /**
     * Declared as the provider callback type but assigned from a MapFeature.PoiSearch.Callback,
     * which onGetPoiResult casts back to.
     */
    public final MapProvider.PoiSearchCallback callback;
    
    public BaiduPoiSearchListener(MapFeature.PoiSearch.Callback poiSearchListener) {
        this.callback = poiSearchListener;
    }
    
    @Override
    public void onGetPoiResult(PoiResult poiSearchResult) {
        List<PoiItem> poiItems = new ArrayList<>();
        // A null result or any error code skips parsing, so the callback still runs with the empty
        // list.
        if (poiSearchResult != null && poiSearchResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<PoiInfo> poiInfoList;
            if (poiSearchResult.getAllPoi() == null) {
                Logger3.warn("BaiduMapProxy", "poiSearchResult getAllPoi is null");
            } else {
                poiInfoList = poiSearchResult.getAllPoi();
                for (int i = 0; i < poiInfoList.size(); ++i) {
                    PoiInfo poiInfo = poiInfoList.get(i);
                    if (poiInfo.location != null && !TextUtils.isEmpty(poiInfo.address) && !TextUtils.isEmpty(poiInfo.city)) {
                        PoiItem poi = new PoiItem();
                        poi.address = poiInfo.address;
                        poi.latitude = poiInfo.location.latitude;
                        poi.longitude = poiInfo.location.longitude;
                        // The coordinate type is fixed, and the SDK location is copied as it is.
                        poi.coordType = "gcj02";
                        poi.city = poiInfo.city;
                        poi.name = poiInfo.name;
                        // contains relies on PoiItem equality, so entries that compare equal are
                        // reported once.
                        if (!poiItems.contains(poi)) {
                            poiItems.add(poi);
                        }
                    }
                }
            }
        } else {
            Logger3.warn("BaiduMapProxy", "poiSearchResult is null");
        }

        ((MapFeature.PoiSearch.Callback) callback).onPoiResult(poiItems);
    }
    
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }
    
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }
}
