/*
 * Adapts one object to several listener interfaces, and each method forwards to a static helper or
 * field of the target it was built with. The caller must pair the target with the callback it will
 * receive, because each method casts target to the class it expects and a mismatch throws
 * ClassCastException. Only the marquee start callback reads the type field.
 */
package com.hihonor.quickengine;

import android.view.Display;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.hihonor.adsdk.base.dialog.DateFlowTipActivity;

import java.util.List;

import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.widgets.text.Marquee;
import org.brivirel.honorcard.widgets.view.picker.WheelView;

public final class DispatchListener implements RequirementsWatcher.Listener,
        VideoFrameReleaseHelper.DisplayHelper.Listener, com.hihonor.adsdk.base.h.d.c, DateFlowTipActivity.b,
        CacheLocationListener, WheelView.d, Marquee.c, org.brivirel.widgets.text.Marquee.c {
    public final Object target;
    public final int type;

    public DispatchListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override
    public final void hnadsa() {
        // The two hnadsa overloads come from different interfaces and cast target to different
        // classes, so one instance can only answer the overload that matches its target.
        com.hihonor.adsdk.base.widget.download.d.d.a((com.hihonor.adsdk.base.widget.download.d.d) this.target);
    }

    @Override
    public final void hnadsa(List list) {
        com.hihonor.adsdk.base.h.d.b((com.hihonor.adsdk.base.h.d) this.target, list);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    // Fires the marquee "start" event; type 6 targets the card Marquee, any other type the widget Marquee
    public final void a() {
        int i = this.type;
        Object obj = this.target;
        switch (this.type) {
            case 6:
                Component component = (Marquee) obj;
                component.e_3.l(component.getPageId(), component.c_3, "start", null, null);
                return;
            default:
                org.brivirel.component.Component component2 = (org.brivirel.widgets.text.Marquee) obj;
                int ignored = org.brivirel.widgets.text.Marquee.B0;
                component2.e_3.l(component2.getPageId(), component2.c, "start", null, null);
                return;
        }
    }

    @Override
    public final void onLocationResult(LocationResult locationResult, int i) {
        LocationClientHolder locationClientHolder = (LocationClientHolder) this.target;
        // With no result, or no listener to hand it to, the holder is cast to LocationClient and a
        // MultiTaskRunnable of kind 19 is posted on its handler instead.
        if (locationResult == null || locationClientHolder.listener == null) {
            LocationClient locationClient = (LocationClient) locationClientHolder;
            locationClient.handler.post(new MultiTaskRunnable(locationClient, 19));
            return;
        }
        Logger.e("AbstractLocationClient", "subscribe getCacheLocation success");
        // A non-null result goes straight to the listener together with the code i it came with.
        locationClientHolder.listener.onLocationResult(locationResult, i);
    }
}
