/*
 * Supplies fixed lists for a JavaScript API allow-list: feature and action pairs, bridge method
 * names, a scan API object, and one entry that matches everything. All lists except the entries
 * are built anew on each call, so a change made by one caller never reaches another. The entries
 * list is built once and cached. clear, refresh, release and unselectAll do nothing.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;

import org.brivirel.bridge.provider.webview.WhiteListMatchType;

public final class JsApiWhiteList implements ItemListController {
    public ArrayList cachedWhiteList;

    @Override
    public final void clear() {
    }

    @Override
    public final ArrayList getChecked() {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(new FeatureActionPair("system.file", "readArrayBuffer"));
        arrayList.add(new FeatureActionPair("system.file", "writeArrayBuffer"));
        arrayList.add(new FeatureActionPair("system.bluetooth", "getDevices"));
        arrayList.add(new FeatureActionPair("system.bluetooth", "writeBLECharacteristicValue"));
        return arrayList;
    }

    @Override
    public final List<WhiteListEntry> getEntries() {
        if (this.cachedWhiteList == null) {
            this.cachedWhiteList = new ArrayList();
            ArrayList arrayList = new ArrayList();
            // The single entry uses match type ALL with the code list holding 412.
            arrayList.add(Integer.valueOf(412));
            this.cachedWhiteList.add(new WhiteListEntry(new WhiteListMatcher(WhiteListMatchType.ALL), arrayList));
        }
        // The same cached list is returned each time, so a change made by a caller is seen by
        // later calls.
        return this.cachedWhiteList;
    }

    @Override
    public final ArrayList getItems() {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add("getEnv");
        arrayList.add("scan");
        arrayList.add("invokeNative");
        return arrayList;
    }

    @Override
    public final ArrayList getSelected() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new BarcodeScanApi());
        return arrayList;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void unselectAll() {
    }
}
