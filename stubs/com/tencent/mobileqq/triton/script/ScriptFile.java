// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.script;

import java.io.File;

/** A script of a game package. */
public abstract class ScriptFile {
    public final String name;

    protected ScriptFile(String name) {
        this.name = name;
    }

    /** A script in a file, with the file of its code cache. */
    public static final class Path extends ScriptFile {
        public final File file;
        public final File codeCache;

        public Path(String name, File file, File codeCache) {
            super(name);
            this.file = file;
            this.codeCache = codeCache;
        }
    }
}
