/*
 * Shows a non-cancelable notice dialog on creation and records an agreement version in shared
 * preferences. The dialog's body highlights and links the privacy term, and its negative button
 * closes both the dialog and the activity. Fold and orientation states captured in onCreate act as
 * baselines for onConfigurationChanged, which rebuilds a showing dialog when either one changes.
 * The lifecycle and input overrides wrap their super calls with instrumentation hooks.
 */
package com.hihonor.quickengine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.quickengine.AgreementPrefs;
import com.hihonor.quickengine.CustomDialog;
import com.hihonor.quickengine.DialogShowListener;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.hihonor.quickengine.NavigationBarAdaptUtil;
import com.hihonor.quickengine.PrivacyLinkSpan;
import com.hihonor.quickengine.Utils;
import com.hihonor.quickengine.common.utils.DeviceUtilsKt;
import com.hihonor.uikit.hniconvectordrawable.widget.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * notice activity
 */
@NBSInstrumented
public class ChangeNoticeActivity extends FragmentActivity {
    private static final String TAG = "ChangeNoticeActivity";
    public static final int DEFAULT_CODE = 0;
    /**
     * Set by each showNoticeDialog call and reset to null by dismissNoticeDialog only after a
     * successful dismiss; the null checks elsewhere rely on this.
     */
    public CustomDialog noticeDialog;
    /**
     * Both flags are baselines: onCreate sets them and onConfigurationChanged updates them, so
     * only real transitions trigger a rebuild.
     */
    public boolean isFolded = false;
    public boolean isLandscape = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Begin and end hooks bracket the whole body of onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState);
        Logger3.info(TAG, "onCreate");

        // Window features must be requested before any content is added to the window; the
        // activity itself sets no content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        showNoticeDialog();

        // 记录当前隐私协议版本
        if (AgreementPrefs.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AgreementPrefs.class) {
                if (AgreementPrefs.instance == null) {
                    AgreementPrefs.instance = new AgreementPrefs(this);
                }
            }
        }
        // Written on every onCreate, right after the dialog is shown and regardless of what the
        // user chooses; apply() saves asynchronously.
        AgreementPrefs.instance.preferences.edit().putInt("user_pravicy_agreement_version", 4).apply();

        if (noticeDialog != null) {
            // Runs only when a dialog was built; it clears the input-method flag on the dialog
            // window, then hides any soft keyboard by using the window token of the dialog's decor
            // view.
            noticeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // 隐藏软键盘
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(noticeDialog.getWindow().getDecorView().getWindowToken(),0);
        }

        // Baselines are read after the dialog exists, so a later configuration change is compared
        // against the state the dialog was built in.
        isFolded = DeviceUtilsKt.isFoldScreenExpanded();
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        NavigationBarAdaptUtil.adaptImmersiveBar(this);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds a new dialog on each call and overwrites the field, so any previous dialog must be
     * dismissed first, as onConfigurationChanged does.
     */
    public final void showNoticeDialog() {
        noticeDialog = new CustomDialog(this);
        noticeDialog.setTitle(getString(2131821247));
        noticeDialog.setContentView(2131492995);
        HwTextView risksText = noticeDialog.findViewById(2131296729);
        // The privacy string is a format argument of the body text, so the body normally contains
        // it and the search below finds it.
        String content = getString(2131821246,
            getString(2131821245));
        SpannableString spannable = new SpannableString(content);
        // With empty text the method only logs, and the text view is left unset.
        if (spannable.length() <= 0) {
            Logger3.warn(TAG, "highLightLink--spannable is empty!");
        } else {
            String pravicy = getString(2131821245);
            if (TextUtils.isEmpty(pravicy)) {
                Logger3.warn(TAG, "highLightLink--pravicy is empty!");
            } else {
                // Both strings are lowercased so the match ignores case; e.g. body "Read the
                // Privacy Statement" with term "privacy statement" gives start 9 and a span
                // covering 9 to 26.
                String spanText = spannable.toString().toLowerCase();
                String matchText = pravicy.toLowerCase();
                int pravicyStart = spanText.indexOf(matchText);
                Logger3.debug(TAG, Utils.newBuilderWithNumber("highLightLink--pravicyStart: ", pravicyStart,
                    ", pravicy: ").append(pravicy.length()).toString());
                // When the term is not found, indexOf returns -1 and the text is still set, but
                // without colour or link.
                if (pravicyStart >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(ChangeNoticeActivity.this
                        .getColor(R.color.magic_functional_blue)), pravicyStart,
                        pravicyStart + pravicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new PrivacyLinkSpan(ChangeNoticeActivity.this), pravicyStart,
                        pravicyStart + pravicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                risksText.setText(spannable);
                // The clickable PrivacyLinkSpan only receives taps when the text view uses
                // LinkMovementMethod.
                risksText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Back and outside taps cannot close the dialog, so the negative button is the only way
        // out, and it also ends the activity.
        noticeDialog.setCancelable(false);
        noticeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, 2131821243,
            (dialogInterface, i) -> {
                dismissNoticeDialog(noticeDialog);
                finish();
            });
        noticeDialog.setOnShowListener(new DialogShowListener(this, 0));
        CustomDialog dialog = noticeDialog;
        if (dialog != null) {
            try {
                // The dialog is shown only if it is not already showing and the activity is not
                // finishing; any exception from show is logged, not rethrown.
                if (!dialog.isShowing() && !isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                MiscUtils.logException(e, new StringBuilder("showDialog occur exception, e: "), TAG);
            }
        }
    }

    /**
     * The field is cleared even when dlg is a different dialog, but only if dismiss does not
     * throw; after a failure the field keeps its reference.
     */
    public final void dismissNoticeDialog(CustomDialog dlg) {
        if (dlg != null) {
            try {
                dlg.dismiss();
                noticeDialog = null;
            } catch (Exception e) {
                MiscUtils.logException(e, new StringBuilder("showDialog occur exception, e: "), TAG);
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch event is reported first, and normal dispatch and its result are left
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported the same way before the default handling runs.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean foldChanged = false;
        boolean orientationChanged = false;

        // 检查折叠状态
        if (DeviceUtilsKt.isFoldDeviceEnabled()) {
            // Fold state is rechecked only on devices that report fold support; on other devices
            // foldChanged stays false.
            boolean currentFolded = DeviceUtilsKt.isFoldScreenExpanded();
            if (isFolded != currentFolded) {
                isFolded = currentFolded;
                foldChanged = true;
            }
        }

        // 检查屏幕方向
        boolean currentLandscape = getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE;
        // Orientation is read from the activity's current resources rather than from newConfig.
        if (isLandscape != currentLandscape) {
            isLandscape = currentLandscape;
            orientationChanged = true;
        }

        Logger3.info(TAG, String.format("onConfigurationChanged: foldChange=%b, orientationChange=%b",
            foldChanged, orientationChanged));

        // If the dialog is not showing, the baselines above are still updated but nothing is
        // rebuilt.
        boolean needUpdate = foldChanged || orientationChanged;

        // 如果对话框正在显示且需要更新，检查是否需要刷新对话框
        if (noticeDialog != null && noticeDialog.isShowing()) {
            // 只在需要更新时刷新
            if (needUpdate) {
                // Rebuilds by dismissing and then creating a new dialog, e.g. after turning from
                // portrait to landscape while the notice is shown; both calls log their own
                // dismiss and show failures, and these catches handle the rest.
                try {
                    // 需要刷新对话框
                    dismissNoticeDialog(noticeDialog);
                    showNoticeDialog();
                } catch (IllegalStateException e) {
                    // Dialog 状态异常
                    Logger3.error(TAG, "Dialog state exception", e);
                } catch (Exception e) {
                    // 其他异常
                    Logger3.error(TAG, "Failed to refresh dialog", e);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        // Begin and end hooks bracket super.onStart, the same pattern used for restart and resume.
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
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
    public final void onStop() {
        // Stop is reported with a single call before super, unlike the begin and end pairs around
        // the other callbacks.
        NBSAppInstrumentation.activityStop(this);

        super.onStop();
    }
}
