package com.hihonor.quickengine;

/**
 * A component whose content a text parent inlines as spans, such as span and image.
 */
public interface SpannableChild {
}
