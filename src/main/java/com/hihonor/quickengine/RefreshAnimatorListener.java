/*
 * When an animation ends, this listener runs the adapter's default handling and then calls the
 * layout's static b hook with the constant 65536.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.brivirel.honorcard.widgets.view.refresh.HapRefreshLayout;
import org.brivirel.honorcard.widgets.view.refresh.RefreshLayout;

public final class RefreshAnimatorListener extends AnimatorListenerAdapter {
    public final RefreshLayout refreshLayout;

    /**
     * The layout is accepted as a HapRefreshLayout but held only through its RefreshLayout type,
     * which is all onAnimationEnd needs.
     */
    public RefreshAnimatorListener(HapRefreshLayout hapRefreshLayout) {
        this.refreshLayout = hapRefreshLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        RefreshLayout.b(this.refreshLayout, 65536);
    }
}
