// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.runtime;

import java.util.HashMap;
import java.util.Map;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/** Loads a runtime through its tasks and hands it the app to run. */
public class BaseRuntimeLoader {
    public interface qm_b {
        void onResult(int code, String message, BaseRuntimeLoader loader);
    }

    private final Map<Class<?>, Object> tasks = new HashMap<>();
    private Object runtime;
    private MiniAppInfo miniAppInfo;

    public Object getRuntime() {
        return runtime;
    }

    public void setRuntime(Object runtime) {
        this.runtime = runtime;
    }

    public MiniAppInfo getMiniAppInfo() {
        return miniAppInfo;
    }

    public void setMiniAppInfo(MiniAppInfo info) {
        this.miniAppInfo = info;
    }

    public <T> void addTask(Class<T> type, T task) {
        tasks.put(type, task);
    }

    @SuppressWarnings("unchecked")
    public <T> T getTask(Class<T> type) {
        return (T) tasks.get(type);
    }
}
