/*
 * Watches soft keyboard visibility for an activity and hides its content layout while the keyboard
 * is up. On Android R and later it forces adjust-resize mode and installs an insets listener on
 * the decor view. On older versions it requires the activity to already use adjust-resize. In that
 * case it observes global layout of the content view and compares heights. Both paths act on the
 * activity through the listener field, cast to ActivityBinding.
 */
package com.hihonor.quickengine.card.editable;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

/***
 * 适配软键盘弹出、隐藏的问题.
 */
public final class KeyboardWatcher {
    /**
     * 接口监听对象.
     */
    public KeyboardVisibilityListener listener;
    /**
     * Weak reference to the content view, set only on the pre-R path when adjust-resize is already
     * on.
     */
    public WeakReference<View> contentView;
    /**
     * Created only on the pre-R path together with contentView; otherwise stays null.
     */
    public GlobalLayoutListener globalLayoutListener;

    public KeyboardWatcher(final Activity activity) {
        final WeakReference<Activity> weakReference = new WeakReference<>(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Activity activity2 = weakReference.get();
                if (activity2 == null) {
                    Logger3.error("KeyboardWatcher", "null of activity");
                    return;
                }
                // Here resize mode is set directly, while the pre-R branch only checks for it.
                activity2.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // 监听软键盘高度变化
                View decorView = activity2.getWindow().getDecorView();
                if (decorView != null) {
                    decorView.setOnApplyWindowInsetsListener(new KeyboardInsetsListener(this));
                } else {
                    Logger3.error("KeyboardWatcher", "decorView is null when set keyboard listener!");
                }
            } catch (Exception e2) {
                MiscUtils.logException(e2,
                        new StringBuilder("KeyBoardListenerHelper error:"), "KeyboardWatcher");
            }
        } else { // 低版本设备，沿用传统实现，即GlobalLayout实现
            // softInputMode is a bit field. The adjust-resize bit lets the content view shrink
            // when the keyboard opens, and the height comparison below depends on that.
            boolean isWindowSoftInputSetResize = (weakReference.get().getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) != 0;
            if (isWindowSoftInputSetResize) {
                globalLayoutListener = new GlobalLayoutListener();
                contentView = new WeakReference<>(weakReference.get().findViewById(android.R.id.content));
                contentView.get().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            } else {
                Logger3.error("KeyboardWatcher", String.format("Activity %s should have windowSoftInputMode=to make "
                        + "KeyboardWatcher working. You can set it in AndroidManifest.xml",
                        weakReference.get().getClass().getSimpleName()));
            }
        }
    }

    /**
     * 键盘显示隐藏接口回调.
     */
    public interface KeyboardVisibilityListener {
    }

    /**
     * Infers keyboard changes from the content view's height. The first layout only records a
     * baseline height. Later layouts post a hide or show task 10 ms ahead, depending on whether
     * the height is below that baseline. previousHeight is not updated after it is first set, so
     * every comparison uses that first height.
     */
    public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Becomes true after the first comparison and is never reset. From then on, only
         * toggleScheduled decides whether a task is posted.
         */
        public boolean keyboardShown;
        public int previousHeight;
        /**
         * True after a hide task was last posted, false after a show task. Once keyboardShown is
         * true, this stops the same task from being posted repeatedly.
         */
        public boolean toggleScheduled;

        @Override
        public final void onGlobalLayout() {
            boolean keyboardShown2 = keyboardShown;
            // If the content view measures zero height, the baseline stays 0 and recording is
            // retried on the next layout.
            if (previousHeight == 0) {
                previousHeight = contentView.get().getHeight();
                return;
            }

            // Fresh runnables are built on each pass and read listener only when they run. A
            // listener that is null at that time leaves the content alone.
            Runnable layoutHideRunnable = new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    KeyboardVisibilityListener currentListener = listener;
                    if (currentListener != null) {
                        ((ActivityBinding) currentListener).activity.contentLayout.setVisibility(View.GONE);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            };

            Runnable layoutShowRunnable = new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    KeyboardVisibilityListener currentListener = listener;
                    if (currentListener != null) {
                        ((ActivityBinding) currentListener).activity.contentLayout.setVisibility(View.VISIBLE);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            };

            // Example: baseline 2000 and current height 1200. On the first comparison, hide is
            // posted and toggleScheduled is set. Later passes at 1200 post nothing. Back at 2000,
            // show is posted and the flag is cleared. Further passes at 2000 post nothing.
            if (previousHeight > contentView.get().getHeight()) {
                if (!keyboardShown2 || !toggleScheduled) {
                    toggleScheduled = true;
                    contentView.get().postDelayed(layoutHideRunnable, 10L);
                }
            } else if (!keyboardShown2 || toggleScheduled) {
                toggleScheduled = false;
                contentView.get().postDelayed(layoutShowRunnable, 10L);
            }
            keyboardShown = true;
        }
    }
}
