/*
 * Turns the removal of a cache entry into a page-removed callback by wrapping each removed
 * non-null Page in a PageRemoveTask and running it on the UI executor.
 */
package org.brivirel.render;

import com.hihonor.quickengine.EntryRemovalHandler;
import com.hihonor.quickengine.ExecutorHolder2;

public final class PageRemovedDispatcher extends EntryRemovalHandler {
    public final PageManager.PageRemovedListener listener;

    public PageRemovedDispatcher(PageManager.PageRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onEntryRemoved(Object key, Object value) {
        // Both casts throw ClassCastException if the cache holds other key or value types.
        String pageId = (String) key;
        Page page = (Page) value;
        // Nothing is posted for a null page or when no listener was given.
        if (page != null) {
            PageManager.PageRemovedListener listener = this.listener;
            if (listener != null) {
                ExecutorHolder2.ui.executor.execute(new PageRemoveTask(this, page));
            }
        }
    }
}
