/*
 * Holds Image widgets by non-negative id through weak references, so they can still be garbage
 * collected, and starts every one still alive. The map is created on the first put.
 */
package com.hihonor.quickengine;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import org.brivirel.honorcard.widgets.Image;

public final class WeakImageCache {
    public HashMap images;

    public final void putImage(int i, Image image) {
        // Negative ids and null images are ignored, and a repeated id replaces the earlier
        // reference.
        if (i < 0 || image == null) {
            return;
        }
        if (this.images == null) {
            this.images = new HashMap();
        }
        this.images.put(Integer.valueOf(i), new WeakReference(image));
    }

    public final void startAll() {
        HashMap hashMap = this.images;
        if (hashMap == null || hashMap.size() == 0) {
            return;
        }
        Iterator it = this.images.values().iterator();
        while (it.hasNext()) {
            // Cleared references are skipped but stay in the map. Each value is cast to Startable,
            // so every stored Image must implement it.
            Startable startable = (Startable) ((WeakReference) it.next()).get();
            if (startable != null) {
                startable.start();
            }
        }
    }
}
