/*
 * Keeps one shared map from shadow parameters to weakly held bitmaps, so a Bitmap stored for one
 * set of parameters can be looked up again with an equal ShadowKey. ShadowKey compares and hashes
 * by the values of all its fields, not by identity, so a freshly built key matches a stored one
 * with the same values.
 */
package com.hihonor.uikit.hweffect.engine;

import android.graphics.Bitmap;
import android.util.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class HnShadowUtils {
    /**
     * Values are weak references, so a key can still be present after its Bitmap has been
     * collected; get() on the reference then returns null.
     */
    public static final ArrayMap<ShadowKey, WeakReference<Bitmap>> shadowCache = new ArrayMap<>();
    public static final int CACHE_SIZE = 300;

    private HnShadowUtils() {
    }

    /**
     * Side or corner where a shadow is placed.
     */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    /**
     * Composite the cached Bitmap identifier.
     *
     */
    public static final class ShadowKey {
        public final float elevation;
        public final float blurRadius;
        public final float spread;
        public final float intensity;
        public final boolean clipped;
        public final Position position;
        public final int color;

        public ShadowKey(float elevation, float blurRadius, float intensity, boolean clipped,
            Position position, int color) {
            this.elevation = elevation;
            this.blurRadius = blurRadius;
            // This constructor always sets spread to 0, yet equals and hashCode still include it.
            this.spread = 0;
            this.intensity = intensity;
            this.clipped = clipped;
            this.position = position;
            this.color = color;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShadowKey)) {
                return false;
            }

            ShadowKey other = (ShadowKey) o;
            // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, which matches
            // the boxed Float hash used below.
            return (Float.compare(other.elevation, elevation) == 0
                    && Float.compare(other.blurRadius, blurRadius) == 0
                    && Float.compare(other.spread, spread) == 0
                    && Float.compare(other.intensity, intensity) == 0
                    && this.clipped == other.clipped
                    && this.position == other.position)
                    && this.color == other.color;
        }

        @Override
        public int hashCode() {
            // Each field's boxed hash is mixed in with the 17/31 pattern, so keys that are equal
            // by equals always hash alike.
            int result = 17;
            result = 31 * result + Objects.hashCode(elevation);
            result = 31 * result + Objects.hashCode(blurRadius);
            result = 31 * result + Objects.hashCode(spread);
            result = 31 * result + Objects.hashCode(intensity);
            result = 31 * result + Objects.hashCode(clipped);
            result = 31 * result + Objects.hashCode(position);
            result = 31 * result + Objects.hashCode(color);
            return result;
        }
    }
}
