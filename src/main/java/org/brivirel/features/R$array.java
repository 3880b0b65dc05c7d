/*
 * Holds the single int identifier for an array resource, item_preview.
 */
package org.brivirel.features;

public final class R$array {
    public static final int item_preview = 2130903044;

    private R$array() {
    }
}
