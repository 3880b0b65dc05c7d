/*
 * Serves two asynchronous bridge actions about the service center's sign status. A query first
 * reads a system setting and answers from it directly; only when that setting is missing does it
 * check the service center package's meta-data flag and hand the request to a runnable on the work
 * executor. A show request checks the same flag, replaces any registered broadcast receiver with
 * one bound to the current request, registers it, then starts a background runnable. Results reach
 * the caller through the request's callback as sign-state JSON or an error code. The receiver
 * field is shared between these steps.
 */
package org.brivirel.honorcard.features;

import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.StringLogUtils;
import com.hihonor.quickengine.BackgroundTaskRunnable;
import com.hihonor.quickengine.Utils;
import com.hihonor.quickengine.ReceiverCompat;
import com.hihonor.quickengine.ServiceCenterPolicyReceiver;
import com.hihonor.quickengine.PolicyQueryRunnable;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.FlagLogger;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

@FeatureExtensionAnnotation(
        name = "service.servicecenterpolicy",
        actions = {
                @ActionAnnotation(name = "queryServiceCenterPolicyStatus", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "showServiceCenterPolicy", mode = Extension.Mode.ASYNC),
        })
public class ServiceCenterPolicy extends FeatureExtension {
    private static final String TAG = "ServiceCenterPolicy";
    private static final String ACTION_SERVICE_CENTER_POLICY = "org.brivirel.action.SERVICE_CENTER_POLICY";

    // Holds the receiver currently registered by showServiceCenterPolicy, or null when none is
    // registered.
    public ServiceCenterPolicyReceiver receiver;

    // Returns true only when the package's meta-data value, turned into a string, equals "1". An
    // integer 1 gives "1" and true; a boolean true gives "true" and false; a missing key makes get
    // return null, which String.valueOf turns into "null", so the result is false.
    public static boolean checkServiceCenterVersion(BridgeRequest request) {
        String metaValue = null;
        Context context = request.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    "com.hihonor.servicecenter", PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                metaValue = String.valueOf(info.metaData.get("supportQueryPolicyStatus"));
            }
            Logger3.e(TAG, "getPackageMetaValue metaValue is =" + metaValue);
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.e(TAG, "getPackageMetaValue error: " + e.getMessage());
        }
        // Reached with a null value when the package is not installed or has no meta-data bundle.
        if (TextUtils.isEmpty(metaValue)) {
            Logger3.e(TAG, "checkServiceCenterVersion metaValue is null!");
            return false;
        }
        return TextUtils.equals("1", metaValue);
    }

    @Override
    public final String getName() {
        return "service.servicecenterpolicy";
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        String action = request.action;
        Logger3.e(TAG, "invokeInner --- action = " + action);
        switch (action) {
            case "queryServiceCenterPolicyStatus": {
                Logger3.e(TAG, "queryServiceCenterPolicyStatus --- ");
                //查询设置的登记状态
                ContentResolver contentResolver = request.getContext().getContentResolver();
                // getInt returns the default -100 when the setting is absent or not a number,
                // which selects the package-flag path below.
                int policyStatus = Settings.System.getInt(contentResolver, "servicecenter.sign.status", -100);
                StringLogUtils.logValue("getIntValue policy status value=", policyStatus, TAG);
                if (policyStatus == -100) {
                    Logger3.e(TAG, "queryPolicyStatusByContentProvider ---");
                    boolean isSupportQuery = checkServiceCenterVersion(request);
                    FlagLogger.logFlag("queryPolicyStatusByContentProvider isSupportQuery=", isSupportQuery, TAG);
                    if (!isSupportQuery) {
                        sendErrorCallback(request, 1009, "unsupport version! upgrade servicecenter app version!");
                        Logger3.e(TAG, "queryPolicyStatusByContentProvider：unsupport version!");
                    } else {
                        // The query runs on the work executor, so this method returns without
                        // waiting for its result.
                        AppExecutors.Work.executor.execute(new PolicyQueryRunnable(12, this, request));
                    }
                } else {
                    // Any stored value other than -100 is answered here: 1 reports true, every
                    // other number reports false.
                    sendSignStateCallback(request, policyStatus == 1);
                }
                break;
            }
            case "showServiceCenterPolicy": {
                Logger3.e(TAG, "showServiceCenterPolicy --- ");
                boolean isSupportQuery = checkServiceCenterVersion(request);
                FlagLogger.logFlag("showServiceCenterPolicy isSupportQuery=", isSupportQuery, TAG);
                if (!isSupportQuery) {
                    sendErrorCallback(request, 1009, "unsupport version! upgrade servicecenter app version!");
                    Logger3.e(TAG, "showServiceCenterPolicy：unsupport version!");
                } else {
                    String pkg = request.getPackage();
                    // This context is used for both registering and unregistering the receiver, so
                    // the two calls must keep using the same one.
                    Context context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
                    //注册广播
                    unregisterPolicyReceiver(context, pkg);
                    if (receiver == null) {
                        receiver = new ServiceCenterPolicyReceiver(this, request, pkg);
                    }
                    Logger3.e(TAG, "registerReceiver pkg is " + pkg);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ACTION_SERVICE_CENTER_POLICY);
                    // Registration happens before the background runnable is submitted, so the
                    // receiver is in place when that task begins.
                    ReceiverCompat.registerExportedReceiver(context, receiver, filter);

                    AppExecutors.Work.executor.execute(new BackgroundTaskRunnable(4, this, context, request));
                }
                break;
            }
            default:
                break;
        }
        return Response.SUCCESS;
    }

    // Both error paths in this class report through here: 1009 for an unsupported service center
    // and 200 for a JSON failure.
    public final void sendErrorCallback(BridgeRequest request, int errCode, String errMsg) {
        FlagLogger.sendError(errCode, errMsg, request.callback);
    }

    // Sends a success payload such as {"signState": true}; if building the JSON fails, the caller
    // gets error 200 instead.
    public final void sendSignStateCallback(BridgeRequest request, boolean policyStatus) {
        JSONObject callback = new JSONObject();
        try {
            callback.put("signState", policyStatus);
            Response response = new Response(callback);
            request.callback.callback(response);
        } catch (JSONException e) {
            Logger3.logError(TAG, "handleSuccessCallback: JSONException");
            sendErrorCallback(request, 200, "json exception!");
        }
    }

    // Does nothing when no receiver is held, so repeated calls are harmless; setting the field to
    // null lets the next show request register a new receiver.
    public final void unregisterPolicyReceiver(Context context, String pkg) {
        if (receiver != null) {
            Utils.logDebug("unregisterReceiver pkg is ", pkg, TAG);
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
