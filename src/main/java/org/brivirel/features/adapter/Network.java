/*
 * Adapts the system.network feature by extending org.brivirel.features.Network. It handles only
 * openNetConfigDialog itself and hands every other action to the superclass. For that action it
 * checks the signature of the calling app's package against the current activity and refuses with
 * code 10001 if the check fails. Otherwise it opens the OS network settings dialog and returns
 * SUCCESS, or code 10002 when opening fails. The annotation declares each action's mode and
 * requires READ_PHONE_STATE for getSimOperators and registerSimObserver.
 */
package org.brivirel.features.adapter;

import android.app.Activity;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.OSUtils;
import com.hihonor.quickengine.SignatureChecker;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;

@FeatureExtensionAnnotation(
        name = "system.network",
        actions = {
            @ActionAnnotation(name = "getType", mode = Extension.Mode.ASYNC),
            @ActionAnnotation(name = "subscribe", mode = Extension.Mode.CALLBACK),
            @ActionAnnotation(name = "unsubscribe", mode = Extension.Mode.SYNC),
            @ActionAnnotation(
                    name = "getSimOperators",
                    mode = Extension.Mode.ASYNC,
                    permissions = {"android.permission.READ_PHONE_STATE"}),
            @ActionAnnotation(name = "getDetails", mode = Extension.Mode.ASYNC),
            @ActionAnnotation(name = "openNetConfigDialog", mode = Extension.Mode.SYNC),
            @ActionAnnotation(name = "registerNetworkObserver", mode = Extension.Mode.CALLBACK),
            @ActionAnnotation(
                    name = "registerSimObserver",
                    mode = Extension.Mode.CALLBACK,
                    permissions = {"android.permission.READ_PHONE_STATE"}),
            @ActionAnnotation(name = "unRegisterNetworkObserver", mode = Extension.Mode.ASYNC),
            @ActionAnnotation(name = "unRegisterSimObserver", mode = Extension.Mode.ASYNC)
        },
        residentType = FeatureExtensionAnnotation.ResidentType.USEABLE)
public class Network extends org.brivirel.features.Network {
    private static final String TAG = "FeatureAdapter.".concat(Network.class.getSimpleName());
    private static final String ACTION_OPEN_NET_CONFIG_DIALOG = "openNetConfigDialog";

    @Override
    public final Response invokeInner(ActionRequest actionRequest) throws Exception {
        String action = actionRequest.action;
        if (ACTION_OPEN_NET_CONFIG_DIALOG.equals(action)) {
            // The activity anchors both the signature check and the dialog; the package comes from
            // the calling app's context.
            Activity activity = actionRequest.nativeInterface.getActivity();
            String callerName = actionRequest.applicationContext.getPackage();
            // The check runs before any UI is shown, so a caller failing it never sees the dialog.
            if (!SignatureChecker.isHonorSigned(activity, callerName)) {
                Logger3.i(TAG, "Forbid call without Honor sign!");
                return new Response(10001, "Forbid call without Honor sign!");
            }
            boolean succ = OSUtils.openNetSettingsDialog(activity);
            return succ
                    ? Response.SUCCESS
                    : new Response(
                            10002, "Open OS network settings dialog fail!");
        }
        // getType, subscribe, the observer actions and all other names are served by the
        // superclass unchanged.
        return super.invokeInner(actionRequest);
    }
}
