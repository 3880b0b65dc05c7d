/*
 * Builds and caches the outline of an animated Lottie ellipse from its size and position
 * animations. The constructor registers both animations with the layer and listens to them. Any
 * change clears the cached flag and invalidates the drawable, so the next getPath call rebuilds
 * the outline. setContents collects sibling trim paths that act simultaneously, and getPath
 * applies them after drawing. Value callbacks can override the size or position animation by
 * property key.
 */
package com.hihonor.quickengine;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class EllipseShapeContent implements PathProvider, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
    /**
     * False until getPath builds the path. onValueChanged clears it, so the next call rebuilds the
     * path.
     */
    public boolean isPathValid;
    public final Path path = new Path();
    /**
     * Trim paths gathered by setContents and applied to the finished outline.
     */
    public final CompoundTrimPathContent trimPaths = new CompoundTrimPathContent();
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final PointKeyframeAnimation sizeAnimation;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final CircleShape circleShape;

    public EllipseShapeContent(LottieDrawable lottieDrawable, BaseLayer layer, CircleShape circleShape) {
        this.name = circleShape.name;
        this.lottieDrawable = lottieDrawable;
        BaseKeyframeAnimation<PointF, PointF> sizeKeyframeAnimation = circleShape.size.createAnimation();
        // The cast requires the shape's size animation to be a PointKeyframeAnimation. Any other
        // type fails here with a ClassCastException.
        this.sizeAnimation = (PointKeyframeAnimation) sizeKeyframeAnimation;
        this.positionAnimation = circleShape.position.createAnimation();
        this.circleShape = circleShape;
        // Registering both animations with the layer and adding this object as their listener is
        // what makes onValueChanged fire when size or position moves.
        layer.addAnimation(sizeKeyframeAnimation);
        layer.addAnimation(this.positionAnimation);
        sizeKeyframeAnimation.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> list, List<Content> list2) {
        // The list is cast to ArrayList, so callers must pass one. Only trim paths of type
        // SIMULTANEOUSLY are kept. This object listens to each kept one, so trim changes also
        // invalidate the path.
        for (int i = 0; i < ((ArrayList) list).size(); i++) {
            Content content = list.get(i);
            if ((content instanceof TrimPathContent2) && ((TrimPathContent2) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent2 trimPathContent2 = (TrimPathContent2) content;
                this.trimPaths.contents.add(trimPathContent2);
                trimPathContent2.addListener(this);
            }
        }
    }

    @Override
    public final void addValueCallback(@Nullable LottieValueCallback lottieValueCallback, Object obj) {
        // Keys are compared by identity. Keys other than ELLIPSE_SIZE and POSITION are ignored.
        if (obj == LottieProperty.ELLIPSE_SIZE) {
            this.sizeAnimation.setValueCallback(lottieValueCallback);
        } else if (obj == LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback(lottieValueCallback);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final Path getPath() {
        // Returns the same Path instance every time, so callers see it change in place on a
        // rebuild.
        if (this.isPathValid) {
            return this.path;
        }
        this.path.reset();
        CircleShape shape = this.circleShape;
        // A hidden shape yields an empty path, which is still cached as valid.
        if (shape.hidden) {
            this.isPathValid = true;
            return this.path;
        }
        PointF size = (PointF) this.sizeAnimation.getValue();
        // Example: a size of 100x60 gives halves of 50 and 30 and control offsets of 27.614 and
        // 16.568. In the non-reversed branch, the first curve then runs from (0,-30) to (50,0),
        // with handles at (27.614,-30) and (50,-16.568).
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        float origin = 0.0f;
        // 0.55228 approximates a quarter ellipse with one cubic Bezier curve
        float controlWidth = halfWidth * 0.55228f;
        float controlHeight = halfHeight * 0.55228f;
        this.path.reset();
        // The ellipse is drawn around the origin as four cubic arcs that start at the top point.
        // The reversed branch runs top, left, bottom, right, and the other runs top, right,
        // bottom, left, which gives opposite winding directions.
        if (shape.reversed) {
            float top = -halfHeight;
            this.path.moveTo(0.0f, top);
            Path path = this.path;
            float leftControl = 0.0f - controlWidth;
            float left = -halfWidth;
            float topControl = 0.0f - controlHeight;
            path.cubicTo(leftControl, top, left, topControl, left, 0.0f);
            Path path2 = this.path;
            float bottomControl = 0.0f + controlHeight;
            float rightControl = controlWidth + 0.0f;
            path2.cubicTo(left, bottomControl, leftControl, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(controlWidth + 0.0f, halfHeight, halfWidth, bottomControl, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, topControl, rightControl, top, 0.0f, top);
        } else {
            float top = -halfHeight;
            this.path.moveTo(0.0f, top);
            Path path3 = this.path;
            float rightControl = controlWidth + 0.0f;
            float topControl = 0.0f - controlHeight;
            path3.cubicTo(rightControl, top, halfWidth, topControl, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, controlHeight + 0.0f, rightControl, halfHeight, 0.0f, halfHeight);
            Path path4 = this.path;
            float leftControl = 0.0f - controlWidth;
            float left = -halfWidth;
            path4.cubicTo(leftControl, halfHeight, left, controlHeight + 0.0f, left, 0.0f);
            this.path.cubicTo(left, topControl, leftControl, top, origin, top);
        }
        // The shape is moved to the animated position only after it is built around the origin.
        PointF position = (PointF) this.positionAnimation.getValue();
        this.path.offset(position.x, position.y);
        this.path.close();
        // Trimming happens last, on the positioned and closed path. The result stays cached until
        // the next change.
        this.trimPaths.apply(this.path);
        this.isPathValid = true;
        return this.path;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
