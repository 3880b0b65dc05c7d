/*
 * Treats any editor action on the text field as a press of the activity's confirm button.
 */
package com.hihonor.quickengine;

import android.view.KeyEvent;
import android.widget.TextView;

import org.brivirel.honorcard.widgets.text.activity.InputTextActivity;

public final class InputEditorActionListener implements TextView.OnEditorActionListener {
    public final InputTextActivity activity;

    public InputEditorActionListener(InputTextActivity inputTextActivity) {
        this.activity = inputTextActivity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        activity.confirmButton.callOnClick();
        // Returning false leaves the action unconsumed, so the view's default handling still runs.
        return false;
    }
}
