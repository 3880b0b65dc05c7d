// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.script;

import com.tencent.mobileqq.triton.lifecycle.LifeCycle;

public interface ScriptPlugin extends LifeCycle {
    String onCall(String eventName, Argument argument);
}
