package com.hihonor.quickengine;

/**
 * The values of one style property of a DOM node, one per state (for example "normal" or
 * "pressed").
 */
public interface DomStyle {
    Object get(String state);
}
