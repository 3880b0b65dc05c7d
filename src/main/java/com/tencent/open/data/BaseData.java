/*
 * Holds one analytics record as a string-to-string map, built either from every key of a Bundle or
 * from a copy of an existing map; toString shows only the "time" and "interface_name" entries.
 */
package com.tencent.open.data;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 打点数据
 */
public class BaseData implements Serializable {
    /**
     * 要打点的数据
     */
    public final HashMap<String, String> data;

    public BaseData(Bundle bundle) {
        this.data = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Bundle.getString returns null for a value that is not a String, so such keys are
                // kept with a null value instead of being dropped.
                this.data.put(key, bundle.getString(key));
            }
        }
    }

    public BaseData(HashMap<String, String> hashMap) {
        // The map is copied, so later changes to the caller's map do not reach this record; a null
        // map throws NullPointerException.
        this.data = new HashMap<>(hashMap);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseData{");
        sb.append("time=");
        sb.append(this.data.get("time"));
        sb.append(", ");
        sb.append("name=");
        sb.append(this.data.get("interface_name"));
        sb.append('}');
        return sb.toString();
    }
}
