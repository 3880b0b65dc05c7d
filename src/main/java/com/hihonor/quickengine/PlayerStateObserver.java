/*
 * Reacts to string notifications from an Observable on behalf of one PlayerController and ignores
 * any non-string argument. On "resetPlayer" it rebuilds the controller's player, but only when the
 * controller's state is already initialized.
 */
package com.hihonor.quickengine;

import java.util.Observable;
import java.util.Observer;

public final class PlayerStateObserver implements Observer {
    public final PlayerController controller;

    public PlayerStateObserver(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override
    public final void update(Observable observable, Object obj) {
        if (!(obj instanceof String)) {
            return;
        }
        String str = (String) obj;
        if ("resetPlayer".equals(str)) {
            PlayerController playerController = this.controller;
            // The player is released before it is created again, so the old instance is gone
            // before its replacement exists; an uninitialized state skips both calls.
            if (playerController.state.initialized) {
                playerController.releasePlayer();
                playerController.createPlayer();
                return;
            }
            return;
        }
        if ("resumePlayer".equals(str)) {
        }
    }
}
