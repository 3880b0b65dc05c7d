package com.hihonor.quickengine;

import org.json.JSONObject;

/**
 * What the render side keeps of one page of a card: its style sheet (the page's .css.json).
 */
public final class PageState {
    /** The page's style sheet; null until the page's styles are loaded. */
    public JSONObject styleSheet;
}
