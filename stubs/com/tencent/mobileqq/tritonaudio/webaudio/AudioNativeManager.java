// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.tritonaudio.webaudio;

/** The engine's native web audio: not here, so no buffer loads, every source counts as stopped. */
public final class AudioNativeManager {
    public static final int NO_BUFFER = -1;

    private AudioNativeManager() {
    }

    public static int loadRawData(byte[] pcm, int sampleRate, int channels, int bitDepth) {
        return NO_BUFFER;
    }

    public static void setQueueBuffer(Integer sourceId, int bufferId) {
    }

    public static int onAudioProcess(int sourceId) {
        return NO_BUFFER;
    }

    public static void play(int audioId, int trackId) {
    }

    public static void stopSource(int sourceId) {
    }

    public static boolean isSourceStopped(int sourceId) {
        return true;
    }
}
