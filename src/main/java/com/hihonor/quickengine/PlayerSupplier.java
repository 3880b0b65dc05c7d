/*
 * Guava Supplier whose get dispatches on kind. Kind 0 passes value, cast to Context, to
 * ExoPlayer.Builder.o; any other kind passes it, cast to SimpleBasePlayer.State, to
 * SimpleBasePlayer.P. A value of the wrong type throws ClassCastException only when get runs.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PlayerSupplier implements com.google.common.base.Supplier {
    public final int kind;
    public final Object value;

    public PlayerSupplier(Object backingFunction, int kind) {
        this.kind = kind;
        this.value = backingFunction;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.o((Context) value);
            default:
                return SimpleBasePlayer.P((SimpleBasePlayer.State) value);
        }
    }
}
