/*
 * Builds the list of preinstalled app packages off the main thread and delivers it to the request
 * callback. Each path from PreApkInstaller becomes an object that holds the path and the package
 * name resolved from it.
 */
package org.brivirel.features;

import android.app.Activity;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.EngineLog;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.PreApkInstaller;
import com.hihonor.quickengine.SimpleAsyncTask;

import java.util.List;

import org.brivirel.bridge.Response;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取预加载的应用列表任务
 */
public final class PreloadAppListTask extends SimpleAsyncTask {
    final PackageFeature packageFeature;
    final ActionRequest request;

    public PreloadAppListTask(PackageFeature packageFeature, ActionRequest request) {
        this.packageFeature = packageFeature;
        this.request = request;
    }

    @Override
    public Object doInBackground() {
        JSONObject result = new JSONObject();
        try {
            // A null or empty path list is not an error, and the result is then an empty JSON
            // object with no preloadAppList key.
            List<String> list = PreApkInstaller.getPreInstallPaths();
            if (list != null && list.size() > 0) {
                Activity activity = request.nativeInterface.getActivity();
                JSONArray array = new JSONArray();
                // For example, a single path yields
                // {"preloadAppList":[{"path":p,"packageName":name}]}.
                for (String path : list) {
                    JSONObject item = new JSONObject();
                    item.put("path", path);
                    String packageName = PackageFeature.getPackageNameFromPath(activity, path);
                    EngineLog.debug("PackageFeature", "getPreloadAppListResult path is " + path + ",packageName is " + packageName);
                    item.put("packageName", packageName);
                    array.put(item);
                }
                result.put("preloadAppList", array);
            } else {
                EngineLog.i("PackageFeature", "getPreloadAppListResult list is null or size is 0");
            }
        } catch (Exception e) {
            EngineLog.e("PackageFeature", "getPreloadAppListResult e is " + e.getMessage());
            // On any exception the error is reported here and null is returned, so onPostExecute
            // delivers nothing more and the callback is not fired a second time.
            request.callback.callback(Response.ERROR);
            return null;
        }
        return result;
    }

    @Override
    public void onPostExecute(Object result) {
        if (result == null) {
            return;
        }
        // Any non-null result is the JSONObject built in doInBackground, so this cast holds.
        HelperUtilsKt.deliverResponse((JSONObject) result, request.callback);
    }
}
