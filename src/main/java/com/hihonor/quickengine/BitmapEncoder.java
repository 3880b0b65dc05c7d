/*
 * Writes a bitmap held by a resource to a file, compressing it with a format and quality taken
 * from the request options. An optional pool-backed wrapper can sit between the compressor and the
 * file stream. The format option has no default, so when it is unset the encoder picks PNG or JPEG
 * from the bitmap itself, while quality falls back to 90.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class BitmapEncoder implements EncodeStrategyProvider
{
  /**
   * Null when built with the no-argument constructor, in which case bytes go straight to the file
   * stream.
   */
  @Nullable
  public final ObjectStore streamWrapper;
  public static final Option2<Integer> compressionQuality = Option2.withDefault(90,
      "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality");
  public static final Option2<Bitmap.CompressFormat> compressionFormat = new Option2<>(
      "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat",
        null, Option2.EMPTY_UPDATER);

  public BitmapEncoder(@NonNull ObjectStore byteArrayPool)
  {
    this.streamWrapper = byteArrayPool;
  }

  @Deprecated
  public BitmapEncoder() {
    this.streamWrapper = null;
  }

  @Override
  @NonNull
  public EncodeStrategy getEncodeStrategy(@NonNull RequestOptions options) {
    // Reports TRANSFORMED for every options value.
    return EncodeStrategy.TRANSFORMED;
  }

  @Override
  public boolean encode(@NonNull Object data, @NonNull File file, @NonNull RequestOptions options) {
    // data must be a Resource wrapping a Bitmap; any other type fails here with a
    // ClassCastException.
    Resource bitmapResource = (Resource)data;
    Bitmap bitmap = (Bitmap)bitmapResource.get();
    Bitmap.CompressFormat format = options.get(compressionFormat);
    // Example: a bitmap whose hasAlpha() is true, with no format option, is written as PNG, which
    // keeps the transparency JPEG would drop.
    if (format == null)
      format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    bitmap.getWidth();
    bitmap.getHeight();
    boolean me = false;
    OutputStream tokenOutputStream = null;
    SystemClock.elapsedRealtimeNanos();

    // compress takes a quality from 0 to 100; a lossless format such as PNG ignores it.
    int compressionQualityValue = ((Integer)options.get(compressionQuality)).intValue();
    try {
      OutputStream os = new FileOutputStream(file);
      tokenOutputStream = os;
      if (this.streamWrapper != null)
        tokenOutputStream = new PoolOutputStream(os, this.streamWrapper);
      bitmap.compress(format, compressionQualityValue, tokenOutputStream);
      tokenOutputStream.close();
      // Set only after opening, compressing and closing all finish without an IOException.
      me = true; } catch (IOException e) {
      Log.isLoggable("BitmapEncoder", 3);
    } finally {
      // Runs on every path, so the stream is released even when compress throws.
      if (tokenOutputStream != null)
        try {
          tokenOutputStream.close(); } catch (IOException ignored) {
        }
    }
    if (Log.isLoggable("BitmapEncoder", 2)) {
      Objects.toString(format);
      BitmapLogger.getByteSize(bitmap);
      SystemClock.elapsedRealtimeNanos();
      Objects.toString(options.get(compressionFormat));
      bitmap.hasAlpha();
    }
    return me;
  }
}
