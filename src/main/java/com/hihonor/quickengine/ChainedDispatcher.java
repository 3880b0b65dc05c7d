/*
 * Dispatches a call by first resetting every page-change listener of the owning
 * PanelOverlayBinder, then passing the same arguments to the next dispatcher in the chain.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

public final class ChainedDispatcher implements Dispatcher {
    public final Dispatcher next;
    public final PanelOverlayBinder owner;

    public ChainedDispatcher(PanelOverlayBinder outer, Dispatcher next) {
        this.owner = outer;
        this.next = next;
    }

    public final void dispatch(String module, String method, Object args, String callback, int flags) {
        for (PanelOverlayBinder.PageChangeListener listener
                : (ArrayList<PanelOverlayBinder.PageChangeListener>) this.owner.pageChangeListeners) {
            listener.onReset();
        }
        // A null next ends the chain. The cast means any next dispatcher must be a
        // ChainedDispatcher.
        if (this.next != null) {
            ((ChainedDispatcher) this.next).dispatch(module, method, args, callback, flags);
        }
    }
}
