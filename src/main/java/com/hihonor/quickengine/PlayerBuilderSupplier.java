/*
 * Guava supplier that creates a new ExoPlayer builder object on each get call, choosing builder
 * method e when variant is 0 and c for every other value.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
  public final int variant;
  public final Context context;

  public PlayerBuilderSupplier(Context context, int l) {
    this.variant = l;
    this.context = context;
  }

  @Override
  public Object get() {
    switch (this.variant) {
      case 0:
        return ExoPlayer.Builder.e(this.context);
      default:
        return ExoPlayer.Builder.c(this.context);
    }
  }
}
