/*
 * A Guava Supplier that defers one of two static ExoPlayer.Builder calls until get is called. Type
 * 0 passes the stored value as a LoadControl to `u`, and any other type passes it as a
 * RenderersFactory to `a`. The cast happens inside get, so a value of the wrong type fails only
 * then.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class ExoPlayerBuilderSupplier implements Supplier {

    public final int type;
    public final Object value;

    public ExoPlayerBuilderSupplier(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object get() {
        int i = this.type;
        Object obj = this.value;
        switch (i) {
            case 0:
                return ExoPlayer.Builder.u((LoadControl) obj);
            default:
                return ExoPlayer.Builder.a((RenderersFactory) obj);
        }
    }
}
