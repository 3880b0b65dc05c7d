/*
 * Relays Baidu map indoor-mode changes to a map component's event listener as an
 * "indoormodechange" event. It first fills a ConfigHolder with an enabled flag and a ListItem2
 * holding the floor names, current floor and ID. It then flattens these into a HashMap with
 * "isEnter" and an "indoorInfo" sub-map.
 */
package com.hihonor.quickengine;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.brivirel.component.Component;
import org.brivirel.widgets.map.Map;
import org.brivirel.widgets.map.Map$h;

public final class IndoorMapModeListener implements BaiduMap.OnBaseIndoorMapListener {
    public final MapComponent owner;

    public IndoorMapModeListener(MapComponent mapComponent) {
        this.owner = mapComponent;
    }

    @Override // com.baidu.mapapi.map.BaiduMap.OnBaseIndoorMapListener
    public final void onBaseIndoorMapMode(boolean enter, MapBaseIndoorMapInfo indoorMapInfo) {
        MapComponent outer = this.owner;
        // With no event listener registered, the change is dropped.
        if (outer.eventListener != null) {
            ConfigHolder holder = new ConfigHolder();
            ConfigHolder.ListItem2 detail = new ConfigHolder.ListItem2();
            // Leaving indoor mode, or entering it without info, reports isEnter false with an
            // empty floor list and empty strings.
            if (!enter || indoorMapInfo == null) {
                holder.enabled = false;
                detail.tags = new ArrayList();
                detail.title = "";
                detail.summary = "";
            } else {
                holder.enabled = true;
                detail.tags = indoorMapInfo.getFloors();
                detail.title = indoorMapInfo.getCurFloor();
                detail.summary = indoorMapInfo.getID();
            }
            holder.detail = detail;
            // eventListener must be a Map$h, or this cast fails.
            org.brivirel.widgets.map.f.g listener = (Map$h) outer.eventListener;
            HashMap map = new HashMap(2);
            map.put("isEnter", holder.enabled);
            ConfigHolder.ListItem2 info = holder.detail;
            // detail was assigned just above, so indoorInfo is always present, even when leaving
            // indoor mode.
            if (info != null) {
                HashMap indoorInfo = new HashMap(3);
                indoorInfo.put("curFloor", info.title);
                indoorInfo.put("poiId", info.summary);
                indoorInfo.put("floorNames", info.tags);
                map.put("indoorInfo", indoorInfo);
            }
            int i = Map.D0;
            Component component = listener.outer;
            component.e_3.l(component.getPageId(), component.c, "indoormodechange", map, null);
        }
    }
}
