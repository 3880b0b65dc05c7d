package com.hihonor.quickengine;

/**
 * Told about each point that a reader finds while it decodes.
 */
public interface ResultPointCallback {
    void onResultPoint(ResultPoint point);
}
