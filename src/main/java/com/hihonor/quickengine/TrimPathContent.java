/*
 * Lottie path content that builds a shape's path from its keyframe animation and applies
 * simultaneous trim paths to it. The constructor registers the shape animation with the layer and
 * listens to it, and setContents also listens to each collected trim path. Any change clears
 * pathDirty and invalidates the drawable; the next getPath rebuilds the path and caches it until
 * the next change.
 */
package com.hihonor.quickengine;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public final class TrimPathContent implements PathProvider, BaseKeyframeAnimation.AnimationListener {

    public final LottieDrawable lottieDrawable;

    public final PathShapeInterpolator shapeAnimation;

    public final boolean hidden;
    public final Path path = new Path();
    public final CompoundTrimPath trimPaths = new CompoundTrimPath();
    /**
     * True once path holds a built result, so getPath returns it without rebuilding;
     * onValueChanged sets it back to false.
     */
    public boolean pathDirty;

    public TrimPathContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapePathModel shapePathModel) {
        shapePathModel.getClass();
        this.hidden = shapePathModel.hidden;
        this.lottieDrawable = lottieDrawable;
        BaseKeyframeAnimation<ShapeData, Path> animation = shapePathModel.shape.createAnimation();
        this.shapeAnimation = (PathShapeInterpolator) animation;
        baseLayer.addAnimation(animation);
        animation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        this.pathDirty = false;
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<Content> list, List<Content> list2) {
        for (int i = 0; i < list.size(); i++) {
            Content content = list.get(i);
            // Only trim contents of type SIMULTANEOUSLY in the first list are collected; other
            // contents and the second list are ignored.
            if ((content instanceof TrimPathContent2) && ((TrimPathContent2) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                CompoundTrimPath compoundTrimPath = this.trimPaths;
                compoundTrimPath.contents.add((TrimPathContent2) content);
                ((TrimPathContent2) content).addListener(this);
            }
        }
    }

    @Override
    public final Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        Path path = this.path;
        path.reset();
        // A hidden shape yields an empty path, still marked as built so it is not reset again
        // until a change.
        if (this.hidden) {
            this.pathDirty = true;
            return path;
        }
        // Copies the animated shape rather than referencing it, then sets even-odd fill and lets
        // the trim paths cut it in place.
        path.set((Path) this.shapeAnimation.getValue());
        path.setFillType(Path.FillType.EVEN_ODD);
        this.trimPaths.apply(path);
        this.pathDirty = true;
        return path;
    }
}
