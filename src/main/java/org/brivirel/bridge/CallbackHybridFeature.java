package org.brivirel.bridge;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.FeatureHost;
import com.hihonor.quickengine.HybridCallbackHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * A feature that keeps at most one callback handler per name and sends events to it. All changes
 * hold lock.
 */
public abstract class CallbackHybridFeature extends FeatureExtension implements FeatureHost {
    public final Object lock = new Object();
    private final Map<String, HybridCallbackHandler> callbacks = new HashMap<>();

    /**
     * A request made in CALLBACK mode keeps its callback for more than one answer.
     */
    public static boolean isIncubating(ActionRequest request) {
        return request.mode == Extension.Mode.CALLBACK;
    }

    /**
     * A handler already kept under the same name is unregistered first.
     */
    public final void addCallback(HybridCallbackHandler handler) {
        HybridCallbackHandler previous;
        synchronized (lock) {
            previous = callbacks.put(handler.featureName, handler);
        }
        if (previous != null) {
            previous.unregister();
        }
        handler.register();
    }

    public final void removeCallback(String name) {
        HybridCallbackHandler handler;
        synchronized (lock) {
            handler = callbacks.remove(name);
        }
        if (handler != null) {
            handler.unregister();
        }
    }

    public final boolean hasCallback(String name) {
        synchronized (lock) {
            return callbacks.containsKey(name);
        }
    }

    /**
     * Events for a name with no handler are dropped.
     */
    @Override
    public void sendEvent(int what, String name, Object data) {
        HybridCallbackHandler handler;
        synchronized (lock) {
            handler = callbacks.get(name);
        }
        if (handler != null) {
            handler.onEvent(what, data);
        }
    }
}
