package com.hihonor.quickengine;

import android.view.View;
import android.view.ViewParent;

import com.facebook.yoga.YogaNode;

import org.brivirel.honorcard.component.view.YogaLayout;

/**
 * Finds the Yoga node that lays out a view.
 */
public final class YogaUtils {
    private YogaUtils() {
    }

    /**
     * The node the parent YogaLayout keeps for the view, or null when the view has no YogaLayout
     * parent.
     */
    public static YogaNode getYogaNode(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof YogaLayout) {
            return ((YogaLayout) parent).getYogaNodeForView(view);
        }
        return null;
    }
}
