/*
 * Holds int identifiers for three dimension resources, named for an indicator and page margins.
 */
package org.brivirel.features;

public final class R$dimen {
    public static final int text_size_indicator = 2131166701;
    public static final int viewpager_indicator_margin = 2131166730;
    public static final int viewpager_page_margin = 2131166731;

    private R$dimen() {
    }
}
