/*
 * Guava Supplier that builds its result from one stored source object, choosing among three static
 * ExoPlayer.Builder calls by kind.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class PlayerFactorySupplier implements Supplier {
    public final int kind;
    public final Object source;
    public PlayerFactorySupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.source;
        // Kinds 0 and 1 cast source to BandwidthMeter; any other kind casts it to Context, so a
        // mismatched pair throws ClassCastException.
        switch (i) {
            case 0:
                return ExoPlayer.Builder.q((BandwidthMeter) obj);
            case 1:
                return ExoPlayer.Builder.s((BandwidthMeter) obj);
            default:
                return ExoPlayer.Builder.n((Context) obj);
        }
    }
}
