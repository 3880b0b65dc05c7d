/*
 * Root view that, once the app info is known, logs the manifest's background features. It then
 * binds or unbinds the hosting MatrixContext's matrix service, depending on whether the manifest
 * lists the system.wisdomMatrix feature. Two helpers read the manifest JSON defensively and return
 * empty sets when nodes are missing.
 */
package com.hihonor.quickengine.runtime.render;

import android.content.Context;

import com.hihonor.quickengine.RpkAppInfo;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MatrixContext;
import com.hihonor.quickengine.Utils;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import org.brivirel.render.RootViewEx;

public class MatrixRootView extends RootViewEx {
    private static final String TAG = "MatrixRootView";

    public MatrixRootView(Context context) {
        super(context);
    }

    @Override // org.brivirel.render.RootViewEx
    public final void onAppInfoGotten() {
        Logger3.debug(TAG, "onAppInfoGotten(HybridRequest request)");
        // The background features are the "config.background.features" of the app's manifest.
        Iterator<String> it = manifestNames(this.appInfo, "config", "background", "features").iterator();
        while (it.hasNext()) {
            Utils.logDebug("bgFeature --> ", it.next(), TAG);
        }
        // The check is on the view's Context; a context that is not a MatrixContext only logs, so
        // neither bind nor unbind happens.
        if (getContext() instanceof MatrixContext) {
            MatrixContext matrixContext = (MatrixContext) getContext();
            RpkAppInfo appInfo = this.appInfo;
            // The matrix is on for an app whose manifest declares the wisdom matrix feature.
            boolean matrixEnabled = appInfo != null && manifestFeatures(appInfo).contains("system.wisdomMatrix");
            // A null app info counts as disabled and leads to unbind, not to a no-op.
            if (matrixEnabled) {
                Logger3.info(TAG, "Invoke to bind MatrixService on MatrixRootView");
                matrixContext.bindMatrixService();
                return;
            } else {
                Logger3.info(TAG, "Invoke to unbind MatrixService on MatrixRootView");
                matrixContext.unbindMatrixService();
                return;
            }
        }
        Logger3.info(TAG, "onAppInfoGotten(HybridRequest request) | not a instanceof IMatrixContext");
    }

    /** The names of the manifest's "features" entries. */
    private static HashSet<String> manifestFeatures(RpkAppInfo appInfo) {
        HashSet<String> names = new HashSet<>();
        // Entries without a non-empty "name" are skipped and duplicate names collapse in the set;
        // for [{"name":"system.wisdomMatrix"},{}] the result is {system.wisdomMatrix}.
        JSONArray features = appInfo.manifest == null ? null : appInfo.manifest.json.optJSONArray("features");
        for (int i = 0; features != null && i < features.length(); i++) {
            JSONObject feature = features.optJSONObject(i);
            if (feature != null && !feature.optString("name").isEmpty()) {
                names.add(feature.optString("name"));
            }
        }
        return names;
    }

    /** The strings of the array at the given path of the app's manifest; empty when it is missing. */
    private static HashSet<String> manifestNames(RpkAppInfo appInfo, String... path) {
        HashSet<String> names = new HashSet<>();
        if (appInfo == null || appInfo.manifest == null) {
            return names;
        }
        JSONObject node = appInfo.manifest.json;
        // Every path element except the last is used as an object key, stopping early at a missing
        // object; ("config","background","features") descends into config, then background.
        // Callers must pass at least one element, since the last one is always indexed.
        for (int i = 0; node != null && i < path.length - 1; i++) {
            node = node.optJSONObject(path[i]);
        }
        // The last path element names the array, and a missing or non-array value yields the empty
        // set; each element goes through optString, so a number such as 3 is stored as "3".
        JSONArray array = node == null ? null : node.optJSONArray(path[path.length - 1]);
        for (int i = 0; array != null && i < array.length(); i++) {
            names.add(array.optString(i));
        }
        return names;
    }
}
