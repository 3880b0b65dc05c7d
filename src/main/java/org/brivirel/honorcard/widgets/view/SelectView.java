/*
 * Drop-down selector that adds component-level gesture and key handling on top of the standard
 * spinner. Each touch or key event goes first through the spinner's own handling and then through
 * the attached gesture handler or a key delegate bound to the component. The event counts as
 * handled if either one consumed it. A click focuses the view and places the drop-down list
 * directly below it before opening.
 */
package org.brivirel.honorcard.widgets.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSpinner;

import com.hihonor.quickengine.Gesture;
import com.hihonor.quickengine.GestureDelegate;
import com.hihonor.quickengine.GestureHost;
import com.hihonor.quickengine.KeyEventDelegate;

import org.brivirel.honorcard.component.Component;

public class SelectView extends AppCompatSpinner implements GestureHost {
    public Gesture gestureHandler;
    public Component component;
    public KeyEventDelegate keyHandler;

    public SelectView(Context context) {
        super(context);
    }

    public Component getComponent() {
        return this.component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = super.onKeyDown(keyCode, keyEvent);
        // The delegate is created on the first key event and bound to the component at that
        // moment, so a later setComponent does not rebind it.
        if (this.keyHandler == null) {
            this.keyHandler = new KeyEventDelegate(this.component);
        }
        // Passes 0 from onKeyDown and 1 from onKeyUp, so the delegate can tell the two apart.
        result |= this.keyHandler.onKey(0, keyCode, keyEvent);
        return result;
    }

    @Override
    public final boolean performClick() {
        // An unfocused spinner is made focusable, also in touch mode, and takes focus before the
        // list opens.
        if (!isFocused()) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
        // The offset equals the view height, so a 48 px view gets a 48 px offset.
        // The offset is set before super.performClick opens the drop-down list.
        setDropDownVerticalOffset(getHeight());
        return super.performClick();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean result = super.onTouchEvent(motionEvent);
        Gesture gestureHandler = this.gestureHandler;
        if (gestureHandler != null) {
            // The results are or-ed, so the event counts as handled when either the spinner or the
            // gesture handler consumed it.
            result |= ((GestureDelegate) gestureHandler).onTouch(motionEvent);
        }
        return result;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        boolean result = super.onKeyUp(keyCode, keyEvent);
        // Same lazily created delegate as in onKeyDown; whichever key method runs first creates
        // it.
        if (this.keyHandler == null) {
            this.keyHandler = new KeyEventDelegate(this.component);
        }
        result |= this.keyHandler.onKey(1, keyCode, keyEvent);
        return result;
    }

    @Override
    public void setGesture(Gesture gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    @Override
    public Gesture getGesture() {
        return this.gestureHandler;
    }
}
