/*
 * Turns a Lottie layer's animated transform into an android Matrix. The constructor builds one
 * keyframe animation per property the AnimatableTransform supplies: anchor, position, scale,
 * rotation, skew, skew angle, opacity, and start and end opacity. addAnimationsToLayer and
 * addListeners hand these to a layer and a listener, and applyValueCallback redirects existing
 * ones or creates some missing ones. getMatrix combines the current values into the full
 * transform, while getMatrixAtProgress builds a partial one scaled by a progress factor.
 */
package com.hihonor.quickengine;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;
import com.airbnb.lottie.value.ScaleXY;

public final class LottieTransform {
    /**
     * Shared output of both matrix methods; each call resets and rebuilds this one instance, so a
     * matrix returned earlier changes on the next call.
     */
    public final Matrix matrix = new Matrix();
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    public BaseKeyframeAnimation<?, PointF> position;
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    public BaseKeyframeAnimation<Float, Float> rotation;
    @Nullable
    public KeyframeFloatAnimator skew;
    /**
     * The three skew matrices and the nine-float scratch array exist only if a skew animation
     * exists at construction; otherwise they are null, and getMatrix touches them only inside its
     * skew branch.
     */
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    public final float[] skewValues;
    @Nullable
    public KeyframeFloatAnimator skewAngle;
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    public BaseKeyframeAnimation<?, Float> endOpacity;

