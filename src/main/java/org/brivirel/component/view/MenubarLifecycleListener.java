/*
 * Ties a MenubarView to its host's lifecycle. On pause it tells the shortcut host to pause and
 * dismisses any recall popup; on resume it resumes the shortcut host. On destroy it unregisters
 * itself from the HybridManager. The view's fields are read on each event, so values set after
 * registration are still picked up.
 */
package org.brivirel.component.view;

import com.hihonor.quickengine.ActivityResultListener;
import com.hihonor.quickengine.LogUtil;
import org.brivirel.bridge.HybridManager;
import org.brivirel.component.recent.widget.RecallDismissHandler;
import org.brivirel.render.PageComponent;

public final class MenubarLifecycleListener extends ActivityResultListener {
    public final MenubarView menubarView;
    public final HybridManager hybridManager;

    public MenubarLifecycleListener(MenubarView menubarView, HybridManager hybridManager) {
        this.menubarView = menubarView;
        this.hybridManager = hybridManager;
    }

    @Override
    public final void onDestroy() {
        if (hybridManager == null) {
            LogUtil.error("TitlebarView",
                    "initLifecycleListener onDestroy error hybridManager null.");
        } else {
            // Unregistering stops further callbacks to this listener; with a null manager only an
            // error is logged.
            hybridManager.removeLifecycleListener(this);
        }
    }

    @Override
    public final void onPause() {
        // A non-null shortcut listener must be a PageComponent.ShortcutHost, or the cast throws.
        MenubarView.ShortcutListener shortcutListener = menubarView.shortcutListener;
        if (shortcutListener != null) {
            ((PageComponent.ShortcutHost) shortcutListener).onPause();
        }
        RecallDismissHandler dismissHandler =
                menubarView.recallDismissHandler;
        if (dismissHandler != null) {
            // The recall popup is dismissed on pause only; resume does not reopen it.
            dismissHandler.dismiss();
        }
    }

    @Override
    public final void onResume() {
        MenubarView.ShortcutListener shortcutListener = menubarView.shortcutListener;
        if (shortcutListener != null) {
            ((PageComponent.ShortcutHost) shortcutListener).onResume();
        }
    }
}
