/*
 * Loads, caches and scales bitmaps. loadBitmap reads a uri through the content resolver and can
 * keep the result in a shared, synchronized map of weak references keyed by the uri string.
 * loadBitmapCached decodes a file path against a map the caller supplies, and scaleBitmap resizes
 * with a matrix. resolveUri turns a string into a Uri and lets an optional bridge resolve strings
 * that don't parse and asset uris. Weak references let cached bitmaps be reclaimed at any time, so
 * every cache hit is checked for null and recycled state before use.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public final class BitmapUtils
{

    /**
     * Shared across threads, so every read and write happens inside synchronized(URI_CACHE).
     * Entries are never removed here: a dead reference stays until the same uri is decoded again
     * and its entry overwritten.
     */
    private static final Map<String, WeakReference<Bitmap>> URI_CACHE = new HashMap<>();

    /**
     * Decodes the image behind a file, content or android.resource uri; null for a null uri or a
     * failed read. With useCache the bitmap is kept weakly under the uri and reused while alive.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, boolean useCache)
    {
        if(context == null || uri == null)
            return null;
        String key = uri.toString();
        if(useCache)
        {
            synchronized(URI_CACHE)
            {
                WeakReference<Bitmap> weakreference = URI_CACHE.get(key);
                Bitmap cached = weakreference == null ? null : weakreference.get();
                // A collected or recycled bitmap falls through to a fresh decode, whose result
                // then replaces the stale entry.
                if(cached != null && !cached.isRecycled())
                    return cached;
            }
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream even when decoding throws. Exceptions from
        // openInputStream are caught and logged too, leaving bitmap null so nothing is cached.
        try(InputStream inputstream = context.getContentResolver().openInputStream(uri))
        {
            if(inputstream != null)
                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(inputstream);
        }
        catch(Exception exception)
        {
            BitmapLog.log("ImageUtil", "loadBitmap: " + exception.getMessage());
        }
        if(bitmap != null && useCache)
        {
            synchronized(URI_CACHE)
            {
                URI_CACHE.put(key, new WeakReference<>(bitmap));
            }
        }
        return bitmap;
    }

    /**
     * Unlike loadBitmap, the map belongs to the caller and is not synchronized here, so the caller
     * owns thread-safety. Dead or recycled entries are removed before decoding again, and a null
     * map just decodes without caching; an empty or null path gives null.
     */
    public static Bitmap loadBitmapCached(String path, Map<String, WeakReference<Bitmap>> map)
    {
        if(TextUtils.isEmpty(path))
            return null;
        if(map != null)
        {
            WeakReference<Bitmap> weakreference = map.get(path);
            if(weakreference != null)
            {
                Bitmap bitmap = weakreference.get();
                if(bitmap != null && !bitmap.isRecycled())
                    return bitmap;
                map.remove(path);
            }
        }
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        // A failed decode returns null and caches nothing.
        if(bitmap == null || bitmap.isRecycled())
        {
            return null;
        }
        if(map != null)
            map.put(path, new WeakReference<>(bitmap));
        return bitmap;
    }

    /**
     * 0x7fffffff on one axis means unconstrained, and that axis reuses the other axis's factor to
     * keep the aspect ratio. For example, a 200x100 bitmap with targetWidth=100 becomes 100x50. When both
     * axes are unconstrained the input is returned unchanged. If createBitmap fails, the original
     * is returned.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight)
    {
        if(bitmap == null || bitmap.isRecycled())
            bitmap = null;
        else
        if(targetWidth != Integer.MAX_VALUE || targetHeight != Integer.MAX_VALUE)
        {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float scaleX;
            float scaleY;
            // When both targets are given, the axes scale independently: a 200x100 bitmap scaled
            // to 50x50 gets factors 0.25 and 0.5, so the aspect ratio is not kept.
            if(targetWidth == Integer.MAX_VALUE)
            {
                scaleY = (float)targetHeight / (float)bitmapHeight;
                scaleX = scaleY;
            } else
            if(targetHeight == Integer.MAX_VALUE)
            {
                scaleY = (float)targetWidth / (float)bitmapWidth;
                scaleX = scaleY;
            } else
            {
                scaleX = (float)targetWidth / (float)bitmapWidth;
                scaleY = (float)targetHeight / (float)bitmapHeight;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            if(bitmap.isRecycled())
                return null;
            try
            {
                // filter is false, so no bilinear filtering is applied when scaling. The source
                // bitmap is not recycled here and stays the caller's to manage.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
            }
            catch(Exception exception)
            {
                BitmapLog.log("ImageUtil", "scaleBitmap: ");
                return bitmap;
            }
        }
        return bitmap;
    }

    /**
     * A null or empty string gives null, and without a bridge the parsed uri is returned as is,
     * possibly null. With a bridge, strings that UriUtils2.parse cannot turn into a Uri go to
     * bridge.resolveUri. Uris that UriUtils.isAndroidAssetUri accepts go to bridge.resolveAssetUri
     * with the original string, and any other uri is returned unchanged.
     */
    public static Uri resolveUri(String uriString, WebViewBridge bridge)
    {
        if(TextUtils.isEmpty(uriString))
            return null;
        Uri uri = UriUtils2.parse(uriString);
        if(bridge == null)
            return uri;
        if(uri == null)
        {
            uri = bridge.resolveUri(uriString);
            return uri;
        }
        if(!UriUtils.isAndroidAssetUri(uri.toString()))
            return uri;
        else
            return bridge.resolveAssetUri(uriString);
    }
}
