/*
 * Builds a loading overlay from a layout, optionally tints its spinner and sets its text, then
 * adds it as a centered sub-window over the activity. An overlay already stored on the owning
 * prompt is removed first, so the shared field always points at the single overlay these tasks
 * attached. The owning prompt also holds the cached window manager, which the dismiss task reuses.
 * With a mask, the overlay takes touch and key focus and sends the back key to page history.
 * Without one, touches and focus pass through to the page.
 */
package org.brivirel.features;

import android.content.Context;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.common.utils.ColorUtil;
import org.brivirel.render.RootView;

@NBSInstrumented
public final class LoadingPromptTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Prompt owner;
    final Activity activity;
    final String loadingColor;
    final String message;
    final boolean loadingMask;
    final ActionRequest request;

    public LoadingPromptTask(final Prompt owner, final Activity activity, final String loadingColor, final String message, final boolean loadingMask, final ActionRequest request) {
        this.owner = owner;
        this.activity = activity;
        this.loadingColor = loadingColor;
        this.message = message;
        this.loadingMask = loadingMask;
        this.request = request;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The window manager is fetched once and kept on the owner, so this task and the dismiss
        // task share it.
        if (this.owner.windowManager == null) {
            this.owner.windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        }
        // The old overlay is detached before its reference is replaced. Otherwise it would stay on
        // screen with nothing left to remove it.
        if (this.owner.loadingView != null) {
            this.owner.windowManager.removeView(this.owner.loadingView);
            this.owner.loadingView = null;
        }
        // The view is inflated with no parent because it is added straight to the window manager
        // as the root of its own window.
        this.owner.loadingView = LayoutInflater.from(this.activity).inflate(R.layout.prompt_loading_layout, null);
        // A null or empty color keeps the layout's default spinner tint. The parsed color is
        // applied with SRC_IN, so only the drawable's own pixels take the color.
        if (!TextUtils.isEmpty(loadingColor)) {
            HwProgressBar mProgressBar = this.owner.loadingView.findViewById(R.id.loading_progress_bar);
            mProgressBar.getIndeterminateDrawable().setColorFilter(ColorUtil.getColor(this.loadingColor), PorterDuff.Mode.SRC_IN);
        }
        if (!TextUtils.isEmpty(message)) {
            HwTextView mTextView = this.owner.loadingView.findViewById(R.id.loading_text_view);
            mTextView.setText(this.message);
        }
        // Both sizes wrap the content, and the translucent format lets the page show around the
        // overlay. The flags start at 0, which leaves the window touchable and focusable, as the
        // masked case needs.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.LAST_SUB_WINDOW, 0, PixelFormat.TRANSLUCENT);
        if (this.loadingMask) {
            // Focus in touch mode lets the overlay receive key events, so the unhandled back key
            // reaches the listener below.
            this.owner.loadingView.setFocusableInTouchMode(true);
            this.owner.loadingView.addOnUnhandledKeyEventListener(new View.OnUnhandledKeyEventListener() {
                @Override
                public boolean onUnhandledKeyEvent(final View view, final KeyEvent event) {
                    // A released, not cancelled back key goes back in the page history or closes the activity
                    int keyCode = event.getKeyCode();
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled()) {
                        RootView rootView = request.nativeInterface.getRootView();
                        // When the page can go back, the event is consumed, so nothing else acts
                        // on the back key.
                        if (rootView != null && rootView.canGoBack()) {
                            Logger3.info("Prompt", "doMaskLoadingKeyEvent, go back");
                            rootView.goBack();
                            return true;
                        }
                        // With no history left, the activity is finished, and the event is still
                        // reported as unhandled.
                        request.nativeInterface.getActivity().finish();
                        return false;
                    }
                    return false;
                }
            });
        } else {
            // Without a mask, these two flags let taps and keys fall through to the page beneath
            // the overlay.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // Centering the window together with its wrapped size places the spinner in the middle of
        // the screen.
        lp.gravity = Gravity.CENTER;
        this.owner.windowManager.addView(this.owner.loadingView, lp);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
