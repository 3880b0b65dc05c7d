/*
 * Listener-set event that hands one stored player State to a Player.Listener through one of three
 * static SimpleBasePlayer methods, chosen by eventType.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int eventType;
    public final SimpleBasePlayer.State state;

    public PlayerStateEvent(SimpleBasePlayer.State playerState, int eventType) {
        this.eventType = eventType;
        this.state = playerState;
    }

    @Override
    public void invoke(Object listener) {
        // eventType 0 calls d and 1 calls e; every other value falls through to G.
        switch (this.eventType) {
            case 0:
                SimpleBasePlayer.d(this.state, (Player.Listener) listener);
                break;
            case 1:
                SimpleBasePlayer.e(this.state, (Player.Listener) listener);
                break;
            default:
                SimpleBasePlayer.G(this.state, (Player.Listener) listener);
                break;
        }
    }
}
