// Stand-in for the Alipay SDK's bundled JSON (not served): its JSON array, kept in Android's org.json.
package org.json.alipay;

import java.util.Collection;
import org.json.JSONArray;
import org.json.JSONException;

/** A JSON array: a() is its length, a(i) its i-th value. */
public class a {
    private final JSONArray array;

    public a(Collection<?> values) {
        this.array = new JSONArray(values);
    }

    public int a() {
        return array.length();
    }

    /** The value at index i; an index out of range throws. */
    public Object a(int i) {
        try {
            return array.get(i);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
