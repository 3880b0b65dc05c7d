// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.lifecycle;

import com.tencent.mobileqq.triton.TritonEngine;

public interface LifeCycle {
    default void onCreate(TritonEngine engine) {
    }

    default void onGameLaunched(TritonEngine engine) {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onFirstFrame() {
    }

    default void onDestroy() {
    }
}
