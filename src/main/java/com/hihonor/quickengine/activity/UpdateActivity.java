/*
 * Shows a non-cancelable update prompt as soon as the activity is created, with forced or optional
 * wording chosen by a boolean intent extra. The activity sets no layout of its own, and its
 * lifecycle, touch and key overrides only add instrumentation hooks around the superclass calls.
 * The prompt's two buttons either just close it or open the detail page for the engine's own
 * package. Dismissing the dialog by any path also finishes the activity, so the dialog and the
 * activity end together.
 */
package com.hihonor.quickengine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PackageUtils;
import com.hihonor.quickengine.PermissionDialog;
import com.hihonor.uikit.hniconvectordrawable.widget.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UpdateActivity extends AppCompatActivity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // Stays false, which gives the optional-update wording, when there is no intent or the
        // extra is absent.
        boolean needUpdateForced = false;
        Intent intent = getIntent();
        if (intent != null) {
            needUpdateForced = intent.getBooleanExtra("EXTRA_NEED_UPDATE_FORCED", false);
        }

        // The dialog is not kept in a field; it ends this activity through its dismiss override.
        UpdateDialog updateDialog = new UpdateDialog(this, needUpdateForced);
        updateDialog.show();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        // The gesture is reported before normal dispatch, and the superclass result is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, final KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
        // Begin and end hooks bracket the superclass call so that its duration can be measured;
        // onStop only reports before calling super.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Declared as an inner class so that its methods can reach and finish the enclosing activity.
     */
    public final class UpdateDialog extends PermissionDialog {

        public UpdateDialog(Context context, boolean needUpdateForced) {
            super(context);

            // Back presses and outside touches can't close the dialog, so the user leaves through
            // a button, and each button dismisses the dialog and finishes the activity.
            setCancelable(false);

            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(org.brivirel.honorcard.runtime.R.style.HonorBottomDialogAnimation);
            }

            // Title, message and positive label each pick one of two string resources by mode; the
            // negative label is the same in both modes.
            final int titleId = needUpdateForced ?
                    2131820828 :
                    2131821345;
            final int contentId = needUpdateForced ?
                    2131820827 :
                    2131821344;

            final int okId = needUpdateForced ?
                    2131820826 :
                    2131821343;

            setTitle(titleId);
            setMessage(contentId);

            // Only dismisses, and the dismiss override then finishes the activity.
            setButton(DialogInterface.BUTTON_NEGATIVE, 2131821342, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                }
            });

            // Opens the package detail with the outer activity as context, which the listener's
            // own "this" can't supply. It dismisses afterwards so the activity still exists while
            // the page is opened.
            setButton(DialogInterface.BUTTON_POSITIVE, okId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger3.log("UpdateActivity", "now is from second ");
                    PackageUtils.openDetail(
                            getOuterActivity(),
                            "com.hihonor.quickengine"
                    );
                    dismiss();
                }
            });

            // Forced mode hides the icon if the base dialog created one, recolors the message, and
            // adds a header image. It relies on messageView having been set by the
            // PermissionDialog constructor.
            if (needUpdateForced) {
                if (iconView != null) {
                    iconView.setVisibility(View.GONE);
                }

                int color = ContextCompat.getColor(UpdateActivity.this, R.color.magic_color_fg_inverse);
                messageView.setTextColor(color);
                setHeaderImage(2131231545);

            }
        }

        @Override
        public void dismiss() {
            super.dismiss();
            Logger3.log("UpdateActivity", "Dialog perform dismi" + "ss.");
            // 对话框关闭时一并结束Activity
            finish();
        }

        /**
         * Gives anonymous listeners the enclosing activity, since "this" inside them is the
         * listener.
         */
        final UpdateActivity getOuterActivity() {
            return UpdateActivity.this;
        }
    }
}
