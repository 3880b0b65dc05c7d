/*
 * Adapts the QQ account feature for an OS that, per its own log line, does not support QQ app
 * accounts, so an APP account type is reported as WEB. Launches of the QQ SDK's AssistActivity are
 * intercepted. For each such launch it builds package info from the request's "package" and "sign"
 * parameters, or the calling app's own values, calls the injection provider, and answers the
 * request with an error Response. cleanUp then clears the injected calling package and package
 * info.
 */
package org.brivirel.features.service.qqaccount.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.CacheStorage;
import com.hihonor.quickengine.InjectionProvider;
import com.hihonor.quickengine.LogUtils;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PackageInfoInjector;
import com.tencent.connect.common.AssistActivity;

import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.InheritedAnnotation;
import org.brivirel.features.service.qqaccount.QQAccount;
import org.brivirel.injection.PackageInfoParseException;
import org.brivirel.runtime.ProviderManager;

@InheritedAnnotation
public class QQAccountAdapter extends QQAccount {
    /**
     * Looked up once by name from the default ProviderManager in the constructor; the cast throws
     * ClassCastException if whatever is registered under "injection" is not an InjectionProvider.
     */
    public final InjectionProvider injectionProvider;
    /**
     * interceptIntent compares this against the target component's class name to recognise
     * AssistActivity launches.
     */
    public final String assistActivityName = AssistActivity.class.getName();

    public QQAccountAdapter() {
        injectionProvider = (InjectionProvider)
                ProviderManager.getDefault().getProvider("injection");
    }

    @Override
    public final String getAccountType(Activity activity) {
        // Only the exact value "APP" is rewritten; any other type from the base class, including
        // null, is returned unchanged.
        String env = super.getAccountType(activity);
        if (TextUtils.equals("APP", env)) {
            // On this path the method returns WEB whatever these provider checks report.
            injectionProvider.canInjectPackageInfo();
            injectionProvider.canInjectCallingPackageRule();
            Logger3.i(
                    "QQAccountAdapter",
                    "QQ app account not supported by os"
                            + ", canInjectPackageInfo:false"
                            + " canInjectCallingPackageRule:false");
            return "WEB";
        }
        return env;
    }

    @Override
    public final boolean interceptIntent(ActionRequest request, Intent intent) {
        // A null intent, or an implicit intent with no component, is never intercepted.
        if (intent != null && intent.getComponent() != null) {
            String cName = intent.getComponent().getClassName();
            if (TextUtils.equals(assistActivityName, cName)) {
                // Only the AssistActivity of the QQ SDK is handled here.
                return doQQAppActivity(request, intent);
            }
        }
        // Returning false reports that the intent was not handled here.
        return false;
    }

    @Override
    public final void cleanUp(ActionRequest request) {
        Context context = request.applicationContext.getContext();
        String callingPkg = request.applicationContext.getPackage();
        String packageName = getParam("package");
        TextUtils.isEmpty(packageName);
        // Clears both values set up by doQQAppActivity, the calling package first and then the
        // package info.
        injectionProvider.clearCallingPackage();
        context.getPackageName();
        injectionProvider.clearPackageInfo();
    }

    /**
     * Returns true on both paths, so an AssistActivity intent is always consumed, and the callback
     * gets exactly one Response: code 202 if package info cannot be created, 203 otherwise.
     */
    private boolean doQQAppActivity(ActionRequest request, Intent intent) {
        String packageName = getParam("package");
        // An empty or missing "package" parameter falls back to the calling app's package; with no
        // parameter and a calling app com.example.game, packageName becomes com.example.game.
        if (TextUtils.isEmpty(packageName)) {
            packageName = request.applicationContext.getPackage();
        }
        String sign = getParam("sign");
        // A missing sign is read from CacheStorage for the calling package, so when only "package"
        // is given, the sign belongs to the caller rather than to packageName.
        if (TextUtils.isEmpty(sign)) {
            String callingPkg = request.applicationContext.getPackage();
            sign = CacheStorage.getInstance(request.applicationContext.getContext()).getPackageSign(callingPkg);
        }

        try {
            PackageInfoInjector.createPackageInfo(packageName, sign);
        } catch (PackageInfoParseException e) {
            Response resp = new Response(
                    202,
                    "Fail to create package info by packageName:"
                            + packageName
                            + ", sign:"
                            + sign);
            request.callback.callback(resp);
            LogUtils.error("QQAccountAdapter", "Create package info failed.");
            return true;
        }

        Context context = request.applicationContext.getContext();
        String callingPkg = request.applicationContext.getPackage();
        context.getPackageName();
        // Injection is reached only after package info was created without an exception.
        injectionProvider.injectCallingPackage();
        injectionProvider.injectPackageInfo();

        // The request is always answered with an injection failure.
        Response resp =
                new Response(
                        203,
                        "Fail to inject info to rom"
                                + ", injectCallingPackageResult: false"
                                + ","
                                + "injectPackageInfoResult: false");
        request.callback.callback(resp);
        return true;
    }
}
