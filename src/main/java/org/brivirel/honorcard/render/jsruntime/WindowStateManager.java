/*
 * Holds a process-wide flag telling whether the window is resumed, which starts as true, behind a
 * lazily created singleton.
 */
package org.brivirel.honorcard.render.jsruntime;

import com.hihonor.quickengine.Utils;

import java.util.HashSet;

public final class WindowStateManager {

    public static volatile WindowStateManager instance;
    public final Object stateLock = new Object();
    public boolean windowResumed = true;
    public final HashSet stateListeners = new HashSet();

    private WindowStateManager() {}

    /**
     * Double-checked locking: because the field is volatile, an instance written inside the class
     * lock is visible to threads that skip the lock once it is set.
     */
    public static WindowStateManager getInstance() {
        if (instance == null) {
            synchronized (WindowStateManager.class) {
                if (instance == null) {
                    instance = new WindowStateManager();
                }
            }
        }
        return instance;
    }

    public final boolean isWindowResumed() {
        Utils.logBoolean(new StringBuilder("windowIsResumed--mWindowIsResumed: "), windowResumed, "WindowStateManager");
        return windowResumed;
    }

    public interface WindowStateListener {
        void onWindowResumedChanged(boolean resumed);
    }
}
