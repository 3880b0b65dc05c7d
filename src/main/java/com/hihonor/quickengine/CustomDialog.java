package com.hihonor.quickengine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * The app's dialog: an alert dialog whose content may be a layout of its own, with buttons given
 * by string resource and styled before they show.
 */
public class CustomDialog extends AlertDialog {
    private final SparseIntArray buttonTextColors = new SparseIntArray();
    private int buttonBackground;
    private View customView;
    private boolean expanded;

    /** Free for callers, e.g. to mark that the user has answered. */
    public Object tag;

    public CustomDialog(Context context) {
        super(context);
    }

    public void setButton(int whichButton, int textId, DialogInterface.OnClickListener listener) {
        setButton(whichButton, getContext().getText(textId), listener);
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getText(messageId));
    }

    public void setButtonTextColor(int whichButton, int color) {
        this.buttonTextColors.put(whichButton, color);
    }

    public void setButtonBackground(int drawableId) {
        this.buttonBackground = drawableId;
    }

    /** The layout becomes the dialog's content; the title and buttons stay. */
    @Override
    public void setContentView(int layoutResID) {
        this.customView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        setView(this.customView);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        if (this.customView != null) {
            T view = this.customView.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return super.findViewById(id);
    }

    /** The view showing the message, once the dialog is created. */
    public TextView getMessageView() {
        return super.findViewById(android.R.id.message);
    }

    /** Lets a long message take the whole width of the dialog. */
    public void expand(boolean expand) {
        this.expanded = expand;
        applyExpand();
    }

    private void applyExpand() {
        TextView messageView = getMessageView();
        if (messageView != null && this.expanded) {
            ViewGroup.LayoutParams params = messageView.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                messageView.setLayoutParams(params);
            }
            messageView.setSingleLine(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (int i = 0; i < this.buttonTextColors.size(); i++) {
            Button button = getButton(this.buttonTextColors.keyAt(i));
            if (button != null) {
                button.setTextColor(this.buttonTextColors.valueAt(i));
            }
        }
        if (this.buttonBackground != 0) {
            Button button = getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                button.setBackgroundResource(this.buttonBackground);
            }
        }
        applyExpand();
    }
}
