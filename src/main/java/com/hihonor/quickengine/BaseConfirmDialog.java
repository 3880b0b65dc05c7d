/*
 * Confirmation dialog whose window gets a custom animation and half dimming. setContentView binds
 * the title, both buttons and the body from the inflated layout and hides both buttons. show then
 * adds a divider when both buttons are visible. setContentView must run before show, because show
 * reads the button fields and they are null until then.
 */
package com.hihonor.quickengine;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqmini.sdk.R;

public final class BaseConfirmDialog extends Dialog {
    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public LinearLayout bodyLayout;

    @TargetApi(14)
    public BaseConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        // getWindow is used right after super, so the window is set up at construction; a dim
        // amount of 0.5 darkens what lies behind the dialog by half.
        getWindow().setWindowAnimations(R.style.mini_sdk_CustomAnimationDialog);
        getWindow().setDimAmount(0.5f);
    }

    @Override
    public final void dismiss() {
        // Any exception from the superclass dismiss is caught and dropped, so dismiss never throws
        // to its callers.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (accessibilityEvent.getEventType() == 32) {
            accessibilityEvent.getText().add(getContext().getString(R.string.mini_sdk_content_desc_dialog_hint));
        }
        super.dispatchPopulateAccessibilityEvent(accessibilityEvent);
        // The class name is set after super has filled the event, so the event reports a plain
        // Dialog; false tells the caller the event was not fully populated.
        accessibilityEvent.setClassName(Dialog.class.getName());
        return false;
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.titleView = (TextView) findViewById(R.id.dialogTitle);
        this.leftButton = (TextView) findViewById(R.id.dialogLeftBtn);
        this.rightButton = (TextView) findViewById(R.id.dialogRightBtn);
        this.leftButton.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.bodyLayout = (LinearLayout) findViewById(R.id.bodyLayout);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.dialogRoot);
    }

    @Override
    public final void show() {
        // Show the divider only when both buttons are visible
        if (!(this.rightButton.getVisibility() == View.GONE || this.leftButton.getVisibility() == View.GONE)) {
            findViewById(R.id.btnDivider).setVisibility(View.VISIBLE);
        }
        super.show();
    }
}
