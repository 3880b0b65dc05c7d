/*
 * Runnable that tears down a player controller: it releases the scroll target's attachment if
 * present, marks the target inactive, releases the held player, and then calls afterRelease, with
 * instrumentation hooks around the body.
 */
package com.hihonor.quickengine;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import mini.app.sdk.core.widget.video.ScrollTarget;
import mini.app.sdk.core.widget.video.plugin.PlayerAttachment;

@NBSInstrumented
public final class ReleaseTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final PlayerController owner;

    public ReleaseTask(PlayerController playerController) {
        this.owner = playerController;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PlayerController playerController = this.owner;
        ScrollTarget scrollTarget = playerController.scrollTarget;
        // The attachment is optional, so a null one is skipped; it is released before the player
        // itself.
        PlayerAttachment attachment = scrollTarget.attachment;
        if (attachment != null) {
            attachment.release();
        }
        scrollTarget.active = false;
        playerController.playerHolder.player.release();
        playerController.afterRelease();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
