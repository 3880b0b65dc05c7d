/*
 * Delivers a stored player state to each listener in an ExoPlayer ListenerSet, choosing one of two
 * static SimpleBasePlayer methods by eventType.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerStateListenerEvent implements ListenerSet.Event {
    public final int eventType;
    public final SimpleBasePlayer.State playerState;

    public PlayerStateListenerEvent(SimpleBasePlayer.State state, int i) {
        this.eventType = i;
        this.playerState = state;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 0 selects M; every other value, including unexpected ones, goes to D.
        switch (this.eventType) {
            case 0:
                SimpleBasePlayer.M(this.playerState, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.D(this.playerState, (Player.Listener) obj);
                return;
        }
    }
}
