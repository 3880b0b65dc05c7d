package org.brivirel.cache;

/**
 * Told how far the reading of a cached package has come.
 */
public interface ProgressNotifier {
    /**
     * loadedSize is the number of bytes read so far for the package under key.
     */
    void notifyProgress(long loadedSize, String key);
}
