/*
 * Ties a KeyboardWatcher's visibility listener to one EditableCardActivity; initViews installs it.
 */
package com.hihonor.quickengine.card.editable;

public final class ActivityBinding implements KeyboardWatcher.KeyboardVisibilityListener {
    public final EditableCardActivity activity;

    public ActivityBinding(EditableCardActivity editableCardActivity) {
        this.activity = editableCardActivity;
    }
}
