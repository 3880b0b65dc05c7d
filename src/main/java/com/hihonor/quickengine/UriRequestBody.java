/*
 * An OkHttp request body that streams the bytes behind a content URI. The constructor measures the
 * length once through the ContentResolver, while contentType and contentLength return the stored
 * values. writeTo uses the held stream, or opens one, and copies all of it into the sink. It then
 * closes the stream and clears the field, so a later writeTo reopens the URI and the body can be
 * written again.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.internal.Util;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class UriRequestBody extends RequestBody {
    public final Context context;
    public InputStream inputStream;
    public final long length;
    public final MediaType mediaType;
    public final Uri uri;

    /**
     * A file descriptor is opened briefly here to supply the length. When the provider cannot report
     * a length, or on IOException, the length is -1, marking it unknown.
     */
    public UriRequestBody(MediaType mediaType, Uri uri, Context context) {
        this.uri = uri;
        this.mediaType = mediaType;
        this.context = context;
        long contentLength;
        try {
            AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            contentLength = descriptor != null ? descriptor.getLength() : -1L;
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            contentLength = -1L;
        }
        this.length = contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        Source source = null;
        try {
            // A stream already held in the field is used instead of opening a new one.
            if (this.inputStream == null) {
                this.inputStream = this.context.getContentResolver().openInputStream(this.uri);
            }
            source = Okio.source(this.inputStream);
            bufferedSink.writeAll(source);
        } finally {
            Util.closeQuietly(source);
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
            this.inputStream = null;
        }
    }

    @Override
    public final long contentLength() {
        // A value of -1 tells OkHttp the length is unknown, so the body is sent without a fixed
        // Content-Length.
        return this.length;
    }
}
