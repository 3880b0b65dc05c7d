/*
 * Adapts a HosResponseCallback to a Kotlin coroutine: the continuation given at construction is
 * resumed with the response's integer code, so a suspending caller can await the IPC result.
 */
package com.hihonor.quickengine;

import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback;
import com.hihonor.hos_sdk_base.ipc.model.HosResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

public final class HosResponseResumer extends HosResponseCallback {
    public final Continuation<? super Integer> continuation;

    public HosResponseResumer(Continuation<? super Integer> continuation) {
        this.continuation = continuation;
    }

    @Override // com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback
    public final void onResponse(@Nullable HosResponse hosResponse) {
        // A null response still resumes the continuation, with the fixed code 259, so the waiting
        // coroutine is not left suspended.
        Integer code = hosResponse != null ? hosResponse.code : 259;
        // kotlin.Result is an inline class, so the boxed code is passed as the result
        this.continuation.resumeWith(code);
    }
}
