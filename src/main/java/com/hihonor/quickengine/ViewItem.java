/*
 * Mutable holder pairing a View with a name; both fields start null.
 */
package com.hihonor.quickengine;

import android.view.View;

public final class ViewItem {
    public String name;
    public View view;
}
