/*
 * Exposes three actions: pay and getVersion use the Alipay SDK's PayTask, and getType queries the
 * package manager. pay and getVersion answer through the request callback and return null, while
 * getType returns its answer directly. An unknown action returns null without replying.
 */
package org.brivirel.features.service.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alipay.sdk.app.PayTask;
import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.AnalyticsReporter;

import java.util.Map;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

@FeatureExtensionAnnotation(name = "service.alipay",
        actions = {
                @ActionAnnotation(name = "pay", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getVersion", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getType", mode = Extension.Mode.SYNC)
        })
public class AliPay extends FeatureExtension {
    private static final String FEATURE_NAME = "service.alipay";
    private static final String ACTION_GET_TYPE = "getType";

    @Override
    public final String getName() {
        return FEATURE_NAME;
    }

    @Override
    public final Response invokeInner(ActionRequest request) throws JSONException {
        Context context = request.nativeInterface.getActivity();
        String action = request.action;
        // The raw params must be JSON that holds orderInfo. getString throws JSONException when it
        // is missing, and that exception propagates out of invokeInner with no reply sent.
        if ("pay".equals(action)) {
            String body = request.getRawParams();
            JSONObject jsonObject = new JSONObject(body);
            String orderInfo = jsonObject.getString("orderInfo");
            Activity activity = request.nativeInterface.getActivity();
            PayTask alipay = new PayTask(activity);
            // payV2 returns the outcome as a string map. Each entry is copied into the reply, and
            // the resultStatus entry is also sent to analytics.
            Map<String,String> result = alipay.payV2(orderInfo,true);
            JSONObject response = new JSONObject();
            for (String key :result.keySet()) {
                String value = result.get(key);
                if ("resultStatus".equals(key)) {

                    AnalyticsReporter.instance.reportResult(request,value,"onResp","ali_pay");
                }
                // A failed put skips only that entry, so the remaining entries still reach the
                // reply.
                try {
                    response.put(key, value);
                }catch (JSONException ignore) {
                }
            }

            HelperUtilsKt.deliverResponse(response,request.callback);
        } else if("getVersion".equals(action)) {
            Activity activity = request.nativeInterface.getActivity();
            PayTask alipay = new PayTask(activity);
            String version =  alipay.getVersion();
            JSONObject jsonObject = new JSONObject();

            // If the put fails, no callback is sent for this request.
            try {
                jsonObject.put("version",version);
                request.callback.callback(new Response(jsonObject));
            } catch (JSONException ignore) {
            }
        } else if(ACTION_GET_TYPE.equals(action)) {
            // If the package is installed with versionCode 73 the answer is "h5", and with 74 it
            // is "app". A missing package throws NameNotFoundException, which also gives "h5".
            String type;
            try {
                Activity cxt = request.nativeInterface.getActivity();
                PackageManager pm = cxt.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo("com.eg.android.AlipayGphone", 0);
                if (packageInfo == null || packageInfo.versionCode <= 73) { // unavailable
                    type = "h5";
                } else { // available
                    type = "app";
                }
            } catch (PackageManager.NameNotFoundException e) {
                type = "h5";
            }

            return new Response(type);
        }
        // pay and getVersion also end here, since their replies have already gone through the
        // callback.
        return null;
    }
}
