/*
 * Packs an event type code and two untyped values into one object that serves three callback
 * interfaces: a listener-set event for analytics listeners, a track-info factory for the track
 * selector, and a t3 callback. Each callback casts source and payload to the types its own path
 * expects and hands them, with its own arguments, to a static method. An instance therefore only
 * works for the callback whose casts match the values it was built with.
 */
package com.hihonor.quickengine;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class AnalyticsEventHandler implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory,
        com.hihonor.hianalytics.hnha.t3 {
    public final int eventType;
    public final Object source;
    public final Object payload;

    public AnalyticsEventHandler(int type, Object src, Object data) {
        this.eventType = type;
        this.source = src;
        this.payload = data;
    }

    @Override
    public final void invoke(Object listenerObject) {
        AnalyticsListener listener = (AnalyticsListener) listenerObject;
        Object data = this.payload;
        // Type 0 expects device info as payload, type 1 a video size, and any other value media
        // metadata. A payload of the wrong type makes the cast throw ClassCastException.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.source, (DeviceInfo) data, listener);
                break;
            case 1:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.source, (VideoSize) data, listener);
                break;
            default:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.source, (MediaMetadata) data, listener);
        }
    }

    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        // Expects source to hold track selector parameters and payload a string; the renderer
        // index, track group and format support flags pass through unchanged.
        return DefaultTrackSelector.d(
                (DefaultTrackSelector.Parameters) this.source,
                (String) this.payload,
                rendererIndex,
                trackGroup,
                formatSupports);
    }

    @Override
    public final Object a_5() {
        return com.hihonor.hianalytics.hnha.c0.h(
                (com.hihonor.hianalytics.hnha.c0) this.source,
                (String) this.payload);
    }
}
