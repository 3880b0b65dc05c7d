/*
 * RecyclerView item-touch listener for the editable card screen. It hides the soft keyboard
 * whenever a touch starts on the list, without taking over the gesture.
 */
package com.hihonor.quickengine;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.card.editable.EditableCardActivity;

public final class EditableCardTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    public final EditableCardActivity activity;

    public EditableCardTouchListener(EditableCardActivity editableCardActivity) {
        this.activity = editableCardActivity;
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Hide the soft keyboard as soon as the list is touched.
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), 0);
        }
        // The simple listener's default returns false, so the touch is never intercepted and the
        // items still receive it.
        return super.onInterceptTouchEvent(recyclerView, motionEvent);
    }

    /**
     * Both callbacks are left empty because this listener never intercepts, so there is no gesture
     * for them to handle.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
    }
}
