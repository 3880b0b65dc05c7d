/*
 * Shows an upgrade prompt as soon as the activity is created and finishes the activity once that
 * prompt goes away. onCreate reads the EXTRA_NEED_UPDATE_FORCED boolean from the launching intent,
 * which is false when the extra or the intent is missing, and builds an UpdateDialog with it. The
 * other overrides only wrap the superclass lifecycle and input calls in NBS instrumentation hooks.
 */
package org.brivirel.render;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.CustomDialog;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PackageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.brivirel.runtime.R;

@NBSInstrumented
public class UpdateActivity extends AppCompatActivity {
    /**
     * A non-cancelable dialog whose lifetime is tied to the enclosing activity. The forced flag
     * changes only how the buttons look, not what either button does.
     */
    public final class UpdateDialog extends CustomDialog {

        public UpdateDialog(Context context, boolean isForced) {
            super(context);
            // Back presses and outside taps cannot close the dialog, so it closes only through a
            // button or an explicit dismiss.
            setCancelable(false);
            Window window = getWindow();
            // getWindow can return null, and in that case the animation style is skipped.
            if (window != null) {
                window.setWindowAnimations(R.style.HonorBottomDialogAnimation);
            }

            int titleRes = R.string.dialog_upgrade_title;
            int messageRes = R.string.dialog_upgrade_content;
            int positiveButtonRes = R.string.dialog_upgrade_btn_confirm;
            int negativeButtonRes = R.string.update_dialog_btn_cancel;

            setTitle(titleRes);
            setMessage(getContext().getString(messageRes));
            // -2 and -1 match DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. The cancel
            // button only reports RESULT_OK and closes.
            setButton(-2, negativeButtonRes, (di, i) -> {
                getActivity().setResult(RESULT_OK);
                dismiss();
            });
            // Hands the activity and a fixed package name to PackageUtils.openDetail before
            // reporting RESULT_OK, so the caller gets the same result code from either button.
            setButton(-1, positiveButtonRes, (di, i) -> {
                Logger3.e("UpdateActivity", "now is from second ");
                PackageUtils.openDetail(getActivity(), "com.hihonor.quickengine");
                getActivity().setResult(RESULT_OK);
                dismiss();
            });
            // Forced mode recolors the positive button's text and sets a separate button
            // background drawable.
            if (isForced) {
                int color = ContextCompat.getColor(UpdateActivity.this,
                        com.hihonor.uikit.hwresources.R.color.magic_color_fg_inverse);
                setButtonTextColor(-1, color);
                setButtonBackground(R.drawable.ic_download_app_btn_bg);
            }
        }

        @Override
        public final void dismiss() {
            // The superclass call closes the dialog first, then finish ends the host activity, so
            // every path that dismisses the dialog also finishes UpdateActivity.
            super.dismiss();
            Logger3.e("UpdateActivity", "Dialog perform dismiss.");
            UpdateActivity.this.finish();
        }

        final UpdateActivity getActivity() {
            return UpdateActivity.this;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean isForced = false;
        if (intent != null) {
            isForced = intent.getBooleanExtra("EXTRA_NEED_UPDATE_FORCED", false);
        }
        // A new dialog is built on every onCreate, including re-creation after a configuration
        // change.
        new UpdateDialog(this, isForced).show();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRestart() {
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
}
