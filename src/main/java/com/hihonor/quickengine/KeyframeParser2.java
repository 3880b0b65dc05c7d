/*
 * Parses one animation keyframe from JSON. With parseStartAndEnd off, a single value is parsed and
 * wrapped. Otherwise a loop reads the start frame, start and end values, two cubic-bezier control
 * points, a hold flag and two path points, each chosen by its index in JSON_NAMES, and then picks
 * an interpolator. Bezier interpolators are shared through a static cache keyed by a hash of the
 * clamped control points. The cache holds weak references, so entries can vanish once unused and
 * are rebuilt on the next miss, and all cache access takes the class monitor.
 */
package com.hihonor.quickengine;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class KeyframeParser2 {
    /**
     * Shared interpolator for hold keyframes and for keyframes missing either control point.
     */
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final JsonReader.Options JSON_NAMES = JsonReader.Options.of("", "", "", "", "", "", "", "");
    /**
     * Created lazily under the class lock the first time a keyframe with both control points is
     * parsed.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

    public static <T> Keyframe<T> parseValue(JsonReader reader, Composition composition, float scale,
                                            ValueParser<T> valueParser, boolean parseStartAndEnd) throws IOException {
        if (parseStartAndEnd) {
            PointF startPoint = null;
            PointF endPoint = null;
            reader.l();
            T startValue = null;
            T endValue = null;
            PointF controlPoint1 = null;
            PointF controlPoint2 = null;
            float startFrame = 0.0f;
            boolean hold = false;
            Interpolator interpolator = null;

            // Each recognised index stores its field and moves on to the next entry; an
            // unrecognised index calls N on the reader and loops again.
            find:
            while (true) {
                int holdValue;
                if (reader.E()) {
                    switch (reader.L(JSON_NAMES)) {
                        case 0:
                            startFrame = (float) reader.G();
                            continue;
                        case 1:
                            startValue = valueParser.parse(reader, scale);
                            continue;
                        case 2:
                            endValue = valueParser.parse(reader, scale);
                            continue;
                        case 3:
                            controlPoint1 = JsonUtils.jsonToPoint(reader, scale);
                            continue;
                        case 4:
                            controlPoint2 = JsonUtils.jsonToPoint(reader, scale);
                            continue;
                        case 5:
                            holdValue = reader.H();
                            // The keyframe holds only when the value is exactly 1.
                            hold = holdValue == 1;
                            continue;
                        case 6:
                            startPoint = JsonUtils.jsonToPoint(reader, scale);
                            continue;
                        case 7:
                            endPoint = JsonUtils.jsonToPoint(reader, scale);
                            continue;
                        default:
                            reader.N();
                            continue find;
                    }
                } else {
                    reader.D();
                    // A hold keyframe keeps its start value as its end value and uses the linear
                    // interpolator, ignoring any control points.
                    if (hold) {
                        interpolator = LINEAR;
                        endValue = startValue;
                    } else if (controlPoint1 != null && controlPoint2 != null) {
                        // x is clamped to plus or minus scale and y to plus or minus 100 before
                        // hashing, so the cache key and the curve both come from the same bounded
                        // values.
                        controlPoint1.x = GeometryUtils.clamp(controlPoint1.x, -scale, scale);
                        controlPoint1.y = GeometryUtils.clamp(controlPoint1.y, -100.0f, 100.0f);
                        controlPoint2.x = GeometryUtils.clamp(controlPoint2.x, -scale, scale);
                        controlPoint2.y = GeometryUtils.clamp(controlPoint2.y, -100.0f, 100.0f);
                        float cp1x = controlPoint1.x;
                        float cp1y = controlPoint1.y;
                        float cp2x = controlPoint2.x;
                        float cp2y = controlPoint2.y;

                        // Cache key built from the clamped control points
                        int hash = 17;
                        // 527 is 17 times 31, so a non-zero cp1x acts as the seed 17 multiplied by
                        // 31, and zero components are skipped. For clamped points (0.5, 0) and
                        // (0.5, 1), 527 × 0.5 truncates to 263, cp1y is skipped, 263 × 31 × 0.5
                        // truncates to 4076, and 4076 × 31 × 1 gives 126356.
                        if (cp1x != 0.0f) {
                            hash = (int) (527.0f * cp1x);
                        }
                        if (cp1y != 0.0f) {
                            hash = (int) ((float) (31 * hash) * cp1y);
                        }
                        if (cp2x != 0.0f) {
                            hash = (int) ((float) (hash * 31) * cp2x);
                        }
                        if (cp2y != 0.0f) {
                            hash = (int) ((float) (hash * 31) * cp2y);
                        }

                        Reference cachedRef;
                        synchronized (KeyframeParser2.class) {
                            if (interpolatorCache == null) {
                                interpolatorCache = new SparseArrayCompat<>();
                            }
                            cachedRef = interpolatorCache.get(hash);
                        }

                        // A cached reference may have been cleared by the garbage collector, so
                        // both a missing entry and a null referent count as a miss.
                        if (cachedRef != null) {
                            interpolator = (Interpolator) cachedRef.get();
                        }

                        if (cachedRef == null || interpolator == null) {
                            // The clamped points are divided by scale only on a miss, just before
                            // the curve is built; with scale 100 a point (50, 100) becomes (0.5,
                            // 1).
                            controlPoint1.x /= scale;
                            controlPoint1.y /= scale;
                            controlPoint2.x /= scale;
                            controlPoint2.y /= scale;

                            try {
                                interpolator = PathInterpolatorCompat.create(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
                            } catch (IllegalArgumentException e) {
                                // When the curve would loop back, it is retried with the first x
                                // capped at 1 and the second x raised to at least 0; any other
                                // rejection falls back to a new linear interpolator.
                                if (e.getMessage().equals("The Path cannot loop back on itself.")) {
                                    interpolator = PathInterpolatorCompat.create(Math.min(controlPoint1.x, 1.0f), controlPoint1.y, Math.max(controlPoint2.x, 0.0f), controlPoint2.y);
                                } else {
                                    interpolator = new LinearInterpolator();
                                }
                            }

                            // The new interpolator is cached as a weak reference; if put throws
                            // ArrayIndexOutOfBoundsException, the exception is swallowed and this
                            // keyframe keeps its interpolator uncached.
                            try {
                                WeakReference<Interpolator> newRef = new WeakReference<>(interpolator);
                                synchronized (KeyframeParser2.class) {
                                    interpolatorCache.put(hash, newRef);
                                }
                            } catch (ArrayIndexOutOfBoundsException ignored) {
                            }
                        }
                    } else {
                        // Without both control points the keyframe is linear.
                        interpolator = LINEAR;
                    }

                    // The argument after startFrame is passed as null, and the two path points are
                    // set after construction.
                    Keyframe keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
                    keyframe.startPoint = startPoint;
                    keyframe.endPoint = endPoint;
                    return keyframe;
                }
            }
        } else {
            // This branch reads only the value, with the given scale; no frame, end value or
            // control point is read.
            T value = valueParser.parse(reader, scale);
            return new Keyframe<>(value);
        }
    }
}
