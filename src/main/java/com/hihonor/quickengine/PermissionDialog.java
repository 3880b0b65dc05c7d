package com.hihonor.quickengine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert-style dialog: an optional icon, a title, a message, an optional custom content
 * (setContentView puts a layout between the message and the buttons), an optional "don't ask
 * again" check box and up to three buttons (negative, neutral, positive, left to right). A button
 * click calls its listener and then dismisses the dialog. The layout is built in code, so the
 * dialog needs no resources of its own.
 */
public class PermissionDialog extends Dialog {
    /** The activity that shows the dialog, or null when it was built on another context. */
    public Activity activity;
    /** Set by PermissionHelper: the confirm button reports true to its callback, cancel false. */
    public ValueHolder listener;

    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    public final FrameLayout contentContainer;
    public final CheckBox checkBox;
    public final LinearLayout buttonBar;
    /** The positive button. */
    public final Button confirmView;
    public final Button neutralView;
    public final Button cancelView;
    /** The view that draws the dialog's background (the root panel). */
    public final View backgroundView;
    /** The row under the content that holds the check box. */
    public final View extraView;

    private View contentView;
    private final GradientDrawable background = new GradientDrawable();

    public PermissionDialog(Context context) {
        this(context, 0);
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context instanceof Activity ? (Activity) context : null;
        Context ctx = getContext();
        int padding = dp(24);

        rootView = new LinearLayout(ctx);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(padding, padding, padding, dp(16));
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(16));
        rootView.setBackground(background);

