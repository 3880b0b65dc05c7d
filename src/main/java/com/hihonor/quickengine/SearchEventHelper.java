package com.hihonor.quickengine;

/**
 * Search key handling of an edit text; the edit text creates one when a search listener is set.
 */
public final class SearchEventHelper {
    /**
     * Listener for search events of an edit text.
     */
    public interface OnSearchEventListener {
    }
}
