/*
 * Static Glide GIF option keys: decode format, default DecodeFormat.DEFAULT, and animation
 * disabling, default false, each identified by its string name.
 */
package com.hihonor.quickengine;

import com.bumptech.glide.load.DecodeFormat;

public final class GlideOptions {

    public static final Option2<DecodeFormat> DECODE_FORMAT = Option2.create(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    public static final Option2<Boolean> DISABLE_ANIMATION = Option2.create(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");

    private GlideOptions() {
    }
}
