/*
 * Shows a single-line text editor as a full-width dialog over this activity, configured from the
 * launching Intent's extras. onCreate reads the extras into public fields and finishes early if
 * reading fails or the text or placeholder is missing. Otherwise it builds the dialog, edit field
 * and confirm button and hands the activity itself to the editor-action, click and dismiss
 * listeners. onConfigurationChanged stretches the dialog window and panel back to the display
 * width. Each lifecycle and input override is wrapped in paired begin/end instrumentation calls.
 */
package org.brivirel.honorcard.widgets.text.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.InputDialogOnDismissListener;
import com.hihonor.quickengine.InputEditorActionListener;
import com.hihonor.quickengine.InputDialogDismissListener;
import com.hihonor.quickengine.SoftInputFocusListener;
import com.hihonor.quickengine.PermissionDialog;
import com.hihonor.quickengine.DisplaySideModeHelper;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.brivirel.honorcard.widgets.R;

@NBSInstrumented
public class InputTextActivity extends Activity {
    /**
     * IME options for the edit field; 0 when the extra is absent.
     */
    public int editorAction;
    private static final String TAG = "InputTextActivity";

    public HwButton confirmButton;

    public String content;
    public String placeholder;
    public String confirmText;
    /**
     * Defaults to -1; only a positive value installs a length filter, so zero or negative means no
     * limit.
     */
    public int maxLength;
    public String source;
    /**
     * Starts as "" so it is non-null even when onCreate returns early.
     */
    public String initialContent = "";
    /**
     * Stays null when onCreate finishes early, which is why onConfigurationChanged checks it.
     */
    public InputDialog dialog;
    public HwEditText editText;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Resizes only when the width differs; for example, after rotating from 1080 to
                // 2340 pixels wide, the width becomes 2340.
                int screenWidth = window.getWindowManager().getDefaultDisplay().getWidth();
                if (screenWidth != layoutParams.width) {
                    layoutParams.width = screenWidth;
                    window.setAttributes(layoutParams);
                }
            }
            // Zeroes the panel's side and bottom margins and sets its width to the display width,
            // as onCreate does.
            View panel = dialog.findViewById(org.brivirel.honorcard.runtime.R.id.parentPanel);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) panel.getLayoutParams();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            lp.bottomMargin = 0;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Catches Throwable so a failure in the cutout or side-mode setup is only logged and
            // creation continues.
            try {
                // The cutout field is only set from API level P on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // 设置窗口延伸到刘海区域显示
                    layoutParams.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                DisplaySideModeHelper.setDisplaySideMode2(window.getAttributes());
            }catch (Throwable e){
                ExceptionLogger.logThrowable(e, new StringBuilder("onCreate e is "), TAG);
            }
        }
        // On failure, the create instrumentation is closed before returning so the begin call at
        // the top stays paired.
        try {
            content = getIntent().getStringExtra("extra_text");
            editorAction = getIntent().getIntExtra(
                    "extra_editor_action", 0);
            maxLength = getIntent().getIntExtra("extra_max_length", -1);
            placeholder = getIntent().getStringExtra("extra_extra_placeholder");
            confirmText = getIntent().getStringExtra("extra_confirm_text");
            source = getIntent().getStringExtra("extra_from");
        } catch (Exception e) {
            Logger3.log(TAG, "onCreate::getIntent error" + e.getMessage());
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Text and placeholder are required; confirmText and source may be null.
        if (content == null || placeholder == null) {
            Logger3.e(TAG, "onCreate::mContent or mPlaceholder is null");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // 初始化文本框内容
        if (content.equals(placeholder)) {
            // Text identical to the placeholder counts as empty; for example, text "Search" with
            // placeholder "Search" opens an empty field that shows the hint.
            content = "";
        }
        // Holds the starting text after the placeholder check.
        initialContent = content;

        // 初始化输入框弹窗
        dialog = new InputDialog(this);
        dialog.setContentView(R.layout.dialog_input_text);
        editText = dialog.findViewById(R.id.et_dialog_input_text);
        editText.setHint(placeholder);
        editText.setText(content);
        editText.setImeOptions(editorAction);
        if (maxLength > 0) {
            // For example, a maxLength of 20 stops input beyond 20 characters.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }
        try {
            // Puts the cursor after the last character; this is skipped for empty text, and
            // failures are only logged.
            if (!content.isEmpty()) {
                // 将光标默认放在最后
                editText.setSelection(content.length());
            }
        } catch (Exception e) {
            Logger3.e(TAG, "updateEditTextView::setSelection error" + e.getMessage());
        }
        confirmButton = dialog.findViewById(R.id.btn_dialog_input_text);

        // A null or empty confirmText keeps the button label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        // Both listeners get the activity, whose public editText and dialog fields expose the
        // current state.
        editText.setOnEditorActionListener(new InputEditorActionListener(this));
        confirmButton.setOnClickListener(new InputDialogDismissListener(this));
        Window win = dialog.getWindow();
        if (win != null) {
            //设置背景全透明
            win.setBackgroundDrawableResource(android.R.color.transparent);
            // 0.1 dims what lies behind the dialog only slightly, on a 0 to 1 scale.
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.dimAmount = 0.1f; //背景置灰(0~1)
            win.setAttributes(lp);
        }

        // The panel comes from a different resource package than the dialog layout.
        View panel = dialog.findViewById(org.brivirel.honorcard.runtime.R.id.parentPanel);

        dialog.setMode(0);
        Drawable background = ContextCompat.getDrawable(this, R.drawable.shape_bg_dialog_input_text);
        // backgroundView and extraView are checked for null before use.
        if (dialog.backgroundView != null) {
            dialog.backgroundView.setBackground(background);
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) panel.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        // Reapplies the changed params so the full width and zero margins take effect.
        panel.setLayoutParams(lp);
        if (dialog.extraView != null) {
            dialog.extraView.setVisibility(View.GONE);
        }
        // Lets the user cancel the dialog, which dismisses it and runs the dismiss listener set
        // below.
        dialog.setCancelable(true);
        dialog.setOnDismissListener(new InputDialogOnDismissListener(this));
        dialog.show();
        // Closes the create instrumentation on the success path.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Inner class so focus handling can reach the activity's editText, which onCreate assigns
     * before show; on every window focus change, whether gained or lost, it makes the field
     * focusable again, attaches a new focus listener tied to the activity, and requests focus.
     */
    public final class InputDialog extends PermissionDialog {
        public InputDialog(Context context) {
            super(context, 0);
        }

        @Override
        public final void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            FlagLogger.logBoolean("onWindowFocusChanged hasFocus = ", hasFocus, TAG);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setOnFocusChangeListener(new SoftInputFocusListener(InputTextActivity.this, editText));
            editText.requestFocus();
        }
    }
}
