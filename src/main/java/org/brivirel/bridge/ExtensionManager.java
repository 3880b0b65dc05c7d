package org.brivirel.bridge;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.FeatureInvokeListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands the calls of an app's script to its features by name. SYNC calls answer at once; the
 * others run on a worker thread and answer through the request's callback.
 */
public class ExtensionManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public FeatureInvokeListener featureInvokeListener;
    private final Map<String, AbstractExtension> extensions = new ConcurrentHashMap<>();

    public void addExtension(AbstractExtension extension) {
        extensions.put(extension.getName(), extension);
    }

    public AbstractExtension getExtension(String name) {
        return extensions.get(name);
    }

    /**
     * Null when the answer goes through the callback.
     */
    public Response invoke(String name, ActionRequest request, Extension.Mode mode) {
        AbstractExtension extension = extensions.get(name);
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
         * Runs the feature; a response it returns goes to the callback.
         */
        public final class Task implements Runnable {
            public Invocation getOuter() {
                return Invocation.this;
            }

            @Override
            public void run() {
                Response response = mFeature.invoke(mRequest);
                if (response != null && mRequest.callback != null) {
                    mRequest.callback.callback(response);
                }
            }
        }
    }
}
