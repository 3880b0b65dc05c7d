package com.hihonor.quickengine;

/**
 * Told the progress, in percent, of what a VideoControl plays.
 */
public interface ProgressListener {
    void onProgress(int progress);
}
