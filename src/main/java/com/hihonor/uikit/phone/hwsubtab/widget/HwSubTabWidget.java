/*
 * Phone-package sub-tab widget that passes construction to the shared HwSubTabWidget, reports its
 * own class name, and supplies a SubTabWidgetHubImpl as its hub.
 */
package com.hihonor.uikit.phone.hwsubtab.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.SubTabWidgetHub;
import com.hihonor.quickengine.SubTabWidgetHubImpl;

/**
 * Phone variant of {@link com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget}.
 */
public class HwSubTabWidget extends com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget {
    public HwSubTabWidget(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Final, so subclasses cannot swap the hub; each call builds a new SubTabWidgetHubImpl, and
     * the context is not passed to it.
     */
    public final SubTabWidgetHub createSubTabWidgetHub() {
        getContext();
        return new SubTabWidgetHubImpl();
    }

    @Override
    public String getHonorWidgetName() {
        // Names the phone subclass, not the parent widget.
        return HwSubTabWidget.class.getName();
    }
}
