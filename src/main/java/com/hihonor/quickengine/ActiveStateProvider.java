package com.hihonor.quickengine;

import org.jetbrains.annotations.Nullable;

/**
 * The interface Active state provider.
 */
public interface ActiveStateProvider {
    /**
     * Gets payload.
     *
     * @return the payload
     */
    @Nullable
    NodeList getPayload();

    /**
     * Is active boolean.
     *
     * @return the boolean
     */
    boolean isActive();
}
