/*
 * Builds a rounded white card, entirely in code, with three text rows above a row of two
 * equal-width buttons, and fills it from a Config. The constructor creates the views once and
 * keeps references to them. configure can then be called before the dialog is shown, and again
 * later, to replace the texts and listeners. An empty or null text hides the matching view, so
 * leaving a field empty gives a dialog with one button or no title.
 */
package com.hihonor.quickengine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

/**
 * The dialog in which a mini game asks the user for a permission: the game's name, a title, a
 * message and two buttons (negative, positive) whose listeners the Config gives. The layout is
 * built in code.
 */
public class MiniAppPermissionDialog extends Dialog {
    /** What the dialog shows and what its buttons do. */
    public static class Config {
        public MiniAppInfo appInfo;
        public String title;
        public String message;
        public String appName;
        /** Where the request comes from, e.g. "sdk_authorize". */
        public String scene;
        public String negativeText;
        public View.OnClickListener negativeListener;
        public String positiveText;
        public View.OnClickListener positiveListener;
    }

    private final TextView appNameView;
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    /** anchor is not used; it is kept for the callers that pass one. */
    public MiniAppPermissionDialog(Context context, View anchor, int themeResId) {
        // The theme is passed on, and getContext() is read only after super, so the views built
        // below use the themed context.
        super(context, themeResId);
        Context ctx = getContext();
        // dp converts density-independent pixels to pixels at the display density; for example, 20
        // dp at density 3.0 becomes 60 px, and the int cast truncates any fraction.
        int padding = dp(20);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(16));
        root.setBackground(background);

        appNameView = addText(root, 14, Color.GRAY);
        titleView = addText(root, 18, Color.BLACK);
        messageView = addText(root, 15, Color.DKGRAY);

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new Button(ctx);
        positiveButton = new Button(ctx);
        // Width 0 with weight 1 on both buttons gives each one half of the row, however long its
        // text is. A button hidden by configure gives its share to the other one.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Clearing the window background to transparent leaves only the rounded drawable visible,
        // instead of the theme's rectangular window background.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private TextView addText(LinearLayout root, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(0, 0, 0, dp(8));
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /** Shows the config's texts; a button without text is hidden. */
    public void configure(Config config) {
        setText(appNameView, config.appName);
        setText(titleView, config.title);
        setText(messageView, config.message);
        // A null listener is set too, which clears any listener left by an earlier configure call.
        setButton(negativeButton, config.negativeText, config.negativeListener);
        setButton(positiveButton, config.positiveText, config.positiveListener);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // An empty string counts as missing, so "" hides the view just as null does.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static void setButton(Button button, String text, View.OnClickListener listener) {
        setText(button, text);
        button.setOnClickListener(listener);
    }
}
