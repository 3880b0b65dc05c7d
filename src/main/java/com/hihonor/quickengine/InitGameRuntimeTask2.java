/*
 * Final subclass of InitGameRuntimeTask that only forwards the context and runtime loader to the
 * parent constructor, carrying the parent's name as its class tag.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.tencent.qqmini.sdk.annotation.ClassTag;
import com.tencent.qqmini.sdk.runtime.BaseRuntimeLoader;

@ClassTag(tag = "InitGameRuntimeTask")
public final class InitGameRuntimeTask2 extends InitGameRuntimeTask {
    public InitGameRuntimeTask2(Context context, BaseRuntimeLoader baseRuntimeLoader) {
        super(context, baseRuntimeLoader);
    }
}
