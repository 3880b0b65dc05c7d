/*
 * Groups an array of media items with a flag that starts false.
 */
package com.hihonor.quickengine;

public final class ItemBundle {
    public MediaItem[] items;
    public boolean initialized = false;
}
