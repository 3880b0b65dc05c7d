/*
 * Decides from window insets whether the soft keyboard is open and hides or shows the activity's
 * content layout accordingly. The activity is reached by casting the watcher's listener to
 * ActivityBinding. The insets are always handed on to the view's own handling afterwards.
 */
package com.hihonor.quickengine.card.editable;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import com.hihonor.quickengine.CompatUtils;
import com.hihonor.quickengine.Logger3;

/***
 * 键盘弹出隐藏监听.
 */
public final class KeyboardInsetsListener implements View.OnApplyWindowInsetsListener {
    public final KeyboardWatcher watcher;

    public KeyboardInsetsListener(KeyboardWatcher keyboardWatcher) {
        this.watcher = keyboardWatcher;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets navigationInsets = CompatUtils.getInsetsCompat(
                WindowInsets.Type.navigationBars(), insets);
        Insets imeInsets = CompatUtils.getInsetsCompat(
                WindowInsets.Type.ime(), insets);

        // If either inset is missing, content visibility is left as it is and the insets go
        // to the view's default handling.
        if (navigationInsets == null || imeInsets == null) {
            Logger3.error("KeyboardWatcher", "null of navigationBarInsets | imeInsets");
            return view.onApplyWindowInsets(insets);
        }
        // Only an IME inset taller than the navigation bar inset counts as an open keyboard.
        // Example: an IME inset of 900 with a navigation inset of 120 leaves 780, so content is
        // hidden. An IME inset of 0 gives a negative difference, so content is shown.
        if (imeInsets.bottom - navigationInsets.bottom > 0) {
            ((ActivityBinding) watcher.listener).activity.contentLayout.setVisibility(View.GONE);
        } else {
            ((ActivityBinding) watcher.listener).activity.contentLayout.setVisibility(View.VISIBLE);
        }
        return view.onApplyWindowInsets(insets);
    }
}
