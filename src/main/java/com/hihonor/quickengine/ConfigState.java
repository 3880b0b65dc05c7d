package com.hihonor.quickengine;

import java.util.Locale;

/**
 * The configuration a page was last told about: locale, night mode, orientation and width, with
 * the night mode and orientation of the change before, so listeners can see what changed.
 */
public class ConfigState {
    public Locale locale;
    public int uiMode;
    public int lastUiMode;
    public int orientation;
    public int lastOrientation;
    public int screenWidthDp;
}
