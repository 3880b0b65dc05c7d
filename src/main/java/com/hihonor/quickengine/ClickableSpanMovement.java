/*
 * Turns touches on a TextView into presses and clicks of UrlClickableSpan links. DOWN marks the
 * span under the finger as pressed and keeps it in pressedSpan. UP clicks that span only if the
 * finger is still over it. CANCEL, or any of these three actions with no span under the finger,
 * drops the press. Each change of mPressed invalidates the widget so it redraws. Other actions,
 * and touches that neither hit a span nor end a press, go to LinkMovementMethod.
 */
package com.hihonor.quickengine;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableSpanMovement extends LinkMovementMethod {

    /**
     * One shared instance keeps a single pressedSpan for every TextView that uses it.
     */
    public static final ClickableSpanMovement instance = new ClickableSpanMovement();

    public UrlClickableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
        final int action = event.getAction();

        // MOVE and other actions go straight to the parent, so dragging off a span keeps it
        // pressed until UP or CANCEL.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_CANCEL) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Maps the touch point into layout space by removing padding and then adding scroll: touch
        // x 50 with paddingLeft 16 and scrollX 0 gives x 34.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();

        final UrlClickableSpan[] links;
        // Allows a 20 px margin on every side of the layout; x = -10 still maps to the first
        // offset on its line, so a link at the edge of a line stays easy to hit.
        if (x > -20 && x < layout.getWidth() + 20
                && y > -20 && y < layout.getHeight() + 20) {
            final int line = layout.getLineForVertical(y);
            final int off = layout.getOffsetForHorizontal(line, x);

            // Only the first match, links[0], is used below.
            links = buffer.getSpans(off, off, UrlClickableSpan.class);
        } else {
            // Outside the margin no span counts as hit, so the event goes to the release branch or
            // to the parent.
            links = new UrlClickableSpan[0];
        }

        if (links.length != 0) {
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // An UP with no earlier DOWN on a span clicks nothing, but the event is still
                    // reported as handled.
                    if (pressedSpan == null) {
                        break;
                    }
                    //release
                    if (pressedSpan.mPressed) {
                        pressedSpan.mPressed = false;
                        widget.invalidate();
                    }
                    //click
                    if (pressedSpan == links[0]) {
                        // The click fires only when the finger lifts over the same span it went
                        // down on.
                        pressedSpan.onClick(widget);
                    }
                    // Cleared after every UP so the next gesture starts with no press.
                    pressedSpan = null;
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (!links[0].mPressed) {
                        links[0].mPressed = true;
                        widget.invalidate();
                    }
                    // Kept so that the following UP or CANCEL can match it and release it.
                    pressedSpan = links[0];
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (pressedSpan == null) {
                        break;
                    }
                    //release
                    if (pressedSpan.mPressed) {
                        pressedSpan.mPressed = false;
                        widget.invalidate();
                    }
                    pressedSpan = null;
                    break;
                default:
                    break;
            }
            //handled
            return true;
        } else if (pressedSpan != null) {
            //release if target is not the pressedSpan
            if (pressedSpan.mPressed) {
                // Reached when an UP, DOWN or CANCEL lands on no span while a press is held. The
                // press is dropped without a click, and the event is consumed instead of going to
                // the parent.
                pressedSpan.mPressed = false;
                widget.invalidate();
            }
            pressedSpan = null;

            return true;
        }

        // No span was hit and no press is held, so the parent handles the event as usual.
        return super.onTouchEvent(widget, buffer, event);
    }
}
