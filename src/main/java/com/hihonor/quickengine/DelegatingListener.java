/*
 * One adapter that implements several unrelated callback interfaces: from the player library, the
 * ad SDK, the analyzer panels and the marquee widget. Each callback forwards to a static helper,
 * or to fields, of the single target given at construction. Each method casts that target to the
 * type its own callback expects. An instance therefore works only for the interfaces whose cast
 * matches its target, and calling any other method throws ClassCastException.
 */
package com.hihonor.quickengine;

import android.content.res.Configuration;
import android.view.View;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.hihonor.adsdk.base.action.ActionAdView;
import com.hihonor.adsdk.base.dialog.CustomRelativeLayout;

import org.brivirel.analyzer.panels.AnalyzerPanel;
import org.brivirel.analyzer.panels.ConsolePanel;
import org.brivirel.analyzer.panels.InspectorPanel;
import org.brivirel.analyzer.panels.NetworkPanel;
import org.brivirel.honorcard.widgets.text.Marquee;

public final class DelegatingListener implements ListenerSet.Event, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, CustomRelativeLayout.a, ActionAdView.c, org.brivirel.analyzer.panels.c.b, Marquee.b {
    /**
     * Held untyped. Each callback casts it to its own expected type.
     */
    public final Object target;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Passes the target, cast to the install-notify dialog class, together with the new
        // configuration to that class's static helper.
        com.hihonor.adsdk.base.dialog.installnotify.b.a((com.hihonor.adsdk.base.dialog.installnotify.b) target, configuration);
    }

    @Override
    public final void hnadsa(View view, int i) {
        com.hihonor.adsdk.interstitial.adapter.a.b((com.hihonor.adsdk.interstitial.adapter.a) target, view, i);
    }

    /**
     * Acts only when z is false: it calls setSelected(false) on the host's field r for an
     * InspectorPanel, t for a ConsolePanel or u for a NetworkPanel. When z is true, or for any
     * other panel type, nothing changes.
     */
    public final void a(AnalyzerPanel analyzerPanel, boolean z) {
        org.brivirel.analyzer.panels.c panelHost = (org.brivirel.analyzer.panels.c) target;
        if ((analyzerPanel instanceof InspectorPanel) && !z) {
            panelHost.r.setSelected(false);
            return;
        }
        if ((analyzerPanel instanceof ConsolePanel) && !z) {
            panelHost.t.setSelected(false);
        } else if ((analyzerPanel instanceof NetworkPanel) && !z) {
            panelHost.u.setSelected(false);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // The target must be the event time. Each listener the set passes in is handed, together
        // with it, to the collector's static helper.
        DefaultAnalyticsCollector.p0((AnalyticsListener.EventTime) target, (AnalyticsListener) obj);
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // The target must be an ExtractorsFactory, and the player id is passed through with it.
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) target, playerId);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // The target must be a RandomTrackSelection.Factory, and the definition is passed through
        // with it.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) target, definition);
    }

    /**
     * Stored as given. Which interface methods can be called depends on the runtime type of this
     * object.
     */
    public DelegatingListener(Object obj) {
        this.target = obj;
    }
}
