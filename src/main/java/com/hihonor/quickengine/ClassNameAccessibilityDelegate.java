package com.hihonor.quickengine;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Makes accessibility services announce a view as another class, such as a button.
 */
public final class ClassNameAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String className;

    public ClassNameAccessibilityDelegate(String className) {
        this.className = className;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(this.className);
    }
}
