package com.hihonor.android.interaction.display;

import android.os.Handler;
import android.util.ArrayMap;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * InteractionDisplayObserver
 *
 */
public class InteractionDisplayObserver {
    /**
     * Observer flag for receiving callbacks from all displays.
     */
    public static final int FLAG_OBSERVER_ALL_DISPLAY = 1;

    /**
     * DisplayInfo
     *
     */
    public static final class DisplayInfo {
        /**
         * Snapshot of one started display, identified by its instance id. Shown shapes are grouped
         * per SystemEntrance.
         */
        public DisplayInfo(Object obj, String instanceId, InteractionMessage message) {
            throw new RuntimeException("Stub!");
        }

        /**
         * Gets display instance id
         *
         */
        public String getInstanceId() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Gets internal InteractionMessage
         *
         */
        public InteractionMessage getInteractionMessage() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Gets all display showed shapes of all system entrance
         *
         */
        public ArrayMap<SystemEntrance, ArraySet<Shape>> getAllShowedShapes() {
            // Each entrance maps to a set, so a shape is held at most once per entrance.
            throw new RuntimeException("Stub!");
        }

        /**
         * Gets display showed entrances
         *
         */
        public ArraySet<SystemEntrance> getShowedEntrance() {
            throw new RuntimeException("Stub!");
        }

        /**
         * Gets display showed shapes of appointed entrance
         *
         */
        public ArraySet<Shape> getEntranceShowedShapes(SystemEntrance entrance) {
            throw new RuntimeException("Stub!");
        }
    }

    public InteractionDisplayObserver() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The Handler and Executor forms choose where the callbacks are delivered.
     */
    public InteractionDisplayObserver(Handler handler) {
        throw new RuntimeException("Stub!");
    }

    public InteractionDisplayObserver(Executor executor) {
        throw new RuntimeException("Stub!");
    }

    /**
     * When the InteractionDisplay display is started, this interface is triggered back.
     *
     */
    public void onDisplayStarted(String instanceID, InteractionMessage interactionMessage) {
        throw new RuntimeException("Stub!");
    }

    /**
     * When the InteractionDisplay display callback is showed, this interface is triggered back.
     *
     */
    public void onDisplayShowed(String instanceID, SystemEntrance entrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * When the InteractionDisplay display callback is hidden, this interface is triggered back.
     *
     */
    public void onDisplayHidden(String instanceID, SystemEntrance entrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * When the InteractionDisplay display deletion callback is consumed,
     * this interface is triggered back.
     *
     */
    public void onDisplayRemoved(String instanceID, SystemEntrance entrance, Shape shape,
            int reason) {
        // This overload and the one without a reason are separate methods. Overriding only one
        // does not catch calls made to the other.
        throw new RuntimeException("Stub!");
    }

    /**
     * When the InteractionDisplay display deletion callback is consumed,
     * this interface is triggered back.
     *
     */
    public void onDisplayRemoved(String instanceID, SystemEntrance entrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * When the InteractionDisplay display callback is stopped, this interface is triggered back.
     *
     */
    public void onDisplayStopped(String instanceID, int reason) {
        // This is a separate overload from onDisplayStopped(String). Override the one that is
        // actually called.
        throw new RuntimeException("Stub!");
    }

    /**
     * When the InteractionDisplay display callback is stopped, this interface is triggered back.
     *
     */
    public void onDisplayStopped(String instanceID) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Check whether a display is showed
     *
     */
    public final boolean isDisplayShowed(String instanceID, SystemEntrance entrance, Shape shape) {
        // Final, so subclasses cannot override it. The lookup is keyed by instance id, entrance
        // and shape together.
        throw new RuntimeException("Stub!");
    }

    /**
     * Gets started displays
     *
     */
    public final ArrayList<String> getStartedDisplayIds() {
        // Final. It returns the instance ids of the displays that have been started.
        throw new RuntimeException("Stub!");
    }

    /**
     * Gets display info
     *
     */
    public final DisplayInfo getDisplayInfo(String instanceID) {
        // Final. It returns the DisplayInfo for the given instance id.
        throw new RuntimeException("Stub!");
    }
}
