/*
 * Deletes one page's state from the manager's pageStates by id, so later page listener or media
 * tasks for that id find no state and return.
 */
package org.brivirel.honorcard.render.action;

public final class RemovePageTask implements Runnable {

    final RenderActionManager manager;
    final int pageId;

    public RemovePageTask(RenderActionManager manager, int pageId) {
        this.manager = manager;
        this.pageId = pageId;
    }

    @Override
    public void run() {
        this.manager.pageStates.remove(this.pageId);
    }
}
