package org.brivirel.component.view;

/**
 * The item listener of a menu dialog; it knows the dialog, so a tapped row can reach the dialog's
 * callback and close it.
 */
public class DialogItemListener implements MenubarDialog.ItemListener {
    public final MenubarDialog dialog;

    public DialogItemListener(MenubarDialog dialog) {
        this.dialog = dialog;
    }
}
