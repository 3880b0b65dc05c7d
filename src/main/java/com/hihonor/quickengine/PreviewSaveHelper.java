/*
 * The first show builds the pager, its adapter and a full-screen dialog, and later calls reuse
 * them after refreshing the pages from uris. Each page loads its uri through resolve. A long press
 * queues a SaveCallback on the shared executor, which copies the image into a new MediaStore entry
 * and posts the outcome to the main thread as a UiRunnable.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image preview of Media.previewImage: a full-screen pager over the given uris, starting at
 * currentIndex. A tap closes it; a long press saves the image shown to the gallery and tells
 * whether that worked.
 */
public final class PreviewSaveHelper {
    /**
     * Shared by every helper and single-threaded, so saves run one at a time in the order of the
     * long presses.
     */
    private static final ExecutorService SAVER = Executors.newSingleThreadExecutor();

    public final Activity activity;
    public Context context;
    /**
     * Read on each show, so callers set it and uris before calling show.
     */
    public int currentIndex;
    public final ArrayList<String> uris = new ArrayList<>();
    public HwViewPager viewPager;
    public PreviewPagerAdapter pagerAdapter;
    public ActionRequest request;
    public Dialog dialog;

    public PreviewSaveHelper(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /**
     * On a repeated show, refresh rebuilds the pages, so changes made to uris since the last show
     * appear.
     */
    public void show() {
        if (dialog == null) {
            viewPager = new HwViewPager(activity);
            pagerAdapter = new PreviewPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(viewPager);
        } else {
            pagerAdapter.refresh();
        }
        viewPager.setCurrentItem(currentIndex);
        dialog.show();
    }

    /** The uri to load: an app's internal:// uri stands for its file, any other is taken as it is. */
    public Uri resolve(String uri) {
        if (request != null && request.applicationContext != null && uri.startsWith("internal://")) {
            return request.applicationContext.getUnderlyingUri(uri);
        }
        return Uri.parse(uri);
    }

    public final class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so refresh
            // shows new uris even at unchanged positions.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            Uri uri = resolve(uris.get(position));
            imageView.setImageURI(uri);
            imageView.setOnClickListener(v -> dialog.dismiss());
            // Returning true consumes the long press, so the click listener does not also dismiss
            // the dialog.
            imageView.setOnLongClickListener(v -> {
                // Skips the save when resolve produced no uri.
                if (uri != null) {
                    SAVER.execute(new SaveCallback(PreviewSaveHelper.this, uri));
                }
                return true;
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page's view is its own key object (see isViewFromObject), so removing it frees
            // the page.
            container.removeView((View) object);
        }

        /** Shows the current uris again, e.g. after a new preview request. */
        public void refresh() {
            notifyDataSetChanged();
        }
    }

    /**
     * Saves one image to the gallery's Pictures off the main thread, then shows on the main thread
     * whether it worked.
     */
    public static final class SaveCallback implements Runnable {
        public final PreviewSaveHelper outer;
        public final Uri uri;

        public SaveCallback(PreviewSaveHelper outer, Uri uri) {
            this.outer = outer;
            this.uri = uri;
        }

        @Override
        public void run() {
            boolean saved = save();
            // The result is handed over through the main looper so that the outcome is shown on
            // the UI thread, not on the saver thread.
            new Handler(Looper.getMainLooper()).post(new UiRunnable(0, this, saved));
        }

        private boolean save() {
            ContentResolver resolver = outer.context.getContentResolver();
            // For example, ".../img/cat.jpg" gives "cat.jpg". An empty or missing segment falls
            // back to a timestamped name.
            String name = uri.getLastPathSegment();
            if (TextUtils.isEmpty(name)) {
                name = "preview_" + System.currentTimeMillis();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // The gallery entry is created before copying, so each failure after this point
            // deletes it again.
            Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (target == null) {
                return false;
            }
            String scheme = uri.getScheme();
            // http and https images are fetched directly. Other schemes, such as content or file,
            // go through the resolver. Both streams are closed on every path.
            try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                    ? new URL(uri.toString()).openStream() : resolver.openInputStream(uri);
                 OutputStream out = resolver.openOutputStream(target)) {
                if (in == null || out == null) {
                    resolver.delete(target, null, null);
                    return false;
                }
                byte[] buffer = new byte[8192];
                int read;
                // Copies 8192 bytes at a time until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return true;
            } catch (Exception e) {
                // Any error in opening or copying ends here: the entry is deleted and false is
                // reported.
                Logger3.error("PreviewSaveHelper", "save failed: " + e.getMessage());
                resolver.delete(target, null, null);
                return false;
            }
        }
    }
}
