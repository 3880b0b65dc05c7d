/*
 * Refresh extension that moves the holder's view vertically and reports every offset back to the
 * holder, registering itself with that holder on construction.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.widgets.view.refresh.RefreshExtension;

public final class RefreshOffsetExtension extends RefreshExtension {
    public final RefreshViewHolder holder;

    public RefreshOffsetExtension(RefreshViewHolder refreshViewHolder) {
        super(refreshViewHolder.get());
        this.holder = refreshViewHolder;
        // These inherited settings are assigned before attachExtension, so the holder already sees
        // the final values when it receives the extension.
        dragRate = 0.7f;
        maxDragRatio = 1.0f;
        triggerRatio = 0.7f;
        translationEnabled = true;
        refreshViewHolder.attachExtension(this);
    }

    public final void applyOffset(float f, float f2, boolean z, boolean z2) {
        this.view.setTranslationY(f);
        this.holder.onOffsetChanged(this, f, f2, z, z2);
    }
}
