package com.hihonor.uikit.hwedittext.widget;

/**
 * The look of the kit's edit text, in the order of its shape attribute: an underline or a filled
 * bubble.
 */
public enum HwShapeMode {
    LINEAR,
    BUBBLE
}
