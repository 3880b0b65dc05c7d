/*
 * Handles the confirm tap of the location picker: it reports the selected location to the pending
 * choose request, then tears the picker down. If the latitude or longitude exceeds 700.0, error
 * 1000 is reported instead of a result. The teardown runs whether or not a result was sent. It
 * destroys the map, hides the root view, schedules the root view's removal after 300 ms,
 * unregisters the back-press listener and leaves the owner's shared fields null for the next
 * request.
 */
package org.brivirel.features;

import android.view.View;

import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.LogUtils;

import org.brivirel.bridge.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认位置按钮点击监听
 */
public final class ConfirmLocationClickListener implements View.OnClickListener {
    public final LocationPicker picker;

    public ConfirmLocationClickListener(LocationPicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        // 回传选中的地址
        if (!(picker.owner.selectedLocation.latitude > 700.0)
                && !(picker.owner.selectedLocation.longitude > 700.0)) {
            // The callback gets name, address, coordType, latitude and longitude, which are the
            // same fields SearchResultCallback copies from its first result.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", picker.owner.selectedLocation.name);
                jsonObject.put("address", picker.owner.selectedLocation.address);
                jsonObject.put("coordType", picker.owner.selectedLocation.coordType);
                jsonObject.put("latitude", picker.owner.selectedLocation.latitude);
                jsonObject.put("longitude", picker.owner.selectedLocation.longitude);
                picker.owner.chooseRequest.callback.callback(new Response(jsonObject));
            } catch (JSONException e) {
                LogUtils.logException(e, new StringBuilder("choose location failed: "), "Geolocation");
                ExceptionLogger.reportError(1000, "choose location is invalid",
                        picker.owner.chooseRequest.callback);
            }
        } else {
            ExceptionLogger.reportError(1000, "choose location is invalid",
                    picker.owner.chooseRequest.callback);
        }

        // 清除地图
        if (picker.owner.mapController != null) {
            picker.owner.mapController.onActivityDestroy();
            picker.owner.mapController = null;
        }

        // 隐藏根视图
        if (picker.owner.rootView != null) {
            picker.owner.rootView.setVisibility(View.GONE);
        }
        // Removal from the parent is deferred, and RemoveConfirmViewTask detaches rootView only if
        // both it and rootParent are still set.
        picker.owner.handler.postDelayed(new RemoveConfirmViewTask(this), 300);

        //清除监听
        if (picker.owner.chooseRequest != null) {
            // chooseRequest is still needed here to reach the native root view, so it is cleared
            // only after this call.
            picker.owner.chooseRequest.nativeInterface.getRootView().removeOnBackPressedFeatureListener(
                    picker.owner.backPressedListener);
        }

        picker.owner.backPressedListener = null;
        picker.owner.chooseRequest = null;
    }
}
