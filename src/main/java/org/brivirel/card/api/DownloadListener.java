package org.brivirel.card.api;

/**
 * Told how downloading a card's package ended.
 */
public interface DownloadListener {
    void onDownloadResult(String pkg, int result, int failCause);
}
