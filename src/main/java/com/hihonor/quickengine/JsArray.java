package com.hihonor.quickengine;

import java.util.List;

import org.json.JSONArray;

/**
 * An array passed between card JS and Java: read by index, added to, and turned into a list or a
 * JSON array.
 */
public interface JsArray extends TypedItem {
    int length();

    List<Object> asList();

    JSONArray toJsonArray();

    JsObjectAccessor getObject(int index);

    String getString(int index);

    JsArray addItem(JsonResult2 item);

    /** The string at index, or "" when there is none. */
    default String optString(int index) {
        String value = getString(index);
        return value == null ? "" : value;
    }
}
