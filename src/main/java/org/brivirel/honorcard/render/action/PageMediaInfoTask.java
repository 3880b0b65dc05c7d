/*
 * Reapplies styles to one page's nodes after media info changes. It must run on the manager's
 * thread. For each style sheet in the page state, it collects the ids of type-4 rules whose media
 * query matches a new RuleContext. It then walks that sheet's nodes with collectAffectedNodes,
 * adding affected nodes to one shared set. That set goes to applyStyleChanges once, and only if
 * some rule matched.
 */
package org.brivirel.honorcard.render.action;

import android.util.SparseArray;

import com.hihonor.quickengine.ElementStyleNode;
import com.hihonor.quickengine.ListItem2;
import com.hihonor.quickengine.MediaRule;
import com.hihonor.quickengine.PageState;
import com.hihonor.quickengine.RuleContext;
import com.hihonor.quickengine.StyleNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.brivirel.honorcard.render.Page;

public final class PageMediaInfoTask implements Runnable {

    final RenderActionManager manager;
    final Page page;

    public PageMediaInfoTask(RenderActionManager manager, Page page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void run() {
        if (this.page == null) {
            return;
        }
        RuleContext ruleContext = new RuleContext();
        RenderActionManager actionManager = this.manager;
        // This check comes after the null-page return, so a null page exits on any thread without
        // throwing.
        if (Thread.currentThread() != actionManager.thread) {
            throw new IllegalStateException("onMediaPropertyInfoChanged");
        }
        PageState state = actionManager.pageStates.get(this.page.pageId);
        if (state == null) {
            return;
        }
        SparseArray<ListItem2> items;
        // changedNodes stays null until some sheet has a matching rule, so a null value at the end
        // means there is nothing to apply.
        Set<ElementStyleNode> changedNodes = null;
        // Only the styleSheets reference is read under the state lock, and the loop below iterates
        // it without that lock.
        synchronized (state) {
            items = state.styleSheets;
        }
        for (int i = 0; i < items.size(); i++) {
            ListItem2 item = items.valueAt(i);
            // ruleIds is kept per sheet and created lazily, so a sheet with no matching media rule
            // allocates nothing and skips its node walk.
            List<Integer> ruleIds = null;
            // collect the media rules (type 4) that match the current media info
            for (int j = 0; j < item.ruleSet.rules.length; j++) {
                if (item.ruleSet.rules[j].getType() == 4) {

                    MediaRule mediaRule = (MediaRule) item.ruleSet.rules[j];
                    if (mediaRule.mediaQuery.matches(ruleContext)) {
                        if (ruleIds == null) {
                            ruleIds = new ArrayList<>();
                        }
                        ruleIds.add(mediaRule.ruleId);
                    }
                }
            }
            if (ruleIds != null) {
                if (changedNodes == null) {
                    changedNodes = new HashSet<>();
                }
                Set<StyleNode> nodes;
                synchronized (item) {
                    nodes = item.nodes;
                }
                // The node set is locked for the whole walk, so it cannot change while it is being
                // iterated.
                synchronized (nodes) {
                    for (StyleNode node : nodes) {
                        RenderActionManager.collectAffectedNodes((ElementStyleNode) node, ruleIds, changedNodes);
                    }
                }
            }
        }
        if (changedNodes != null) {
            actionManager.applyStyleChanges(state, changedNodes);
        }
    }
}
