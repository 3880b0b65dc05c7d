// Stand-in for the Alipay SDK's bundled JSON (not served): its JSON object, kept in Android's org.json.
package org.json.alipay;

import java.util.Map;
import org.json.JSONObject;

/** A JSON object; c quotes a string as a JSON string literal. */
public class b {
    private final JSONObject object;

    public b(Map<?, ?> values) {
        this.object = new JSONObject(values);
    }

    public static String c(String value) {
        return JSONObject.quote(value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
