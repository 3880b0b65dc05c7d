/*
 * Receives the result of an asynchronous image pipeline bitmap request for an icon, rounds it into
 * a drawable and posts it to the target activity's root view. The callback given to the
 * constructor must be an IconLoadCallback whose target is an IconLoadTarget, because both are cast
 * back on success.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import org.brivirel.TitleDrawableRunnable;

public final class IconSubscriber extends BaseBitmapDataSubscriber {
    public final IconUtils.IconCallback listener;
    public final Context context;

    public IconSubscriber(IconLoadCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onNewResultImpl(Bitmap bitmap) {
        IconUtils.IconCallback callback = this.listener;
        // A null bitmap only logs, and no drawable is posted.
        if (bitmap == null) {
            new Exception("Download bitmap error");
            LogHelper.error("LauncherActivity", "getIconDrawableAsync");
            return;
        }
        Logger3.debug("IconUtils", "onNewResultImpl:" + bitmap);

        Bitmap icon = IconUtils.processIcon(context, bitmap);
        IconLoadCallback loadCallback = (IconLoadCallback) callback;
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(loadCallback.context.getResources(), icon);
        // Radius is 15% of the processed icon's width, e.g. a 96-pixel-wide icon gets a 14.4-pixel
        // radius.
        drawable.setCornerRadius(icon.getWidth() * 0.15F);

        IconLoadTarget target = (IconLoadTarget) loadCallback.target;
        // View.post runs TitleDrawableRunnable on the UI thread.
        target.activity.rootView.post(new TitleDrawableRunnable(target, drawable));
    }

    @Override
    public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
        // A failure only logs and delivers nothing to the callback.
        source.getFailureCause();
        LogHelper.error("LauncherActivity", "getIconDrawableAsync");
    }
}
