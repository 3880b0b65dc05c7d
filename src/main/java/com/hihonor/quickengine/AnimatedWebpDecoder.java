/*
 * Decodes animated WebP images through the platform ImageDecoder, using Glide's header parsers to
 * recognise them. An AnimatedWebpDecoder only holds the parser list and the array pool.
 * StreamDecoder and ByteBufferDecoder share one such instance. Each first answers handles by
 * checking whether the input's header type is ANIMATED_WEBP. Its decode then wraps the input as an
 * ImageDecoder.Source and passes it to decodeAnimated. The result is an AnimatedDrawableResource,
 * which reports an estimated byte size and stops the animation when recycled.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * ImageDecoder and AnimatedImageDrawable exist only from API 28, so callers must check the SDK
 * level before using any of these types.
 */
@RequiresApi(28)
public final class AnimatedWebpDecoder {
    /**
     * The constructor stores the given list reference as is; both decoders' handles checks read
     * it.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Only the stream header check uses the pool; the buffer decoder ignores it.
     */
    public final ObjectStore arrayPool;

    public AnimatedWebpDecoder(ArrayList parsers, ObjectStore arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * Shared decode step: the header listener receives the target width, height and options. The
     * decoded drawable must be an AnimatedImageDrawable, otherwise an IOException naming the
     * drawable is thrown, so a static drawable is never returned as a success.
     */
    public static AnimatedDrawableResource decodeAnimated(@NonNull ImageDecoder.Source source,
                                                          int width, int height, @NonNull RequestOptions options)
            throws IOException {
        Drawable drawable =
                ImageDecoder.decodeDrawable(
                        source,
                        new HeaderDecodedListener(width, height, options));
        if (drawable instanceof AnimatedImageDrawable) {
            AnimatedImageDrawable imageDrawable = (AnimatedImageDrawable) drawable;
            return new AnimatedDrawableResource(imageDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated webp, failing: "
                + drawable);
    }

     /*
     * 说明: 流的ImageDecoder
     *
     */
    public static final class StreamDecoder implements ImageDecoder2 {
        public final AnimatedWebpDecoder decoder;

        /**
         * 说明: 初始化去码器
         * @param decoder 解码器
         */
        public StreamDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        /**
         * Casts data to InputStream, so any other type throws ClassCastException. It passes the
         * pool, stream and parsers to ImageHeaderParserUtils.b and returns true only for an exact
         * ANIMATED_WEBP type.
         */
        @Override
        /**
         * 说明: 解码器是否能解析
         * @param data 输入流
         * @param options 选项参数
         * @return boolean
         */
        public boolean handles(@NonNull Object data, @NonNull RequestOptions options)
                throws IOException {
            return ImageHeaderParserUtils.b(
                    decoder.arrayPool,
                    (InputStream) data,
                    decoder.parsers)
                    == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        /**
         * Converts the stream into a ByteBuffer with ByteBufferUtils.fromStream, builds a source
         * from it and delegates to decodeAnimated with the requested size.
         */
        @Override
        /**
         * 说明: 解码图片
         * @param data 输入流
         * @param width 宽度
         * @param height 高度
         * @param options 选项参数
         * @return Resource
         */
        public Resource decode(
                @NonNull Object data, int width, int height, @NonNull
                RequestOptions options) throws IOException {
            ImageDecoder.Source source =
                    ImageDecoder.createSource(ByteBufferUtils.fromStream((InputStream) data));
            return decodeAnimated(source, width, height, options);
        }
    }

     /*
     * 说明: 解析
     *
     */
    public static final class ByteBufferDecoder implements ImageDecoder2 {
        public final AnimatedWebpDecoder decoder;

        /**
         * 说明: 初始化ImageDecoder
         * @param decoder 解码器
         */
        public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        /**
         * Checks the buffer's header with the parsers alone; data must be a ByteBuffer or the cast
         * throws.
         */
        @Override
        /**
         * 说明: 判断是否可以解析
         * @param data byte
         * @param options 选项参数
         * @return boolean
         */
        public boolean handles(@NonNull Object data, @NonNull RequestOptions options)
                throws IOException {
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
                    decoder.parsers,
                    (ByteBuffer) data);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }

        /**
         * Wraps the buffer directly as a source, with no stream conversion, then delegates to
         * decodeAnimated.
         */
        @Override
        /**
         * 说明: 解析动图
         * @param data byte
         * @param options 选项参数
         * @param width 宽度
         * @param height 高度
         * @return Resource
         */
        public Resource decode(
                @NonNull Object data, int width, int height, @NonNull RequestOptions options)
                throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) data);
            return decodeAnimated(source, width, height, options);
        }
    }

     /*
     * 说明: 动图的Resource
     *
     */
    public static final class AnimatedDrawableResource implements Resource {
        /**
         * get returns this drawable unchanged, and recycle stops it.
         */
        public final AnimatedImageDrawable drawable;

        /**
         * 说明: 初始化
         * @param drawable 动图的drawable
         */
        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        /**
         * 说明: 获取class
         * @return Class
         */
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        /**
         * 说明: 获取drawable
         * @return Drawable
         */
        public Object get() {
            return drawable;
        }

        @Override
        /**
         * 说明: 获取大小
         * @return size
         */
        public int getSize() {
            // The config is fixed at ARGB_8888, so the switch always takes the default of 4 bytes
            // per pixel. The result is that times the intrinsic size times 2, so a 100 by 50
            // drawable gives 4*100*50*2 = 40000.
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            int bytesPerPixel;
            switch (config) {
                case ALPHA_8:
                    bytesPerPixel = 1;
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                case RGBA_F16:
                    bytesPerPixel = 8;
                    break;
                default:
                    bytesPerPixel = 4;
                    break;
            }
            return bytesPerPixel
                    * drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * 2;
        }

        /**
         * Stops playback and clears every animation callback registered on the drawable.
         */
        @Override
        /**
         * 说明: 清除
         */
        public void recycle() {
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
