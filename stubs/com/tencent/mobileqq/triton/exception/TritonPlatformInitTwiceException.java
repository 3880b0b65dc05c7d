// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.exception;

import com.tencent.mobileqq.triton.TritonPlatform;

public class TritonPlatformInitTwiceException extends TritonInitException {
    private final TritonPlatform previouslyBuiltPlatform;

    public TritonPlatformInitTwiceException(TritonPlatform previouslyBuiltPlatform) {
        super("TritonPlatform built twice");
        this.previouslyBuiltPlatform = previouslyBuiltPlatform;
    }

    public TritonPlatform getPreviouslyBuiltPlatform() {
        return previouslyBuiltPlatform;
    }
}
