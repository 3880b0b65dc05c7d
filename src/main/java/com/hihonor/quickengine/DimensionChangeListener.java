/*
 * A callback contract that takes the new width and height after a size change.
 */
package com.hihonor.quickengine;

public interface DimensionChangeListener {
    void onSizeChanged(int width, int height);
}
