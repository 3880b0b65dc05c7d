/*
 * A Runnable that does nothing and ignores the RenderCallback it receives.
 */
package org.brivirel.honorcard.render;

public final class EmptyTask implements Runnable {
    public EmptyTask(RootView.RenderCallback outer) {
    }

    @Override
    public void run() {
    }
}
