/*
 * Runs one of two calls on a stored player instance, chosen by taskType, so the call can be posted
 * to run later.
 */
package com.hihonor.quickengine;

public final class VideoRunnable implements Runnable {
    public final int taskType;
    public final com.hihonor.adsdk.common.video.exo.a owner;

    public VideoRunnable(com.hihonor.adsdk.common.video.exo.a exoVideoPlayer, int taskType) {
        this.taskType = taskType;
        this.owner = exoVideoPlayer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskType = this.taskType;
        com.hihonor.adsdk.common.video.exo.a exoVideoPlayer = this.owner;
        // Only 0 passes the owner to the static c; every other value calls hnadsc on the owner
        // instead.
        switch (taskType) {
            case 0:
                com.hihonor.adsdk.common.video.exo.a.c(exoVideoPlayer);
                return;
            default:
                int playerState = com.hihonor.adsdk.common.video.exo.a.q;
                exoVideoPlayer.hnadsc();
                return;
        }
    }
}
