/*
 * Lists three element kinds: none, a single element, or a group.
 */
package org.brivirel.honorcard.runtime.inspect;

public enum InspectorVElementType {
    NONE,
    VELEMENT,
    VGROUP
}
