/*
 * Lists the lifecycle and render states a card can report.
 */
package org.brivirel.honorcard.render.jsruntime;

public enum CardLifeCycle {
    NONE,
    ON_CREATE,
    ON_RESUME,
    ON_PAUSE,
    ON_DESTROY,
    ON_RENDER_SUCCESS,
    ON_RENDER_FAIL,
    ONPAGE_INITIALIZE
}
