// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.filesystem;

import com.tencent.mobileqq.triton.script.ScriptFile;

public abstract class ScriptPackage {
    public abstract ScriptFile getScript(String name);
}
