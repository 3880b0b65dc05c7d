package com.hihonor.quickengine;

import android.view.View;

import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.hihonor.adsdk.base.action.ActionAdView;
import com.hihonor.adsdk.interstitial.InterstitialActivity;
import com.hihonor.adsdk.reward.RewardActivity;

import org.brivirel.honorcard.render.jsruntime.Profiler;
import org.brivirel.widgets.view.NestedWebView;
import org.brivirel.widgets.view.refresh.RefreshExtension;
import org.brivirel.widgets.view.refresh.RefreshLayout;

/* Shared callback; "kind" selects which target type and behaviour applies. */
public final class ObjectCallbackAdapter implements ActionAdView.c, com.hihonor.adsdk.reward.e.d.a, com.hihonor.hianalytics.hnha.t3, com.hihonor.uikit.hwbottomsheet.widget.c.a, ItemChangeListeners.Consumer2, NamedTask.Callback2, JavaVoidCallback, RefreshExtension.a {

    public final int kind;
    public final Object target;

    /**
     * The target must match the type each method casts it to for this kind, or a
     * ClassCastException is thrown.
     */
    public ObjectCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a_5() {
        return com.hihonor.hianalytics.hnha.a0.n((com.hihonor.hianalytics.hnha.a0) this.target);
    }

    @Override
    public final void a() {
        RewardActivity.d((RewardActivity) this.target);
    }

    @Override
    public final void b() {
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        refreshLayout.setFooter(refreshLayout.n);
    }

    @Override
    public final void hnadsa(View view, int i) {
        InterstitialActivity.h((InterstitialActivity) this.target, view, i);
    }

    @Override
    public final void a(Object obj) {
        // Kind 4 expects obj to be a String title. Any other kind expects an Integer, shown as
        // decimal text; a null Integer shows as "null".
        switch (this.kind) {
            case 4:
                org.brivirel.analyzer.panels.c panel = (org.brivirel.analyzer.panels.c) this.target;
                String title = (String) obj;
                panel.l.setText(title);
                return;
            default:
                org.brivirel.honorcard.analyzer.panels.c cardPanel = (org.brivirel.honorcard.analyzer.panels.c) this.target;
                Integer count = (Integer) obj;
                cardPanel.n.setText(String.valueOf(count));
                return;
        }
    }

    @Override
    public final void invoke(V8Object v8Object, V8Array v8Array) {
        // Kind 6 uses the card runtime profiler. Every other kind uses the render runtime
        // profiler.
        switch (this.kind) {
            case 6:
                Profiler.AppProfiler appProfiler = (Profiler.AppProfiler) this.target;
                // getClass() only forces a null check, so a null target fails here even when
                // profiling is off.
                appProfiler.getClass();
                if (!Profiler.c) {
                    Logger3.log("Profiler", "time: not allow profiler");
                    return;
                }
                // The time is read before the arguments are formatted and the task is queued, so
                // neither delay is counted.
                long nanoTime = System.nanoTime();
                String f = Profiler.f(v8Array);
                Profiler.a.execute(new BackPressTask(appProfiler, f, nanoTime, 2));
                return;
            default:
                org.brivirel.render.jsruntime.Profiler profiler = (org.brivirel.render.jsruntime.Profiler) this.target;
                TaskExecutor executor = org.brivirel.render.jsruntime.Profiler.b_3;
                profiler.getClass();
                if (!org.brivirel.render.jsruntime.Profiler.d) {
                    Logger3.log("Profiler", "time: not allow profiler");
                    return;
                }
                long nanoTime2 = System.nanoTime();
                String d = org.brivirel.render.jsruntime.Profiler.c(v8Array);
                org.brivirel.render.jsruntime.Profiler.b_3.execute(new BackPressTask(profiler, d, nanoTime2, 3));
                return;
        }
    }
}
