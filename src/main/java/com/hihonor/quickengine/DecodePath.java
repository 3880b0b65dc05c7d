/*
 * Tries a list of decoders in order to turn the data from a rewinder into a resource, and returns
 * the first non-null result. Each decoder is asked whether it handles the data before it decodes.
 * Errors from a decoder are added to the caller's exception list instead of stopping the loop. If
 * no decoder yields a result, a GlideException is thrown that carries a copy of the collected
 * errors.
 */
package com.hihonor.quickengine;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DecodePath<DataType, ResourceType, Transcode> {
    public final Class<DataType> dataClass;
    public final List<? extends ImageDecoder2<DataType, ResourceType>> decoders;
    public final ResourceTranscoder<ResourceType, Transcode> transcoder;
    public final Pools.Pool<List<Throwable>> listPool;
    public final String failureMessage;

    public DecodePath(Class dataClass,
                      Class resourceClass,
                      Class transcodeClass,
                      List decoders,
                      ResourceTranscoder transcoder,
                      ObjectPools.FactoryPool listPool) {
        this.dataClass = dataClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
        // The message is built once in the constructor; for example, InputStream, Bitmap and
        // Drawable classes give "Failed DecodePath{InputStream->Bitmap->Drawable}".
        this.failureMessage = "Failed DecodePath{" + dataClass.getSimpleName()
                + "->" + resourceClass.getSimpleName()
                + "->" + transcodeClass.getSimpleName()
                + "}";
    }

    @NonNull
    public final Resource<ResourceType> decode(com.bumptech.glide.load.data.a<DataType> rewinder, int width, int height,
            @NonNull RequestOptions options, List<Throwable> exceptions) throws GlideException {
        Resource<ResourceType> result = null;
        List<? extends ImageDecoder2<DataType, ResourceType>> iis = this.decoders;
        int iisSize = iis.size();
        for (int i = 0; i < iisSize; i++) {
            ImageDecoder2<DataType, ResourceType> decoder = iis.get(i);
            try {
                // The data is fetched from the rewinder separately for the handles check and for
                // the decode. A decoder that declines leaves result null, so the loop moves on to
                // the next one.
                if (decoder.handles(rewinder.c(), options)) {
                    result = decoder.decode(rewinder.c(), width, height, options);
                }
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                if (Log.isLoggable("DecodePath", Log.VERBOSE)) {
                    Objects.toString(decoder);
                }
                // Errors are added to the list the caller passed in, so the caller sees every
                // failure from this path.
                exceptions.add(e);
            }

            // Stops at the first decoder that produced a resource; later decoders are not asked.
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The list is copied, so the exception keeps its causes even if the caller later
            // clears or reuses its own list.
            throw new GlideException(this.failureMessage, new ArrayList<>(exceptions));
        }

        return result;
    }

    @Override
    public final String toString() {
        return "DecodePath{ dataClass=" + this.dataClass + ", decoders=" + this.decoders + ", transcoder="
                + this.transcoder + '}';
    }
}
