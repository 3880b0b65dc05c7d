package com.hihonor.quickengine;

import org.brivirel.honorcard.features.updater.HonorUpdater;
import org.brivirel.honorcard.render.RootView;

/**
 * Links a feature to the lifecycle of the card view that registered it. Kind 5: the receiver is a
 * HonorUpdater, which is active while the card is resumed and inactive while it is paused; other
 * states leave it as it is.
 */
public final class LifeCallbackAdapter implements RootView.RootViewLifeCallback {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public LifeCallbackAdapter(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void onLifeChanged(RootView.RootViewLifeCallback.LifeState lifeState) {
        if (kind != 5) {
            return;
        }
        HonorUpdater updater = (HonorUpdater) receiver;
        Logger3.debug("HonorUpdater", argument + " | onLifeChanged -> :" + lifeState);
        if (lifeState == RootView.RootViewLifeCallback.LifeState.RESUME) {
            updater.active.set(true);
        } else if (lifeState == RootView.RootViewLifeCallback.LifeState.PAUSE) {
            updater.active.set(false);
        }
    }
}
