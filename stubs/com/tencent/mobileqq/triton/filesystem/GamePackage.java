// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.filesystem;

public interface GamePackage {
    enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    interface SubpackageListener {
        /** result is a kotlin.Result of the loaded ScriptPackage. */
        void onComplete(Object result);

        void onProgress(long total, long done);
    }
}
