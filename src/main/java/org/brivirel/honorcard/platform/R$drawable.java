/*
 * Resource identifiers for images shown on error states (disabled, load failure, no network, page
 * not found) and for the splash loading background and its three dots.
 */
package org.brivirel.honorcard.platform;

public final class R$drawable {
    public static final int ic_disabled = 2131231544;
    public static final int ic_load_fail = 2131231562;
    public static final int ic_no_network = 2131231597;
    public static final int page_not_found = 2131232601;
    public static final int splash_loading_bg = 2131232669;
    public static final int splash_loading_dot1 = 2131232670;
    public static final int splash_loading_dot2 = 2131232671;
    public static final int splash_loading_dot3 = 2131232672;

    private R$drawable() {
    }
}
