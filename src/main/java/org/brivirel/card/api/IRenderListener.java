package org.brivirel.card.api;

/**
 * Told how rendering a card goes; onRenderProgress returns true when the host shows the progress
 * itself.
 */
public interface IRenderListener {
    boolean onRenderProgress();
}
