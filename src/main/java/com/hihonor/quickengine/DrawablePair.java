/*
 * Immutable holder of two DrawableSource values and two AnimatableDimension values, any of which
 * may be null. The constructor stores its arguments in order as primary, secondary, primaryOverlay
 * and secondaryOverlay.
 */
package com.hihonor.quickengine;

import androidx.annotation.Nullable;

public final class DrawablePair
{

    @Nullable
    public final DrawableSource primary;
    @Nullable
    public final DrawableSource secondary;
    @Nullable
    public final AnimatableDimension primaryOverlay;
    @Nullable
    public final AnimatableDimension secondaryOverlay;

    public DrawablePair(@Nullable DrawableSource drawablesource, @Nullable DrawableSource drawablesource1, @Nullable AnimatableDimension animatabledimension, @Nullable AnimatableDimension animatabledimension1)
    {
        primary = drawablesource;
        secondary = drawablesource1;
        primaryOverlay = animatabledimension;
        secondaryOverlay = animatabledimension1;
    }
}
