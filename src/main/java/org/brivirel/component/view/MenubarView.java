package org.brivirel.component.view;

import android.content.Context;
import android.widget.LinearLayout;

import org.brivirel.component.recent.widget.RecallDismissHandler;

/**
 * The menu bar at the top right of an app's page. It keeps the listeners that the page sets and
 * the state of its open dialogs.
 */
public class MenubarView extends LinearLayout {
    public ShortcutListener shortcutListener;
    public RecallDismissHandler recallDismissHandler;
    public OnMenuItemClickListener menuItemClickListener;
    public final DialogState dialogState = new DialogState();

    public MenubarView(Context context) {
        super(context);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /**
     * Hands a tapped entry's text to the listener, if one is set.
     */
    public void onMenuItemClick(String content) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(content);
        }
    }

    /**
     * Whether the user's answer to the open dialog has been handled.
     */
    public static final class DialogState {
        public Boolean handled = Boolean.FALSE;
    }

    public interface ShortcutListener {
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(String content);
    }
}
