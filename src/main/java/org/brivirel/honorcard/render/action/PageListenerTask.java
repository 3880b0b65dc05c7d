/*
 * Reapplies styles to every style node of one page. It finds the page's state in the manager's
 * pageStates by pageId and copies the state's styleNodes into a set while holding the state's
 * lock. It then passes that set to applyStyleChanges outside the lock. A null page or missing
 * state makes it return without doing anything.
 */
package org.brivirel.honorcard.render.action;

import com.hihonor.quickengine.ElementStyleNode;
import com.hihonor.quickengine.PageState;

import java.util.HashSet;
import java.util.Set;

import org.brivirel.honorcard.render.Page;

public final class PageListenerTask implements Runnable {
    final RenderActionManager manager;
    final Page page;

    public PageListenerTask(RenderActionManager manager, Page page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void run() {
        Set<ElementStyleNode> changedNodes;
        if (this.page == null) {
            return;
        }
        PageState state = this.manager.pageStates.get(this.page.pageId);
        if (state == null) {
            return;
        }
        RenderActionManager actionManager = this.manager;
        // Copying under the lock lets applyStyleChanges run without holding it, and the HashSet
        // drops repeated node references.
        synchronized (state) {
            changedNodes = new HashSet<>();
            for (int i = 0; i < state.styleNodes.size(); i++) {
                changedNodes.add((ElementStyleNode) state.styleNodes.valueAt(i));
            }
        }
        actionManager.applyStyleChanges(state, changedNodes);
    }
}
