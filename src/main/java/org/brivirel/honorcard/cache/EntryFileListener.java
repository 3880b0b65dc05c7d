/*
 * Extractor listener holding a SignedCacheEntry and a path; SignedCacheEntry attaches one to its
 * stream, with its own key as the path.
 */
package org.brivirel.honorcard.cache;

public final class EntryFileListener implements Extractor.ExtractListener {
    public final SignedCacheEntry entry;
    public final String path;

    public EntryFileListener(SignedCacheEntry entry, String path) {
        this.entry = entry;
        this.path = path;
    }
}
