/*
 * Lazily builds a shared map from each component tag to the Widget that declares it. A call that
 * finds the map empty fills the widget list from MetaDataSet if needed and indexes every key of
 * every widget. Later calls return the same live map unchanged.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.brivirel.bridge.MetaDataSet;
import org.brivirel.bridge.Widget;

public final class WidgetRegistry {
    public static final ArrayList sWidgetList = new ArrayList();
    public static final HashMap sTagWidgetMap = new HashMap();

    public static HashMap getComponentMap() {
        List<Widget> widgets;
        HashMap hashMap = sTagWidgetMap;
        if (hashMap.isEmpty()) {
            hashMap.clear();
            ArrayList arrayList = sWidgetList;
            if (arrayList.isEmpty() && (widgets = MetaDataSet.getInstance().getWidgetList()) != null) {
                arrayList.clear();
                arrayList.addAll(widgets);
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Widget widget = (Widget) it.next();
                // When two widgets declare the same tag, the one later in the list wins.
                for (String tag : widget.getComponentKeys()) {
                    hashMap.put(tag, widget);
                }
            }
        }
        return hashMap;
    }
}
