package org.brivirel.bridge;

import android.app.Activity;
import android.os.SystemClock;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.FeatureInvokeListener;
import com.hihonor.quickengine.FeatureInvokeReporter;
import com.hihonor.quickengine.MetaDataExtensionFactory;
import com.hihonor.quickengine.PermissionCallbackHandler;
import com.hihonor.quickengine.PermissionManager;

import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.render.RootView;
import org.brivirel.runtime.HapEngine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the calls of an app's script to its features by name. SYNC calls answer at once; the
 * others run on a worker thread and answer through the request's callback, which sends the
 * answer to the script's callback of the call (only the first answer, unless the action is a CALLBACK one).
 */
public class ExtensionManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public FeatureInvokeListener featureInvokeListener;
    /** Makes the features that MetaDataSet names on their first call. */
    public final MetaDataExtensionFactory extensionFactory =
            new MetaDataExtensionFactory(ExtensionManager.class.getClassLoader());
    private final Map<String, AbstractExtension> extensions = new ConcurrentHashMap<>();
    public Activity activity;
    public HybridView hybridView;
    public RootView rootView;
    public HapEngine hapEngine;
    public JsCallback jsCallback;
    /** Counts the answers of the monitored features; made when a page is attached. */
    public FeatureInvokeReporter invokeReporter;

    /**
     * The script's side of the answers: fires the script's callback of the given id.
     */
    public interface JsCallback {
        void callback(String jsCallback, int instanceId, Response response);
    }

    /**
     * Binds the manager to the page whose script calls, and to where the answers go.
     */
    public void attach(Activity activity, HybridView hybridView, RootView rootView, HapEngine hapEngine,
            JsCallback jsCallback) {
        this.activity = activity;
        this.hybridView = hybridView;
        this.rootView = rootView;
        this.hapEngine = hapEngine;
        this.jsCallback = jsCallback;
        this.invokeReporter = activity == null ? null : new FeatureInvokeReporter(activity);
        extensionFactory.rootView = rootView;
        extensionFactory.pageManager = rootView == null ? null : rootView.getPageManager();
    }

    public void addExtension(AbstractExtension extension) {
        extensions.put(extension.getName(), extension);
    }

    public AbstractExtension getExtension(String name) {
        AbstractExtension extension = extensions.get(name);
        return extension != null ? extension : extensionFactory.getExtension(name);
    }

    /**
     * A call of the script: builds the request of the bound page and runs it in the mode that
     * the feature's annotation gives the action. Answers of a call with a callback id go to the
     * script through jsCallback; null when the answer goes that way. A feature that none serves
     * has no annotated action, so it is answered as a SYNC call: by the value alone.
     */
    public Response invoke(String feature, String action, Object rawParams, String jsCallback, int instanceId) {
        AbstractExtension extension = getExtension(feature);
        if (extension == null) {
            return new Response(Response.CODE_NO_ACTION, "no such feature: " + feature);
        }
        ActionRequest request = new ActionRequest();
        request.feature = feature;
        request.action = action;
        request.rawParams = rawParams;
        request.instanceId = instanceId;
        request.mode = getInvocationMode(extension, action);
        request.startTime = SystemClock.elapsedRealtime();
        request.hybridView = hybridView;
        request.hapEngine = hapEngine;
        request.applicationContext = rootView == null ? null : rootView.getAppContext();
        request.nativeInterface = new ActionRequest.NativeInterface(activity, rootView);
        if (jsCallback != null) {
            // as the card's BridgeManager: a CALLBACK action may answer many times, any other once
            AtomicBoolean answered = new AtomicBoolean();
            boolean once = request.mode != Extension.Mode.CALLBACK && request.mode != Extension.Mode.SYNC_CALLBACK;
            request.callback = response -> {
                if (!once || answered.compareAndSet(false, true)) {
                    answer(jsCallback, instanceId, report(request, response));
                }
            };
        }
        ActionAnnotation declared = getActionAnnotation(extension, action);
        HybridManager manager = hybridView == null ? null : hybridView.getHybridManager();
        // The permissions that an ASYNC or CALLBACK action declares are asked for first; a denial
        // answers the call.
        if (declared != null && declared.permissions().length > 0 && manager != null
                && request.mode != Extension.Mode.SYNC) {
            PermissionManager.getInstance().requestPermissions(manager, declared.permissions(),
                    new PermissionCallbackHandler() {
                        @Override
                        public void onPermissionResult(HybridManager page, String[] permissions, boolean granted) {
                            if (granted) {
                                invoke(feature, request, request.mode);
                            } else if (request.callback != null) {
                                request.callback.callback(Response.getUserDeniedResponse(false));
                            }
                        }

                        @Override
                        public void onPermissionRequest(HybridManager page, String[] permissions) {
                        }
                    }, AbstractExtension.PermissionPromptStrategy.FIRST_TIME);
            return null;
        }
        Response response = invoke(feature, request, request.mode);
        return request.mode == Extension.Mode.SYNC ? report(request, response) : null;
    }

    private Response report(ActionRequest request, Response response) {
        FeatureInvokeReporter reporter = this.invokeReporter;
        if (reporter != null && response != null && request.applicationContext != null) {
            reporter.doReport(request, response);
        }
        return response;
    }

    private Response answer(String jsCallback, int instanceId, Response response) {
        JsCallback callback = this.jsCallback;
        if (jsCallback != null && callback != null) {
            callback.callback(jsCallback, instanceId, response);
        }
        return response;
    }

    /**
     * The mode that the action's annotation declares, looked up from the feature's class up;
     * an action that no annotation names is SYNC.
     */
    public static Extension.Mode getInvocationMode(AbstractExtension extension, String action) {
        ActionAnnotation declared = getActionAnnotation(extension, action);
        return declared == null ? Extension.Mode.SYNC : declared.mode();
    }

    /**
     * The action's annotation (its mode and the permissions it needs); null when none names it.
     */
    public static ActionAnnotation getActionAnnotation(AbstractExtension extension, String action) {
        for (Class<?> type = extension.getClass(); type != null; type = type.getSuperclass()) {
            FeatureExtensionAnnotation annotation = type.getAnnotation(FeatureExtensionAnnotation.class);
            for (ActionAnnotation declared : annotation == null ? new ActionAnnotation[0] : annotation.actions()) {
                if (declared.name().equals(action)) {
                    return declared;
                }
            }
        }
        return null;
    }

    /**
     * Null when the answer goes through the callback.
     */
    public Response invoke(String name, ActionRequest request, Extension.Mode mode) {
        AbstractExtension extension = getExtension(name);
        if (extension == null) {
            return new Response(Response.CODE_NO_ACTION, "no such feature: " + name);
        }
        if (mode == Extension.Mode.SYNC) {
            return extension.invoke(request);
        }
        EXECUTOR.execute(new Invocation(extension, request).task);
        return null;
    }

    public final class Invocation {
        public final AbstractExtension mFeature;
        public final ActionRequest mRequest;
        public final Task task = new Task();

        public Invocation(AbstractExtension feature, ActionRequest request) {
            this.mFeature = feature;
            this.mRequest = request;
        }

        /**
         * Runs the feature, which answers through the callback; what it returns goes there too,
         * unless it is null or Response.SUCCESS, which only say the call was taken.
         */
        public final class Task implements Runnable {
            public Invocation getOuter() {
                return Invocation.this;
            }

            @Override
            public void run() {
                Response response = mFeature.invoke(mRequest);
                if (response != null && response != Response.SUCCESS && mRequest.callback != null) {
                    mRequest.callback.callback(response);
                }
            }
        }
    }
}
