package org.brivirel.features.service.qqaccount;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;

/**
 * Stand-in for the QQ sign-in feature: sign-in services are not rebuilt. getType tells whether
 * QQ sign-in would go through the QQ app ("APP") or the web ("WEB"); authorize answers that QQ
 * sign-in is not available here, after letting the adapter intercept the sign-in screen and clean
 * up.
 */
@FeatureExtensionAnnotation(
        name = QQAccount.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = QQAccount.ACTION_GET_TYPE, mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = QQAccount.ACTION_AUTHORIZE, mode = Extension.Mode.CALLBACK)
        })
public class QQAccount extends FeatureExtension {
    public static final String FEATURE_NAME = "service.qqaccount";
    public static final String ACTION_GET_TYPE = "getType";
    public static final String ACTION_AUTHORIZE = "authorize";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_SIGN_IN_ACTIVITY = "com.tencent.connect.common.AssistActivity";

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Activity activity = request.nativeInterface.getActivity();
        if (ACTION_GET_TYPE.equals(request.action)) {
            return new Response(getAccountType(activity));
        }
        if (ACTION_AUTHORIZE.equals(request.action)) {
            Intent intent = new Intent().setClassName(activity, QQ_SIGN_IN_ACTIVITY);
            if (!interceptIntent(request, intent)) {
                request.callback.callback(new Response(Response.CODE_FEATURE_ERROR, "QQ sign-in is not available"));
            }
            cleanUp(request);
            return null;
        }
        return Response.NO_ACTION;
    }

    /** "APP" when the QQ app is installed, else "WEB". */
    public String getAccountType(Activity activity) {
        if (activity == null) {
            return "WEB";
        }
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return "APP";
        } catch (PackageManager.NameNotFoundException e) {
            return "WEB";
        }
    }

    /** Whether the feature answered the intent of the sign-in screen itself; then it is not started. */
    public boolean interceptIntent(ActionRequest request, Intent intent) {
        return false;
    }

    /** Undoes what a sign-in set up. */
    public void cleanUp(ActionRequest request) {
    }
}
