/*
 * Carries a message code and payload and, when performed against a BaseRuntime, passes both to
 * notifyRuntimeMsgObserver and returns null.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.action.Action;

public final class RuntimeMessageAction implements Action
{

    public int what;

    public Object payload;

    /**
     * Static factory; the fields stay public and mutable after creation.
     */
    public static RuntimeMessageAction create(int what, Object payload)
    {
        RuntimeMessageAction action = new RuntimeMessageAction();
        action.what = what;
        action.payload = payload;
        return action;
    }

    @Override
    public final Object perform(BaseRuntime runtime)
    {
        runtime.notifyRuntimeMsgObserver(what, payload);
        return null;
    }
}
