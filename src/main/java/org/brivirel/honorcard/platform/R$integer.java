/*
 * Resource identifier for the integer resource that holds the loading animation duration.
 */
package org.brivirel.honorcard.platform;

public final class R$integer {
    public static final int anim_loading_duration = 2131361794;

    private R$integer() {
    }
}
