/*
 * Acts as one small callback object for several unrelated listener interfaces, each method casting
 * the stored receiver and argument to the types that interface needs and passing them on to a
 * method elsewhere. The same three fields back every role, so an instance is valid only for the
 * interface it was built for: calling another role's method casts the fields to the wrong types
 * and throws ClassCastException. Only invoke reads kind.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

import org.brivirel.honorcard.features.Network;
import org.brivirel.honorcard.render.RootView;

public final class CallbackAdapter2 implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory, com.hihonor.adsdk.base.j.c,
        org.brivirel.distribution.AppDistributionManager.d, RootView.RootViewLifeCallback {
    /**
     * Selects the analytics event in invoke: 0 for the media-metadata callback, any other value
     * for the audio-attributes one.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public CallbackAdapter2(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void hnadsa(com.hihonor.adsdk.base.j.j.b response) {
        com.hihonor.adsdk.base.g.l.e.b((com.hihonor.adsdk.base.g.l.e) this.receiver, (com.hihonor.adsdk.base.g.a.b) this.argument, response);
    }

    public final void a(boolean accepted) {
        org.brivirel.a launcher = (org.brivirel.a) this.receiver;
        String value = (String) this.argument;
        // The launcher's y is called with the stored string only when the flag is false; true does
        // nothing.
        if (!accepted) {
            launcher.y(value);
        }
    }

    @Override
    public final void b(RootView.RootViewLifeCallback.LifeState lifeState) {
        String tag;
        Network.d handler = (Network.d) this.receiver;
        BridgeRequest bridgeRequest = (BridgeRequest) this.argument;
        StringBuilder sb = new StringBuilder();
        tag = handler.g;
        sb.append(tag);
        sb.append(" | onLifeChanged -> :");
        sb.append(lifeState);
        Logger3.info("Card.Network", sb.toString());
        int ordinal = lifeState.ordinal();
        Network network = handler.this$0;
        // Every state is logged first; ordinal 2 then sets the network's f and passes the stored
        // request to Network.y, ordinal 3 clears f, and any other ordinal stops after the log.
        if (ordinal != 2) {
            if (ordinal == 3) {
                network.f = false;
                return;
            }
            return;
        }
        network.f = true;
        Network.y(network, bridgeRequest);
    }

    @Override
    public final void invoke(Object listener) {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.O((AnalyticsListener.EventTime) receiver, (MediaMetadata) argument, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) receiver, (AudioAttributes) argument, (AnalyticsListener) listener);
                return;
        }
    }

    @Override
    public final List create(int groupIndex, TrackGroup trackGroup, int[] trackSupport) {
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.receiver, (int[]) this.argument, groupIndex, trackGroup, trackSupport);
    }
}