    /**
     * Each animation is created through the source value's a() only when that value is present;
     * absent properties stay null, and the listener and matrix code skip them.
     */
    public LottieTransform(AnimatableTransform transform) {
        KeyframeFloatAnimator keyframeFloatAnimator;
        AnimatablePathValue anchorValue = transform.a;
        this.anchorPoint = anchorValue == null ? null : anchorValue.a();
        AnimatableValue<PointF, PointF> positionValue = transform.b;
        this.position = positionValue == null ? null : positionValue.a();
        AnimatableScaleValue scaleValue = transform.c;
        this.scale = scaleValue == null ? null : scaleValue.a();
        AnimatableFloatValue rotationValue = transform.d;
        this.rotation = rotationValue == null ? null : rotationValue.a();
        AnimatableFloatValue skewValue = transform.f;
        if (skewValue == null) {
            keyframeFloatAnimator = null;
        } else {
            // Skew and skew angle are cast to KeyframeFloatAnimator so that getMatrix can read
            // them with getFloatValue.
            keyframeFloatAnimator = (KeyframeFloatAnimator) skewValue.a();
        }
        this.skew = keyframeFloatAnimator;
        if (keyframeFloatAnimator != null) {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrix1 = null;
            this.skewMatrix2 = null;
            this.skewMatrix3 = null;
            this.skewValues = null;
        }
        AnimatableFloatValue skewAngleValue = transform.g;
        this.skewAngle = skewAngleValue == null ? null : (KeyframeFloatAnimator) skewAngleValue.a();
        AnimatableIntegerValue opacityValue = transform.e;
        // Without a source opacity the field keeps its default null.
        if (opacityValue != null) {
            this.opacity = opacityValue.a();
        }
        AnimatableFloatValue startOpacityValue = transform.h;
        if (startOpacityValue != null) {
            this.startOpacity = startOpacityValue.a();
        } else {
            this.startOpacity = null;
        }
        AnimatableFloatValue endOpacityValue = transform.i;
        if (endOpacityValue != null) {
            this.endOpacity = endOpacityValue.a();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Passes all nine animations, including any that are null, to the layer's f in a fixed order:
     * the opacities first, then anchor, position, scale, rotation, skew and skew angle.
     */
    public final void addAnimationsToLayer(com.airbnb.lottie.model.layer.a aVar) {
        aVar.f(this.opacity);
        aVar.f(this.startOpacity);
        aVar.f(this.endOpacity);
        aVar.f(this.anchorPoint);
        aVar.f(this.position);
        aVar.f(this.scale);
        aVar.f(this.rotation);
        aVar.f(this.skew);
        aVar.f(this.skewAngle);
    }

    /**
     * Hands the listener to each animation that is non-null, in the same order used by
     * addAnimationsToLayer.
     */
    public final void addListeners(BaseKeyframeAnimation.AnimationListener animationListener) {
        BaseKeyframeAnimation<Integer, Integer> baseKeyframeAnimation = this.opacity;
        if (baseKeyframeAnimation != null) {
            baseKeyframeAnimation.a(animationListener);
        }
        BaseKeyframeAnimation<?, Float> baseKeyframeAnimation2 = this.startOpacity;
        if (baseKeyframeAnimation2 != null) {
            baseKeyframeAnimation2.a(animationListener);
        }
        BaseKeyframeAnimation<?, Float> baseKeyframeAnimation3 = this.endOpacity;
        if (baseKeyframeAnimation3 != null) {
            baseKeyframeAnimation3.a(animationListener);
        }
        BaseKeyframeAnimation<PointF, PointF> baseKeyframeAnimation4 = this.anchorPoint;
        if (baseKeyframeAnimation4 != null) {
            baseKeyframeAnimation4.a(animationListener);
        }
        BaseKeyframeAnimation<?, PointF> baseKeyframeAnimation5 = this.position;
        if (baseKeyframeAnimation5 != null) {
            baseKeyframeAnimation5.a(animationListener);
        }
        BaseKeyframeAnimation<ScaleXY, ScaleXY> baseKeyframeAnimation6 = this.scale;
        if (baseKeyframeAnimation6 != null) {
            baseKeyframeAnimation6.a(animationListener);
        }
        BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation7 = this.rotation;
        if (baseKeyframeAnimation7 != null) {
            baseKeyframeAnimation7.a(animationListener);
        }
        BaseKeyframeAnimation keyframeAnimation = this.skew;
        if (keyframeAnimation != null) {
            keyframeAnimation.a(animationListener);
        }
        BaseKeyframeAnimation keyframeAnimation2 = this.skewAngle;
        if (keyframeAnimation2 != null) {
            keyframeAnimation2.a(animationListener);
        }
    }

    /**
     * Matches property by identity against LottieProperty constants and returns true when it
     * handled it. For anchor, position, scale, rotation and opacity, a missing animation is
     * replaced by a ValueCallbackKeyframeAnimation seeded with a new PointF, a new ScaleXY, 0
     * degrees or opacity 100. An existing one has j(listItemData) called on it instead.
     */
    public final boolean applyValueCallback(@Nullable ListItemData listItemData, Object property) {
        if (property == LottieProperty.e) {
            BaseKeyframeAnimation<PointF, PointF> baseKeyframeAnimation = this.anchorPoint;
            if (baseKeyframeAnimation == null) {
                this.anchorPoint = new ValueCallbackKeyframeAnimation(listItemData, new PointF());
            } else {
                baseKeyframeAnimation.j(listItemData);
            }
        } else if (property == LottieProperty.f) {
            BaseKeyframeAnimation<?, PointF> baseKeyframeAnimation2 = this.position;
            if (baseKeyframeAnimation2 == null) {
                this.position = new ValueCallbackKeyframeAnimation(listItemData, new PointF());
            } else {
                baseKeyframeAnimation2.j(listItemData);
            }
        } else if (property == LottieProperty.k) {
            BaseKeyframeAnimation<ScaleXY, ScaleXY> baseKeyframeAnimation3 = this.scale;
            if (baseKeyframeAnimation3 == null) {
                this.scale = new ValueCallbackKeyframeAnimation(listItemData, new ScaleXY());
            } else {
                baseKeyframeAnimation3.j(listItemData);
            }
        } else if (property == LottieProperty.l) {
            BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation4 = this.rotation;
            if (baseKeyframeAnimation4 == null) {
                this.rotation = new ValueCallbackKeyframeAnimation(listItemData, Float.valueOf(0.0f));
            } else {
                baseKeyframeAnimation4.j(listItemData);
            }
        } else if (property == LottieProperty.c) {
            BaseKeyframeAnimation<Integer, Integer> baseKeyframeAnimation5 = this.opacity;
            if (baseKeyframeAnimation5 == null) {
                this.opacity = new ValueCallbackKeyframeAnimation(listItemData, 100);
            } else {
                baseKeyframeAnimation5.j(listItemData);
            }
        } else if (property == LottieProperty.y && this.startOpacity != null) {
            BaseKeyframeAnimation<?, Float> baseKeyframeAnimation6 = this.startOpacity;
            if (baseKeyframeAnimation6 == null) {
                this.startOpacity = new ValueCallbackKeyframeAnimation(listItemData, 100);
            } else {
                baseKeyframeAnimation6.j(listItemData);
            }
        } else if (property == LottieProperty.z && this.endOpacity != null) {
            BaseKeyframeAnimation<?, Float> baseKeyframeAnimation7 = this.endOpacity;
            if (baseKeyframeAnimation7 == null) {
                this.endOpacity = new ValueCallbackKeyframeAnimation(listItemData, 100);
            } else {
                baseKeyframeAnimation7.j(listItemData);
            }
        } else if (property == LottieProperty.m && this.skew != null) {
            if (this.skew == null) {
                this.skew = new KeyframeFloatAnimator(Collections.singletonList(new Keyframe(Float.valueOf(0.0f))));
            }
            this.skew.j(listItemData);
        } else if (property != LottieProperty.n || this.skewAngle == null) {
            return false;
        } else {
            if (this.skewAngle == null) {
                this.skewAngle = new KeyframeFloatAnimator(Collections.singletonList(new Keyframe(Float.valueOf(0.0f))));
            }
            this.skewAngle.j(listItemData);
        }
        return true;
    }

    /**
     * Builds by pre-concatenation, so the steps act on a point in reverse order: the point is
     * shifted by minus the anchor, then scaled, skewed and rotated, and finally translated by
     * position. Steps with no effect (zero offset, zero angle, unit scale) are skipped.
     */
    public final Matrix getMatrix() {
        float f;
        float f2;
        float f3;
        Matrix matrix = this.matrix;
        matrix.reset();
        BaseKeyframeAnimation<?, PointF> baseKeyframeAnimation = this.position;
        if (baseKeyframeAnimation != null) {
            PointF point = baseKeyframeAnimation.f();
            float x = point.x;
            if (!(x == 0.0f && point.y == 0.0f)) {
                matrix.preTranslate(x, point.y);
            }
        }
        BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation2 = this.rotation;
        if (baseKeyframeAnimation2 != null) {
            // A callback-driven rotation is read through f(); any other rotation is cast to
            // KeyframeFloatAnimator and read with getFloatValue.
            if (baseKeyframeAnimation2 instanceof ValueCallbackKeyframeAnimation) {
                f = baseKeyframeAnimation2.f().floatValue();
            } else {
                f = ((KeyframeFloatAnimator) baseKeyframeAnimation2).getFloatValue();
            }
            if (f != 0.0f) {
                matrix.preRotate(f);
            }
        }
        // For skew angle a, cos(90 - a) and sin(90 - a) equal sin a and cos a; a missing skew
        // angle uses 0 and 1, the values for a = 0. These fill a rotation, a shear and the inverse
        // rotation, which together shear along an axis turned by a.
        if (this.skew != null) {
            KeyframeFloatAnimator keyframeFloatAnimator = this.skewAngle;
            if (keyframeFloatAnimator == null) {
                f2 = 0.0f;
            } else {
                f2 = (float) Math.cos(Math.toRadians(-keyframeFloatAnimator.getFloatValue() + 90.0f));
            }
            KeyframeFloatAnimator keyframeFloatAnimator2 = this.skewAngle;
            if (keyframeFloatAnimator2 == null) {
                f3 = 1.0f;
            } else {
                f3 = (float) Math.sin(Math.toRadians(-keyframeFloatAnimator2.getFloatValue() + 90.0f));
            }
            float tan = (float) Math.tan(Math.toRadians((double) this.skew.getFloatValue()));
            // Resets the shared scratch array to identity (indices 0, 4 and 8) before each
            // setValues, because the same array fills all three matrices.
            for (int i = 0; i < 9; i++) {
                float[] fArr = this.skewValues;
                fArr[i] = 0.0f;
                if (i % 4 == 0) {
                    fArr[i] = 1.0f;
                }
            }
            // setValues reads the values row by row, so indices 0, 1, 3 and 4 are the top-left 2x2
            // block; here it is [[c, s], [-s, c]] with c = f2 and s = f3.
            float[] fArr2 = this.skewValues;
            fArr2[0] = f2;
            fArr2[1] = f3;
            fArr2[3] = -f3;
            fArr2[4] = f2;
            Matrix matrix2 = this.skewMatrix1;
            matrix2.setValues(fArr2);
            for (int i2 = 0; i2 < 9; i2++) {
                float[] fArr3 = this.skewValues;
                fArr3[i2] = 0.0f;
                if (i2 % 4 == 0) {
                    fArr3[i2] = 1.0f;
                }
            }
            float[] fArr4 = this.skewValues;
            fArr4[0] = 1.0f;
            // Index 3 is the lower-left entry, giving y' = y + tan(skew) * x.
            fArr4[3] = tan;
            fArr4[4] = 1.0f;
            Matrix matrix3 = this.skewMatrix2;
            matrix3.setValues(fArr4);
            for (int i3 = 0; i3 < 9; i3++) {
                float[] fArr5 = this.skewValues;
                fArr5[i3] = 0.0f;
                if (i3 % 4 == 0) {
                    fArr5[i3] = 1.0f;
                }
            }
            float[] fArr6 = this.skewValues;
            fArr6[0] = f2;
            fArr6[1] = -f3;
            fArr6[3] = f3;
            fArr6[4] = f2;
            Matrix matrix4 = this.skewMatrix3;
            matrix4.setValues(fArr6);
            // preConcat multiplies in place: skewMatrix2 becomes shear times rotation, and
            // skewMatrix3 becomes the inverse rotation times that. Every call rewrites all three
            // matrices with setValues first, so the products never accumulate. Example: skew 45
            // with skew angle 0 gives c 0, s 1 and tan 1, and the product [[1, -1], [0, 1]], so x'
            // = x - y.
            matrix3.preConcat(matrix2);
            matrix4.preConcat(matrix3);
            matrix.preConcat(matrix4);
        }
        BaseKeyframeAnimation<ScaleXY, ScaleXY> baseKeyframeAnimation3 = this.scale;
        if (baseKeyframeAnimation3 != null) {
            ScaleXY scaleXY = baseKeyframeAnimation3.f();
            float scaleX = scaleXY.a;
            if (!(scaleX == 1.0f && scaleXY.b == 1.0f)) {
                matrix.preScale(scaleX, scaleXY.b);
            }
        }
        BaseKeyframeAnimation<PointF, PointF> baseKeyframeAnimation4 = this.anchorPoint;
        if (baseKeyframeAnimation4 != null) {
            PointF anchor = baseKeyframeAnimation4.f();
            float anchorX = anchor.x;
            if (!(anchorX == 0.0f && anchor.y == 0.0f)) {
                // Shifting by the negated anchor moves the anchor point to the origin for scale,
                // skew and rotation, so the anchor ends up at the position.
                matrix.preTranslate(-anchorX, -anchor.y);
            }
        }
        return matrix;
    }

    /**
     * Builds a partial transform for progress f: position is scaled linearly, each scale factor is
     * raised to the power f, and rotation is scaled linearly about the anchor point. Skew, opacity
     * and the anchor offset are not applied. At f 0 the result is identity. Example: f 0.5 with
     * position (100, 40), scale (4, 1) and rotation 90 gives translate (50, 20), scale (2, 1) and
     * rotate 45.
     */
    public final Matrix getMatrixAtProgress(float f) {
        PointF positionValue;
        BaseKeyframeAnimation<?, PointF> baseKeyframeAnimation = this.position;
        PointF pointF = null;
        if (baseKeyframeAnimation == null) {
            positionValue = null;
        } else {
            positionValue = baseKeyframeAnimation.f();
        }
        BaseKeyframeAnimation<ScaleXY, ScaleXY> baseKeyframeAnimation2 = this.scale;
        ScaleXY scaleXY;
        if (baseKeyframeAnimation2 == null) {
            scaleXY = null;
        } else {
            scaleXY = baseKeyframeAnimation2.f();
        }
        Matrix matrix2 = this.matrix;
        matrix2.reset();
        if (positionValue != null) {
            matrix2.preTranslate(positionValue.x * f, positionValue.y * f);
        }
        if (scaleXY != null) {
            double d = (double) f;
            matrix2.preScale((float) Math.pow((double) scaleXY.a, d), (float) Math.pow((double) scaleXY.b, d));
        }
        BaseKeyframeAnimation<Float, Float> baseKeyframeAnimation3 = this.rotation;
        if (baseKeyframeAnimation3 != null) {
            float floatValue = baseKeyframeAnimation3.f().floatValue();
            BaseKeyframeAnimation<PointF, PointF> baseKeyframeAnimation4 = this.anchorPoint;
            if (baseKeyframeAnimation4 != null) {
                pointF = baseKeyframeAnimation4.f();
            }
            // The rotation is pre-concatenated last, so a point is rotated about the pivot first,
            // then scaled, then translated; with no anchor animation the pivot is the origin.
            matrix2.preRotate(floatValue * f, pointF == null ? 0.0f : pointF.x, pointF != null ? pointF.y : 0.0f);
        }
        return matrix2;
    }
}
