/*
 * Mutable holder for one video sample's bytes, microsecond timing, key-frame flag and codec buffer
 * info.
 */
package com.hihonor.quickengine;

import android.media.MediaCodec;

public final class VideoSample {
    public byte[] data;
    public long presentationTimeUs;
    public long durationUs;
    public boolean keyFrame;
    public MediaCodec.BufferInfo bufferInfo;
}
