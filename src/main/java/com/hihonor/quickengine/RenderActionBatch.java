package com.hihonor.quickengine;

import java.util.ArrayList;

/**
 * Render actions that the js thread hands to the root view together.
 */
public final class RenderActionBatch {
    public final int type;
    public final ArrayList<Object> actions = new ArrayList<>();

    public RenderActionBatch(int type) {
        this.type = type;
    }
}
