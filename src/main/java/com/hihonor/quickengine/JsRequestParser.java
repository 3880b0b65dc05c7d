/*
 * Turns a V8 object from script into a RouteRequest: it picks one target string from the object's
 * keys, copies its params object into a string map, and combines both with the caller's action.
 */
package com.hihonor.quickengine;

import com.eclipsesource.v8.V8Object;

import java.util.HashMap;

public final class JsRequestParser {
    public JsRequestParser() {
    }

    /**
     * The target is the first non-empty value among uri, path and name; for example {path: "",
     * name: "home"} with no uri yields "home".
     */
    public static org.brivirel.bridge.RouteRequest parseRequest(V8Object v8Object, String action) {
        String uri = null;
        if (v8Object.contains("uri")) {
            uri = v8Object.getString("uri");
        }
        if (uri == null || uri.isEmpty()) {
            if (v8Object.contains("path")) {
                uri = v8Object.getString("path");
            } else {
                uri = null;
            }
            if (uri == null || uri.isEmpty()) {
                if (v8Object.contains("name")) {
                    uri = v8Object.getString("name");
                } else {
                    uri = null;
                }
            }
        }
        // Stays null when params is absent or getObject returns null, so the request then carries
        // no map at all rather than an empty one.
        HashMap<String, String> paramsMap = null;
        if (v8Object.contains("params")) {
            V8Object paramsObj = v8Object.getObject("params");
            try {
                if (paramsObj != null) {
                    paramsMap = new HashMap<>();
                    String[] keys = paramsObj.getKeys();
                    for (String key : keys) {
                        paramsMap.put(key, paramsObj.getString(key));
                    }
                }
            } finally {
                // The params handle is released in finally, so it is freed even if reading a key
                // throws.
                V8Utils.release(paramsObj);
            }
        }
        org.brivirel.bridge.RouteRequest.Builder builder = new org.brivirel.bridge.RouteRequest.Builder();
        builder.action = action;
        builder.uri = uri;
        builder.params = paramsMap;
        return builder.build();
    }
}
