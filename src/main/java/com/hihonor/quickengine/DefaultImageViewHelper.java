package com.hihonor.quickengine;

/**
 * The default image view helper of the phone HwImageView.
 */
public final class DefaultImageViewHelper implements ImageViewHelper {
}
