/*
 * Turns action lifecycle events into result callbacks on a DialogBuilder: start and progress are
 * ignored, success reports code 0 and failure reports the RET_CODE_OTHER code, both with an empty
 * message.
 */
package com.hihonor.quickengine;

/**
 * 将操作结果转发给结果监听
 */
public final class ResultCallbackAdapter implements ActionListener {
    public final ResultListener listener;

    public ResultCallbackAdapter(final DialogBuilder dialogBuilder) {
        this.listener = dialogBuilder;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(String cacheTag, float progress) {
    }

    @Override
    public final void onFailure() {
        // A null listener makes both outcomes do nothing.
        if (listener != null) {
            listener.onResult(qm_m.qm_a.qm_b.qm_b.qm_a.RET_CODE_OTHER.qm_a.a, "");
        }
    }

    @Override
    public final void onSuccess() {
        if (listener != null) {
            listener.onResult(0, "");
        }
    }
}
