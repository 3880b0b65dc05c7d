package org.brivirel.common.utils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands one result map to every listener that is added.
 */
public class ResultDispatcher {
    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    /**
     * A null dispatcher or a result that is no map tells no one.
     */
    @SuppressWarnings("unchecked")
    public static void dispatch(ResultDispatcher dispatcher, Object result) {
        if (dispatcher == null || !(result instanceof HashMap)) {
            return;
        }
        for (ResultListener listener : dispatcher.listeners) {
            listener.onResult((HashMap<String, Object>) result);
        }
    }

    public interface ResultListener {
        void onResult(HashMap<String, Object> parameter);
    }
}
