package com.hihonor.quickengine;

import android.view.KeyEvent;

/**
 * The key event in progress in the launcher activity; a completed back press clears it.
 */
public final class KeyState {
    public volatile KeyEvent current;

    public static final class Holder {
        public static final KeyState INSTANCE = new KeyState();
    }
}
