package com.hihonor.quickengine;

/**
 * The helper that a HwImageView hands out for its image handling; the views here use none of its
 * members.
 */
public interface ImageViewHelper {
}
