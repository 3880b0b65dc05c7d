/*
 * Base runtime whose constructor fills the inherited mManagerMap with manager instances keyed by
 * class. The same MiniAppFileManagerImpl is registered under both its concrete class and
 * IMiniAppFileManager, so a lookup by either key returns one shared object.
 * ActivityResultManagerFaker answers for IActivityResultManager. Subclasses get these entries
 * before their own constructor body runs.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.tencent.qqmini.sdk.core.manager.ActivityResultManagerFaker;
import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.shell.IActivityResultManager;
import com.tencent.qqmini.sdk.launcher.shell.IMiniAppFileManager;

public abstract class MiniAppRuntime extends BaseRuntime {
    public final Context context;

    public static final class StubManager {
    }

    public MiniAppRuntime(Context context) {
        this.context = context;
        MiniAppFileManagerImpl fileManager = new MiniAppFileManagerImpl();
        this.mManagerMap.put(MiniAppFileManagerImpl.class, fileManager);
        this.mManagerMap.put(IMiniAppFileManager.class, fileManager);
        StubManager stubManager = new StubManager();
        this.mManagerMap.put(StubManager.class, stubManager);
        MiniAppRuntimeManager runtimeManager = new MiniAppRuntimeManager();
        this.mManagerMap.put(MiniAppRuntimeManager.class, runtimeManager);
        MsgObservable msgObservable = new MsgObservable();
        this.mManagerMap.put(MsgObservable.class, msgObservable);
        ActivityResultManagerFaker activityResultManagerFaker = new ActivityResultManagerFaker();
        this.mManagerMap.put(IActivityResultManager.class, activityResultManagerFaker);
    }
}
