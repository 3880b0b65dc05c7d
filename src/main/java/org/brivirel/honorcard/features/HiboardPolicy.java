/*
 * Answers two bridge actions about whether the hiboard policy has been signed, and sends each
 * result back through the request callback rather than the return value. A status query first
 * reads a system setting: a stored value of 1 means signed, any other stored value means unsigned,
 * and a missing value falls back to a background query. That fallback starts only when the hiboard
 * package's meta-data flag is exactly "1"; otherwise error 1009 is reported. Showing the policy
 * registers a broadcast receiver for the policy action, replacing any earlier one held in
 * mReceiver, and then starts a background task.
 */
package org.brivirel.honorcard.features;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.BackgroundTaskRunnable;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PolicyQueryRunnable;
import com.hihonor.quickengine.PolicyReceiver;
import com.hihonor.quickengine.ReceiverCompat;
import com.hihonor.quickengine.StringLogUtils;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.runtime.Runtime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link HiboardPolicy} is a feature that is responsible for hiboard policy signature.
 */
@FeatureExtensionAnnotation(
        name = HiboardPolicy.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "queryHiboardPolicyStatus",mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "showHiboardPolicy",mode = Extension.Mode.ASYNC)
        })
public class HiboardPolicy extends FeatureExtension {
    static final String FEATURE_NAME = "service.hiboardpolicy";
    private static final String TAG = "HiboardPolicy";
    private static final String ACTION_HIBOARD_POLICY = "org.brivirel.action.HIBOARD_POLICY";
    private static final String HONOR_HIBOARD_PACKAGE = "com.hihonor.hiboard";
    private static final String SUPPORT_QUERY_POLICY = "supportQueryPolicyStatus";
    // Default passed to Settings.System.getInt, so a missing setting can be told apart from a
    // stored value and routed to the content provider fallback.
    private static final int DEFAULT_SETTING = -100;
    private static final String ERROR_MSG = "unsupport version! upgrade hiboard app version!";
    // Receiver registered by showHiboardPolicy until unregisterReceiver clears it; null means this
    // instance has nothing registered.
    public PolicyReceiver mReceiver;

    @Override
    public final String getName() {
        return FEATURE_NAME;
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        String action = request.action;
        Logger3.e(TAG, "invokeInner --- action = "+ action);
        switch(action){
            case "showHiboardPolicy":
                showHiboardPolicy(request);
                break;
            case "queryHiboardPolicyStatus":
                Logger3.e(TAG, "queryHiboardPolicy-- ");
                // Example: a stored 1 gives signState true; a stored 0 or any other number gives
                // false; an absent setting yields -100 and goes to the provider query.
                final int policyStatus = Settings.System.getInt(request.getContext().getContentResolver(), "hiboard.policy.status", DEFAULT_SETTING);
                StringLogUtils.logErrorWithCode("getIntValue policy status value=", policyStatus, TAG);
                if(policyStatus == DEFAULT_SETTING) {
                    queryPolicyStatusByContentProvider(request);
                } else {
                    sendSignState(request, policyStatus == 1);
                }
                break;
        }
        return null;
    }

    // Replies at once with error 1009 when the installed hiboard lacks the support flag; otherwise
    // it submits a PolicyQueryRunnable holding this feature and the request to the work executor,
    // and leaves the reply to that task.
    private void queryPolicyStatusByContentProvider(BridgeRequest request){
        Logger3.e(TAG, "queryPolicyStatusByContentProvider ---");
        final boolean isSupportQuery = checkHiboardVersion(request.getContext());
        FlagLogger.logFlag("queryPolicyStatusByContentProvider isSupportQuery=", isSupportQuery, TAG);

        if(!isSupportQuery){
            sendError(request, 1009, ERROR_MSG);
            Logger3.e(TAG, "queryPolicyStatusByContentProvider：unsupport version!");
        }else{
            AppExecutors.Work.executor.execute(new PolicyQueryRunnable(11, this, request));
        }
    }

    // True only when the meta-data value equals "1"; a missing package, a missing bundle or any
    // other value gives false.
    private boolean checkHiboardVersion(Context context) {
        boolean isSupportQuery = false;
        String metaValue = getPackageMetaValue(context, HONOR_HIBOARD_PACKAGE);

        if (TextUtils.isEmpty(metaValue)) {
            Logger3.e(TAG, "checkHiboardVersion metaValue is null!");
        } else{
            isSupportQuery = TextUtils.equals("1", metaValue);
        }
        return isSupportQuery;
    }

    // Returns null if the package is not installed or has no meta-data bundle. If the bundle lacks
    // the key, String.valueOf turns the null into the text "null", which checkHiboardVersion
    // rejects; an integer meta-data value of 1 becomes "1" and passes.
    private String getPackageMetaValue(Context context, String pkgName) {
        String keyName = SUPPORT_QUERY_POLICY;
        String metaValue = null;
        try {
            ApplicationInfo ai =
                    context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (null != ai.metaData) {
                metaValue = String.valueOf(ai.metaData.get(keyName));
            }
            Logger3.e(TAG, "getPackageMetaValue metaValue is =" + metaValue);
        } catch (PackageManager.NameNotFoundException ex) {
            Logger3.e(TAG, "getPackageMetaValue error: " + ex.getMessage());
        }
        return metaValue;
    }

    private void showHiboardPolicy(BridgeRequest request){
        Logger3.e(TAG, "showHiboardPolicy --- ");
        final String pkg = request.getPackage();
        // Registration and unregistration both go through the runtime base context, so a receiver
        // registered for one request can be removed on a later call.
        final Context context = Runtime.Holder.INSTANCE.getBaseContext();
        // Clears any receiver from an earlier call and sets mReceiver to null, so the receiver
        // created next is bound to the current request and package.
        unregisterReceiver(context, pkg);

        if(mReceiver == null){
            mReceiver = new PolicyReceiver(this, request, pkg);
        }
        Logger3.e(TAG, "registerReceiver pkg is "+ pkg);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_HIBOARD_POLICY);
        // Registered before the background task is queued, so a broadcast sent in response to that
        // task can already be received.
        ReceiverCompat.registerExportedReceiver(context, mReceiver, filter);

        AppExecutors.Work.executor.execute(new BackgroundTaskRunnable(3, this, context, request));
    }

    // Does nothing when no receiver is held; pkg is used only for logging.
    public final void unregisterReceiver(Context context, String pkg) {
        if(mReceiver != null) {
            LogUtils.logValue("unregisterReceiver pkg is ", pkg, TAG);
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    // Replies with {"signState": true|false}; if building the JSON fails, error code 200 is sent
    // instead.
    public final void sendSignState(BridgeRequest request, boolean signState){
        Logger3.e(TAG, "handleSuccessCallback-- "+ signState);
        final JSONObject data = new JSONObject();
        try {
            data.put("signState", signState);
            request.callback.callback(new Response(data));
        } catch (JSONException e) {
            Logger3.error(TAG,"handleSuccessCallback: JSONException");
            sendError(request, 200, "json exception!");
        }
    }

    public final void sendError(BridgeRequest request, int code, String msg){
        FlagLogger.reportError(code, msg, request.callback);
    }
}
