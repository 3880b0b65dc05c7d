package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.brivirel.widgets.view.text.PageTextView;

/**
 * Loads the images of a book page's html. An image not loaded yet shows as nothing while it loads
 * off the main thread; the page counts it as pending, so it is not split before its images are
 * in. A loaded image is scaled down to fit maxWidth x maxHeight, and the page's text is set again
 * and split. The kind tells the caller (1: a book page).
 */
public final class PageImageGetter implements Html.ImageGetter {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    /** Kept in the page's images for a source that could not be loaded. */
    private static final Object FAILED = new Object();

    public final PageTextView page;
    public final int maxWidth;
    public final int maxHeight;
    public final int kind;

    public PageImageGetter(PageTextView page, int maxWidth, int maxHeight, int kind) {
        this.page = page;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.kind = kind;
    }

    @Override
    public Drawable getDrawable(String source) {
        Object image = page.images.get(source);
        if (image instanceof Bitmap) {
            return scaled((Bitmap) image);
        }
        if (!page.images.containsKey(source)) {
            page.images.put(source, null);
            page.pendingImages++;
            LOADER.execute(() -> {
                Bitmap bitmap = load(source);
                page.post(() -> onLoaded(source, bitmap));
            });
        }
        ColorDrawable empty = new ColorDrawable(0);
        empty.setBounds(0, 0, 0, 0);
        return empty;
    }

    private void onLoaded(String source, Bitmap bitmap) {
        page.images.put(source, bitmap == null ? FAILED : bitmap);
        page.pendingImages--;
        if (page.pendingImages == 0 && !page.splitFinished && page.sourceText != null) {
            page.setText(Html.fromHtml(page.sourceText, this, null));
            page.post(new IntDispatchTask(maxHeight, 4, page));
        }
    }

    private Drawable scaled(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(page.getResources(), bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = 1.0f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / width);
        }
        if (maxHeight > 0 && height > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / height);
        }
        drawable.setBounds(0, 0, Math.round(width * scale), Math.round(height * scale));
        return drawable;
    }

    private Bitmap load(String source) {
        try {
            Uri uri = Uri.parse(source);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                try (InputStream in = new URL(source).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            if (scheme == null || "file".equals(scheme)) {
                return BitmapFactory.decodeFile(scheme == null ? source : uri.getPath());
            }
            try (InputStream in = page.getContext().getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Logger3.error("PageImageGetter", "load image failed: " + e.getMessage());
            return null;
        }
    }
}
