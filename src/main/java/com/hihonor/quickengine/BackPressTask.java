package com.hihonor.quickengine;

import org.brivirel.render.Page;

import com.hihonor.quickengine.activity.LauncherActivity;

/**
 * Work that runs after a back press or a profiler call; type selects the case and target and
 * argument must be of the types that case casts to.
 */
public final class BackPressTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final long time;
    public final int type;

    public BackPressTask(Object target, Object argument, long time, int type) {
        this.target = target;
        this.argument = argument;
        this.time = time;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                // Runs after the back animation delay: the page shown at key-up is compared with
                // the page shown now, so a back press that no page handled shows in the log.
                LauncherActivity activity = (LauncherActivity) this.target;
                Page pressedPage = (Page) this.argument;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Page currentPage = activity.getCurrentPage();
                long elapsed = System.currentTimeMillis() - this.time;
                if (pressedPage != null && currentPage == pressedPage) {
                    Logger3.info("QuickEngineLauncherActivity", "back press: still on page "
                            + pressedPage.getName() + "(" + pressedPage.getPageId() + ") after " + elapsed + "ms");
                } else {
                    Logger3.info("QuickEngineLauncherActivity", "back press: page left after " + elapsed + "ms");
                }
                return;
            default:
                Logger3.error("BackPressTask", "unsupported type " + this.type);
        }
    }
}
