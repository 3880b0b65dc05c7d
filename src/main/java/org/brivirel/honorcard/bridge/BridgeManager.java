package org.brivirel.honorcard.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.BridgeState;
import com.hihonor.quickengine.ExtensionConfig;
import com.hihonor.quickengine.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.jsruntime.JsThread;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the feature calls of a card's JS thread to the card's features. The features are named
 * by the metadata (a JSON array of {"name", "class", "methods"} entries), made on first use with
 * their actions' metadata and kept until release.
 */
public abstract class BridgeManager {
    private static final String TAG = "BridgeManager";

    public final Context context;
    public final JsThread jsThread;
    public ApplicationCallback applicationCallback;
    public final BridgeState bridgeState = new BridgeState();
    public ManifestAppInfo appInfo;
    public String metaData;
    private final Map<String, String> classNames = new ConcurrentHashMap<>();
    private final Map<String, ExtensionConfig> configs = new ConcurrentHashMap<>();
    private final Map<String, AbstractExtension> extensions = new ConcurrentHashMap<>();

    public BridgeManager(Context context, JsThread jsThread) {
        this.context = context;
        this.jsThread = jsThread;
    }

    /**
     * Makes the modules of the metadata known to the card's JS.
     */
    public abstract void registerModules(String module);

    public void setAppInfo(ManifestAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Takes the feature metadata and registers its modules with the JS side; null is ignored.
     */
    public void setMetaData(String metaData) {
        if (metaData == null) {
            Log.w(TAG, "setMetaData: metadata is null");
            return;
        }
        this.metaData = metaData;
        try {
            JSONArray features = new JSONArray(metaData);
            for (int i = 0; i < features.length(); i++) {
                JSONObject feature = features.optJSONObject(i);
                if (feature != null && feature.has("name") && feature.has("class")) {
                    classNames.put(feature.getString("name"), feature.getString("class"));
                    configs.put(feature.getString("name"), parseConfig(feature));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "setMetaData: bad metadata: " + e.getMessage());
        }
        registerModules(metaData);
    }

    /**
     * The feature's actions ({"name", "mode", "v8", "permissions", "osSpecificPermissions"} entries
     * of "methods"), the mode being the ordinal of Extension.Mode. Of the osSpecificPermissions
     * ({"name", "minSdk", "maxSdk"}, as PermissionAnnotation), those whose range holds the running
     * SDK level are added to the permissions.
     */
    private static ExtensionConfig parseConfig(JSONObject feature) throws JSONException {
        ExtensionConfig config = new ExtensionConfig(feature.getString("name"), feature.getString("class"));
        JSONArray methods = feature.optJSONArray("methods");
        for (int i = 0; methods != null && i < methods.length(); i++) {
            JSONObject method = methods.optJSONObject(i);
            if (method == null || !method.has("name")) {
                continue;
            }
            Extension.Mode[] modes = Extension.Mode.values();
            int mode = method.optInt("mode", 0);
            JSONArray permissionList = method.optJSONArray("permissions");
            List<String> permissions = new ArrayList<>();
            for (int j = 0; permissionList != null && j < permissionList.length(); j++) {
                permissions.add(permissionList.getString(j));
            }
            JSONArray osSpecific = method.optJSONArray("osSpecificPermissions");
            for (int j = 0; osSpecific != null && j < osSpecific.length(); j++) {
                JSONObject permission = osSpecific.getJSONObject(j);
                if (Build.VERSION.SDK_INT >= permission.optInt("minSdk", 0)
                        && Build.VERSION.SDK_INT <= permission.optInt("maxSdk", Integer.MAX_VALUE)) {
                    permissions.add(permission.getString("name"));
                }
            }
            config.addMethod(method.getString("name"), mode >= 0 && mode < modes.length ? modes[mode] : Extension.Mode.SYNC,
                    method.optBoolean("v8"), permissions.toArray(new String[0]));
        }
        return config;
    }

    public void addExtension(AbstractExtension extension) {
        extensions.put(extension.getName(), extension);
    }

    /**
     * The feature of a name, made from the metadata's class on first use; null when unknown.
     */
    public AbstractExtension getExtension(String name) {
        if (name == null) {
            return null;
        }
        AbstractExtension extension = extensions.get(name);
        if (extension != null) {
            return extension;
        }
        String className = classNames.get(name);
        if (className == null) {
            return null;
        }
        synchronized (extensions) {
            extension = extensions.get(name);
            if (extension == null) {
                try {
                    Object instance = Class.forName(className, true, context == null
                            ? getClass().getClassLoader() : context.getClassLoader())
                            .getDeclaredConstructor().newInstance();
                    if (instance instanceof AbstractExtension) {
                        extension = (AbstractExtension) instance;
                        extension.setMetaData(configs.get(name));
                        extensions.put(name, extension);
                    }
                } catch (ReflectiveOperationException | LinkageError e) {
                    Log.e(TAG, "getExtension: can't make " + className + ": " + e);
                }
            }
        }
        return extension;
    }

    /**
     * Runs one action of a feature. A SYNC or SYNC_CALLBACK action answers here; any other runs on
     * the feature's executor as an AsyncInvocation and answers through the callback, and the return
     * is null. An unknown feature answers 804 by the return alone.
     */
    public Response invoke(String feature, String action, Object params, String jsCallback,
            BridgeRequest.Callback callback) {
        AbstractExtension extension = getExtension(feature);
        BridgeRequest request = new BridgeRequest();
        request.feature = feature;
        request.action = action;
        request.params = params;
        request.owner = jsThread;
        request.packageName = appInfo != null ? appInfo.packageName
                : jsThread != null ? jsThread.getPackage() : null;
        if (request.packageName != null) {
            // the card's engine, as V8Thread gives it to the calls that it runs itself
            request.hapEngine = HapEngine.getInstance(request.packageName);
            request.applicationContext = request.hapEngine.getApplicationContext();
        }
        RootView rootView = bridgeState.rootView;
        if (rootView != null) {
            // A card has no activity of its own: its features reach the activity that shows it.
            CardPermissionHelper host = rootView.getHybridManager();
            Context hostContext = host != null ? host.getActivity() : rootView.getContext();
            request.nativeInterface = new BridgeRequest.NativeInterface(
                    hostContext instanceof Activity ? (Activity) hostContext : null, rootView);
        }
        request.instanceId = -1;
        request.jsCallback = jsCallback;
        request.invokeTime = SystemClock.elapsedRealtime();
        request.callback = callback;
        if (extension == null) {
            return new Response(804, "Extension not available: " + feature);
        }
        Extension.Mode mode = extension.getInvocationMode(request);
        request.mode = mode;
        if (callback != null && mode != Extension.Mode.CALLBACK && mode != Extension.Mode.SYNC_CALLBACK) {
            // as ExtensionManagerBase.attachCallback: only the first answer of the call is sent
            AtomicBoolean answered = new AtomicBoolean();
            request.callback = response -> {
                if (answered.compareAndSet(false, true)) {
                    callback.callback(response);
                }
            };
        }
        if (mode == Extension.Mode.SYNC || mode == Extension.Mode.SYNC_CALLBACK) {
            return extension.invoke(request);
        }
        TaskExecutor executor = extension.getExecutor();
        new ExtensionManagerBase.AsyncInvocation(extension, request,
                executor == null ? TaskExecutor.getInstance() : executor).execute();
        return null;
    }

    /**
     * Drops the callbacks that the features hold (all of them when force is set) and forgets the
     * features, so later calls make them anew.
     */
    public void release(boolean force, ApplicationCallback applicationCallback) {
        for (AbstractExtension extension : extensions.values()) {
            if (extension instanceof FeatureExtension) {
                ((FeatureExtension) extension).clearCallbacks(force);
            }
        }
        extensions.clear();
        if (applicationCallback == this.applicationCallback) {
            this.applicationCallback = null;
        }
    }
}
