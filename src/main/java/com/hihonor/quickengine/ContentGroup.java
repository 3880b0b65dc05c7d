/*
 * Groups the drawable contents of one Lottie shape group and renders them as a unit, applying an
 * optional group transform to drawing, bounds and path building. The constructor builds the
 * children, wires the transform's animations to the layer, and lets merging children rewrite the
 * list. Drawing, bounds and path requests then walk the children from last to first. Each of these
 * calls resets the shared matrix field before using it. Transform changes reach onValueChanged,
 * which invalidates the owning drawable so the next frame redraws.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements ShapeRenderer, PathProvider, BaseKeyframeAnimation.AnimationListener, ResultCallback2 {
    public final LayerPaint fillPaint = new LayerPaint();
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final RectF tempBounds = new RectF();
    public final String name;
    public final LottieDrawable drawable;
    /**
     * Present only when the group's items include a TransformModel; when it is null the group
     * draws with the incoming matrix and full alpha.
     */
    @Nullable
    public LottieTransform transform;
    public final boolean hidden;
    public final List<ShapeContent> contents;

    /**
     * Built lazily by getPathContents and never rebuilt, so it reflects contents as they stood on
     * the first call.
     */
    @Nullable
    public ArrayList<PathProvider> cachedPathContents;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroupModel shapeGroup) {
        // Child contents and the transform both come from the same item list; items whose
        // toContent returns null are dropped, and only the first TransformModel is used.
        this(lottieDrawable, layer, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable, layer, shapeGroup.items), findTransform(shapeGroup.items));
    }

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, String name, boolean hidden, ArrayList<ShapeContent> arrayList, @Nullable TransformModel animatableTransform) {
        this.name = name;
        this.drawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = arrayList;
        // Registering this group as a listener is what makes transform animations invalidate the
        // drawable through onValueChanged.
        if (animatableTransform != null) {
            this.transform = new LottieTransform(animatableTransform);
            this.transform.addAnimationsToLayer(layer);
            this.transform.addListeners(this);
        }
        // Merging contents are collected back to front, then the second loop reverses that again,
        // so they are processed in their original list order. Each one gets an iterator positioned
        // at the end of the whole list.
        ArrayList<MergingContent> mergingContents = new ArrayList<>();
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ShapeContent content = arrayList.get(size);
            if (content instanceof MergingContent) {
                mergingContents.add((MergingContent) content);
            }
        }
        for (int size2 = mergingContents.size() - 1; size2 >= 0; size2--) {
            mergingContents.get(size2).process(arrayList.listIterator(arrayList.size()));
        }
    }

    private static ArrayList<ShapeContent> createContents(LottieDrawable lottieDrawable, BaseLayer layer, List<ShapeContentModel> list) {
        ArrayList<ShapeContent> arrayList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            ShapeContent content = list.get(i).toContent(lottieDrawable, layer);
            if (content != null) {
                arrayList.add(content);
            }
        }
        return arrayList;
    }

    @Nullable
    private static TransformModel findTransform(List<ShapeContentModel> list) {
        for (int i = 0; i < list.size(); i++) {
            ShapeContentModel content = list.get(i);
            if (content instanceof TransformModel) {
                return (TransformModel) content;
            }
        }
        return null;
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ShapeContent> contentsBefore, List<ShapeContent> contentsAfter) {
        // Gives each child the contents that precede it. With contentsBefore [X] and contents [A,
        // B, C]: C gets before [X] and after [A, B]; B gets [X, C] and [A]; A gets [X, C, B] and
        // [].
        ArrayList<ShapeContent> arrayList = new ArrayList<>(contentsBefore.size() + this.contents.size());
        arrayList.addAll(contentsBefore);
        int size = this.contents.size() - 1;
        while (size >= 0) {
            ShapeContent content = this.contents.get(size);
            content.setContents(arrayList, this.contents.subList(0, size));
            arrayList.add(content);
            size--;
        }
    }

    @Override
    public void addValueCallback(@Nullable ValueCallback valueCallback, Object property) {
        LottieTransform lottieTransform = this.transform;
        if (lottieTransform != null) {
            lottieTransform.applyValueCallback(valueCallback, property);
        }
    }

    @Override
    public void resolveKeyPath(KeyPathSpec keyPath, int depth, ArrayList list, KeyPathSpec currentPartialKeyPath) {
        String str = this.name;
        if (keyPath.matches(depth, str)) {
            // A group named "__container" still matches and can pass the search to its children,
            // but it adds no key to the path and never resolves to itself.
            if (!"__container".equals(str)) {
                KeyPathSpec childKeyPath = new KeyPathSpec(currentPartialKeyPath);
                childKeyPath.keys.add(str);
                if (keyPath.fullyResolvesTo(depth, str)) {
                    KeyPathSpec resolvedKeyPath = new KeyPathSpec(childKeyPath);
                    resolvedKeyPath.resolvedElement = this;
                    list.add(resolvedKeyPath);
                }
                currentPartialKeyPath = childKeyPath;
            }
            if (keyPath.propagatesToChildren(depth, str)) {
                // The depth handed to the children is the current depth plus the increment the key
                // path reports for this name.
                int newDepth = keyPath.depthIncrement(depth, str) + depth;
                for (int index = 0; index < this.contents.size(); index++) {
                    ShapeContent content = this.contents.get(index);
                    if (content instanceof ResultCallback2) {
                        ((ResultCallback2) content).resolveKeyPath(keyPath, newDepth, list, currentPartialKeyPath);
                    }
                }
            }
        }
    }

    @Override
    public void applyMatrixToBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        // The group transform is pre-concatenated, so it acts in the parent's coordinate space
        // before the parent matrix is applied.
        this.matrix.set(matrix);
        LottieTransform lottieTransform = this.transform;
        if (lottieTransform != null) {
            this.matrix.preConcat(lottieTransform.getMatrix());
        }
        this.tempBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            ShapeContent content = this.contents.get(size);
            if (content instanceof ShapeRenderer) {
                ((ShapeRenderer) content).applyMatrixToBounds(this.tempBounds, this.matrix, applyParents);
                rectF.union(this.tempBounds);
            }
        }
    }

    public List<PathProvider> getPathContents() {
        if (this.cachedPathContents == null) {
            this.cachedPathContents = new ArrayList<>();
            for (int i = 0; i < this.contents.size(); i++) {
                ShapeContent content = this.contents.get(i);
                if (content instanceof PathProvider) {
                    this.cachedPathContents.add((PathProvider) content);
                }
            }
        }
        return this.cachedPathContents;
    }

    /**
     * Stops counting as soon as a second ShapeRenderer is found; only renderers count, so
     * path-only children do not force an offscreen layer.
     */
    private boolean containsMultipleDrawingContent() {
        int drawingCount = 0;
        for (int index = 0; index < this.contents.size(); index++) {
            if ((this.contents.get(index) instanceof ShapeRenderer) && (drawingCount = drawingCount + 1) >= 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void drawWithMatrix(Canvas canvas, Matrix matrix, int alpha) {
        // A hidden group draws nothing and leaves the matrix untouched.
        if (this.hidden) {
            return;
        }
        this.matrix.set(matrix);
        LottieTransform lottieTransform = this.transform;
        if (lottieTransform != null) {
            this.matrix.preConcat(lottieTransform.getMatrix());
            BaseKeyframeAnimation<Integer, Integer> baseKeyframeAnimation = lottieTransform.opacity;
            // Opacity is a 0 to 100 percentage that scales the incoming alpha; for example,
            // opacity 50 with alpha 255 gives 0.5 * 255 = 127.5, truncated to 127. With no opacity
            // animation the alpha is kept as is.
            alpha = (int) ((baseKeyframeAnimation == null ? 100 : baseKeyframeAnimation.getValue().intValue()) / 100.0f * alpha / 255.0f * 255.0f);
        }
        // draw into an offscreen layer so the group alpha applies to overlapping children once
        boolean isolateLayer = this.drawable.s && containsMultipleDrawingContent() && alpha != 255;
        // The layer is used only when the drawable's s flag is set, there are at least two
        // renderers and the alpha is below full. The layer bounds come from the children's
        // transformed bounds, and the layer paint carries the alpha.
        if (isolateLayer) {
            this.bounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            applyMatrixToBounds(this.bounds, this.matrix, true);
            this.fillPaint.setAlpha(alpha);
            LayerUtils.companion.getClass();
            canvas.saveLayer(this.bounds, this.fillPaint);
            RenderTrace.onLayerSaved();
        }
        // Inside the isolated layer the children draw fully opaque, because the alpha is applied
        // once when the layer is restored.
        if (isolateLayer) {
            alpha = 255;
        }
        // Children are drawn from last to first, so earlier list entries end up on top.
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            ShapeContent content = this.contents.get(size);
            if (content instanceof ShapeRenderer) {
                ((ShapeRenderer) content).drawWithMatrix(canvas, this.matrix, alpha);
            }
        }
        // This matches the saveLayer above; skipping it would leave the canvas save stack
        // unbalanced.
        if (isolateLayer) {
            canvas.restore();
        }
    }

    @Override
    public Path getPath() {
        // The path uses only the group's own transform, not any parent matrix, and it is rebuilt
        // from scratch on every call.
        this.matrix.reset();
        LottieTransform lottieTransform = this.transform;
        if (lottieTransform != null) {
            this.matrix.set(lottieTransform.getMatrix());
        }
        this.path.reset();
        if (this.hidden) {
            return this.path;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            ShapeContent content = this.contents.get(size);
            if (content instanceof PathProvider) {
                this.path.addPath(((PathProvider) content).getPath(), this.matrix);
            }
        }
        return this.path;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
