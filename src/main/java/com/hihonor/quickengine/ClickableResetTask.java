/*
 * Posted as a Runnable, it makes the owner's targetView non-clickable when it runs, and does
 * nothing if that view is null.
 */
package com.hihonor.quickengine;

import android.view.View;

public final class ClickableResetTask implements Runnable {
    public final RaffleDialogHost owner;

    public ClickableResetTask(RaffleDialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = owner.targetView;
        if (view != null) {
            view.setClickable(false);
        }
    }
}
