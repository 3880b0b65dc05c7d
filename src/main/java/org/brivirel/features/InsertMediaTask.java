/*
 * Wraps a single call to Media.insertMedia in a Runnable. The media instance, request, source uri,
 * type and title are captured at construction, so the insertion can be handed to a thread or
 * handler and run later.
 */
package org.brivirel.features;

import android.net.Uri;

import com.hihonor.quickengine.ActionRequest;

/**
 * 插入媒体数据
 */
public final class InsertMediaTask implements Runnable {
    final Media media;
    final ActionRequest request;
    final Uri underlyingUri;
    final String type;
    final String title;

    public InsertMediaTask(Media media, ActionRequest request, Uri underlyingUri, String type,
                    String title) {
        this.media = media;
        this.request = request;
        this.underlyingUri = underlyingUri;
        this.type = type;
        this.title = title;
    }

    @Override
    public void run() {
        Media.insertMedia(media, request, underlyingUri, type, title);
    }
}
