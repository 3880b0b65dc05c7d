/*
 * A Glide view target that shows load results in an ImageView and keeps an animatable result
 * running in step with the target's lifecycle. Load start, failure and clear each reset the
 * resource to null, forget the animatable and show the drawable passed in. A clear also stops the
 * current animation first. A ready resource goes to the subclass through setResource and is
 * started if it is Animatable, and onStart and onStop resume or pause it.
 */
package com.hihonor.quickengine;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class ImageViewAnimatableTarget<Z> extends ViewTarget<ImageView, Z> {
    /**
     * Set only when the last ready resource was Animatable, and null otherwise.
     */
    @Nullable
    public Animatable animatable;

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable drawable) {
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
        // The base target handles the clear before this class stops the animation and resets the
        // view.
        super.onLoadCleared(drawable);
        // Stopped before the reference is dropped, so no animation is left running once nothing
        // refers to it.
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        this.animatable = null;
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    public ImageViewAnimatableTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The subclass receives the resource before the animation is started.
        setResource((Z) resource);
        if (resource instanceof Animatable) {
            Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        // A non-animatable result clears the reference, so onStart and onStop no longer drive an
        // earlier animation.
        this.animatable = null;
    }

    /**
     * Receives null on start, failure and clear, so implementations must accept null.
     */
    public abstract void setResource(@Nullable Z resource);
}
