package com.hihonor.adsdk.common.video;

/**
 * The size in pixels that an ad's video is shown at.
 */
public class AdVideoSize {
    private final int width;

    private final int height;

    public AdVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
