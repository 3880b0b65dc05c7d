/*
 * Wraps an Ad component as a view lifecycle handler that, on show, finds the native views behind
 * the ad's clickable regions. onShow walks the ad's component tree through collectAdClickAreas,
 * maps each AdClickArea found to its host view, and falls back to the ad's own host view when the
 * tree holds none. The other lifecycle callbacks leave the ad untouched.
 */
package com.hihonor.quickengine;

import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Objects;

import org.brivirel.component.Component;
import org.brivirel.component.Container;
import org.brivirel.widgets.ad.Ad;
import org.brivirel.widgets.ad.AdClickArea;

public final class AdProxy extends ViewLifecycleHandler {
    public final Ad ad;

    public AdProxy(Ad ad) {
        this.ad = ad;
    }

    // Recursively gathers every AdClickArea below the given container.
    public static void collectAdClickAreas(Container container, ArrayList result) {
        if (container == null) {
            return;
        }
        ArrayList children = container.m0;
        if (children == null || children.isEmpty()) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            Component child = (Component) children.get(i);
            if (child != null) {
                if (child instanceof AdClickArea) {
                    result.add(child);
                } else if (child instanceof Container) {
                    collectAdClickAreas((Container) child, result);
                }
            }
        }
    }

    @Override
    public final void attachTo(ViewGroup viewGroup) {
        Objects.toString(viewGroup);
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onShow() {
        ArrayList clickAreas = new ArrayList();
        Ad ad = this.ad;
        collectAdClickAreas(ad, clickAreas);
        ArrayList hostViews = new ArrayList(clickAreas.size());
        for (int i = 0; i < clickAreas.size(); i++) {
            hostViews.add(((Component) clickAreas.get(i)).getHostView());
        }
        // With no click areas in the tree, the ad's own host view stands in, so the list ends with
        // exactly one entry.
        if (hostViews.isEmpty()) {
            Log.w("AdProxy", "adClickAreas is empty");
            hostViews.add(ad.getHostView());
        }
    }

    @Override
    public final void release() {
    }
}
