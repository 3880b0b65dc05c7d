package com.hihonor.quickengine;

/**
 * The default edit text helper of the phone HwEditText.
 */
public final class DefaultEditTextHelper implements EditTextHelper {
}
