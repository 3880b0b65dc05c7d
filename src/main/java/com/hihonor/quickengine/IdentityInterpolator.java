/*
 * FloatInterpolator that returns its input unchanged, so progress maps linearly.
 */
package com.hihonor.quickengine;

public final class IdentityInterpolator
    implements FloatInterpolator
{

    @Override
    public final float interpolate(float f)
    {
        return f;
    }

    public IdentityInterpolator()
    {
    }
}
