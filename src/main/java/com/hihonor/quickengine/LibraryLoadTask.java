package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.action.EngineChannel;
import com.tencent.qqmini.sdk.launcher.model.BaseLibInfo;

/**
 * The type Library load task.
 */
@NBSInstrumented
public final class LibraryLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final EngineLoader loader;

    public final BaseLibInfo libInfo;
    public final EngineChannel channel;

    /**
     * Instantiates a new Library load task.
     *
     * @param loader the loader
     * @param libInfo the lib info
     * @param channel the channel
     */
    public LibraryLoadTask(
            EngineLoader loader, BaseLibInfo libInfo, EngineChannel channel) {
        this.loader = loader;
        this.libInfo = libInfo;
        this.channel = channel;
    }

    @Override
    public void run() {
        // The instrumentation hooks wrap the load; an exception from loadLibrary propagates and
        // skips the post hook.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Runs on whichever thread executes this task, with the captured loader passed explicitly
        // to the static method.
        EngineLoader.loadLibrary(loader, libInfo, channel);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
