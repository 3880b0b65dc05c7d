package com.hihonor.quickengine;

/**
 * A component that shows its children in a dialog: events of components inside it are flushed at
 * once, and a tap inside dismisses it.
 */
public interface DialogComponent {
    void dismiss();
}
