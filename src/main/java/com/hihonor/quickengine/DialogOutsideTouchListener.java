/*
 * Touch listener that lets a dialog react to touches outside its content view. The content view's
 * bounds are shifted by the left and top offset taken from the Rect at construction. A touch
 * inside returns false so normal handling goes on, and any other touch is sent to the dialog as a
 * copy.
 */
package com.hihonor.quickengine;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final int dialogLeft;
    @NonNull
    public final Dialog dialogToClose;
    public final int dialogTop;

    public DialogOutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect rect) {
        this.dialogToClose = dialog;
        this.dialogLeft = rect.left;
        this.dialogTop = rect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    // Touches outside the content area are passed to the dialog, with ACTION_UP turned into ACTION_OUTSIDE.
    @Override
    public final boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        // The content view's position is relative to its parent, so the stored offset is added
        // before comparing with the event's X and Y. For example, content at 0,0 of size 300x200
        // with offset 40,100 covers x 40..340 and y 100..300.
        int left = findViewById.getLeft() + this.dialogLeft;
        int top = findViewById.getTop() + this.dialogTop;
        if (new RectF(left, top, findViewById.getWidth() + left, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // A copy is made so its action can be changed without altering the original event.
        MotionEvent eventCopy = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            eventCopy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        view.performClick();
        return this.dialogToClose.onTouchEvent(eventCopy);
    }
}