        iconView = new ImageView(ctx);
        iconView.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(48), dp(48));
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconParams.bottomMargin = dp(12);
        rootView.addView(iconView, iconParams);

        titleView = new TextView(ctx);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.GONE);
        rootView.addView(titleView, matchWidth());

        messageView = new TextView(ctx);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, dp(8), 0, 0);
        messageView.setVisibility(View.GONE);
        rootView.addView(messageView, matchWidth());

        contentContainer = new FrameLayout(ctx);
        rootView.addView(contentContainer, matchWidth());

        checkBox = new CheckBox(ctx);
        checkBox.setVisibility(View.GONE);
        rootView.addView(checkBox, matchWidth());

        buttonBar = new LinearLayout(ctx);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setPadding(0, dp(16), 0, 0);
        cancelView = addBarButton(ctx);
        neutralView = addBarButton(ctx);
        confirmView = addBarButton(ctx);
        rootView.addView(buttonBar, matchWidth());

        backgroundView = rootView;
        extraView = checkBox;
        // The root panel carries the app's "parentPanel" id when the app defines one, so callers
        // can find it like the panel of a platform alert dialog.
        int panelId = ctx.getResources().getIdentifier("parentPanel", "id", ctx.getPackageName());
        if (panelId != 0) {
            rootView.setId(panelId);
        }
        super.setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        confirmView.setOnClickListener(new ButtonClick(DialogInterface.BUTTON_POSITIVE, null));
        cancelView.setOnClickListener(new ButtonClick(DialogInterface.BUTTON_NEGATIVE, null));
        setOnCancelListener(null);
    }

    private Button addBarButton(Context ctx) {
        Button button = new Button(ctx);
        button.setVisibility(View.GONE);
        button.setAllCaps(false);
        buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** Reports the PermissionHelper's result, when one is waiting on this dialog. */
    private void reportToHelper(boolean agreed) {
        ValueHolder holder = listener;
        if (holder != null && holder.value != null && holder.value.listener != null) {
            holder.value.listener.onResult(agreed);
        }
    }

    @Override
    public void setOnCancelListener(final DialogInterface.OnCancelListener cancelListener) {
        super.setOnCancelListener(dialog -> {
            reportToHelper(false);
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
        });
    }

    /** Shows the buttons that have a text and hides the others, then shows the dialog. */
    @Override
    public void show() {
        Button[] buttons = {cancelView, neutralView, confirmView};
        for (Button button : buttons) {
            CharSequence text = button.getText();
            button.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        }
        super.show();
    }

    /** The custom content set by setContentView, or null. */
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, contentContainer, false));
    }

    @Override
    public void setContentView(View view) {
        contentContainer.removeAllViews();
        contentView = view;
        if (view != null) {
            contentContainer.addView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.removeAllViews();
        contentView = view;
        if (view != null) {
            contentContainer.addView(view, params);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getText(titleId));
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int messageId) {
        setMessage(getContext().getText(messageId));
    }

    public void setContent(CharSequence message) {
        setMessage(message);
    }

    public void setContent(int messageId) {
        setMessage(messageId);
    }

    public void setMessageText(CharSequence message) {
        setMessage(message);
    }

    public void setIcon(android.graphics.drawable.Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
    }

    /** Shows the check box with the given text, e.g. "don't ask again". */
    public void setCheckBox(CharSequence text, boolean checked) {
        checkBox.setText(text);
        checkBox.setChecked(checked);
        checkBox.setVisibility(View.VISIBLE);
    }

    public boolean isChecked() {
        return checkBox.getVisibility() == View.VISIBLE && checkBox.isChecked();
    }

    /** The button for which (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL), or null. */
    public Button getButton(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return confirmView;
            case DialogInterface.BUTTON_NEGATIVE:
                return cancelView;
            case DialogInterface.BUTTON_NEUTRAL:
                return neutralView;
            default:
                return null;
        }
    }

    /**
     * Shows the button for which with the given text; a click calls the listener (when there is
     * one) and then dismisses the dialog.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener clickListener) {
        Button button = getButton(which);
        if (button == null) {
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new ButtonClick(which, clickListener));
    }

    public void setButton(int which, int textId, DialogInterface.OnClickListener clickListener) {
        setButton(which, getContext().getText(textId), clickListener);
    }

    public void addButton(int which, CharSequence text, DialogInterface.OnClickListener clickListener) {
        setButton(which, text, clickListener);
    }

    public void addButton(int which, int textId, DialogInterface.OnClickListener clickListener) {
        setButton(which, textId, clickListener);
    }

    public void setDialogButton(int which, int textId, DialogInterface.OnClickListener clickListener) {
        setButton(which, textId, clickListener);
    }

    public void setActionButton(int which, CharSequence text, DialogInterface.OnClickListener clickListener) {
        setButton(which, text, clickListener);
    }

    public void setActionButton(int which, int textId, DialogInterface.OnClickListener clickListener) {
        setButton(which, textId, clickListener);
    }

    public void setButtonTextColor(int which, int color) {
        Button button = getButton(which);
        if (button != null) {
            button.setTextColor(color);
        }
    }

    /** Sets the background drawable of every button. */
    public void setButtonBackground(int drawableId) {
        confirmView.setBackgroundResource(drawableId);
        neutralView.setBackgroundResource(drawableId);
        cancelView.setBackgroundResource(drawableId);
    }

    /** Shows the image across the top of the dialog, above its icon and title. */
    public void setHeaderImage(int resId) {
        ImageView header = new ImageView(getContext());
        header.setImageResource(resId);
        rootView.addView(header, 0, matchWidth());
    }

    /** Rounds the dialog's corners by radius dp. */
    public void setCornerRadius(int radius) {
        background.setCornerRadius(dp(radius));
    }

    /** Sets the space, in pixels, between the content and the buttons. */
    public void setSpacingDp(int spacing) {
        buttonBar.setPadding(0, spacing, 0, 0);
    }

    /** Sets the padding, in pixels, around the dialog's content. */
    public void setContentPadding(int left, int top, int right, int bottom) {
        rootView.setPadding(left, top, right, bottom);
    }

    /** Sets the window's margins, in pixels, to the screen edges; bottom places it above the edge. */
    public void setDialogMargins(int left, int top, int right, int bottom) {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(left, top, right, bottom);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Mode 0 anchors the dialog to the bottom of the screen across its whole width; any other
     * mode centres it.
     */
    public void setMode(int mode) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (mode == 0) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setGravity(Gravity.CENTER);
        }
    }

    /** Lets the message take as many lines as it needs (true) or keeps it to the view's limit. */
    public void expand(boolean expanded) {
        messageView.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
    }

    private final class ButtonClick implements View.OnClickListener {
        private final int which;
        private final DialogInterface.OnClickListener clickListener;

        ButtonClick(int which, DialogInterface.OnClickListener clickListener) {
            this.which = which;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(PermissionDialog.this, which);
            }
            reportToHelper(which == DialogInterface.BUTTON_POSITIVE);
            dismiss();
        }
    }
}
