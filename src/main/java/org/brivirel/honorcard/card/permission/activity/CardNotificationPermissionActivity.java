/*
 * Shows a notification-permission prompt for a card, then broadcasts the
 * CARD_NOTIFICATIONS_PERMISSION action and finishes once the user has dealt with it. The launch
 * intent supplies the card package and a permission name, and initData stores them in a fresh
 * CardPermissionHelper. On each resume with no dialog showing, the activity either asks the system
 * for POST_NOTIFICATIONS directly (Android 13 and later, when a rationale is due) or builds a
 * dialog whose text depends on the permission name. The flow ends with
 * sendPermissionChangeBroadcast, reached from a permission result, a result with
 * SETTINGS_REQUEST_CODE, an error in onActivityResult, or the user leaving through home or recent
 * apps. The receiver for that last case is registered in onCreate and unregistered in onDestroy.
 */
package org.brivirel.honorcard.card.permission.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.HapApplicationContext2;
import com.hihonor.quickengine.HelperUtilsKt;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.NotificationPermissionClickListener;
import com.hihonor.quickengine.PermissionDialog;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Arrays;

import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.runtime.R;
@NBSInstrumented
public class CardNotificationPermissionActivity extends Activity {
    /**
     * onActivityResult acts only on results carrying this code; any other code is logged and
     * ignored.
     */
    public static final int SETTINGS_REQUEST_CODE = 43311;
    /**
     * onRequestPermissionsResult does not check this code, so every permission result ends the
     * flow.
     */
    public static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 43312;
    /**
     * initData replaces this on each call, and onResume reads its app context, so it must be set
     * before the first resume.
     */
    public CardPermissionHelper permissionHelper;
    /**
     * Chooses the dialog text in onResume; it is null when the launch intent lacks the extra.
     */
    public String permission;
    /**
     * Non-null only after onResume has built a dialog; onResume checks it so that coming back to
     * the foreground does not stack a second dialog on a visible one.
     */
    public PermissionDialog permissionDialog = null;
    public CloseDialogReceiver closeDialogReceiver = null;

    /**
     * Runs from onCreate and from onNewIntent, so a reused instance takes the new permission and
     * card package and drops the earlier helper.
     */
    public final void initData(Intent intent) {
        Logger3.info("CardNotificationPermissionActivity", "initData");
        String cardPkg = intent.getStringExtra("org.brivirel.extra.PACKAGE");
        Logger3.info("CardNotificationPermissionActivity", "mCardPkg is" + cardPkg);
        this.permission = intent.getStringExtra("permission");
        HelperUtilsKt.appendAndLog(new StringBuilder("permission is"), this.permission, "CardNotificationPermissionActivity");
        if (this.permissionHelper != null) {
            this.permissionHelper = null;
        }
        this.permissionHelper = new CardPermissionHelper(this, null);
        CardPermissionHelper cardPermissionHelper = this.permissionHelper;
        // A missing package extra becomes an empty string, so cardPackage is never null after this
        // call.
        if (cardPkg == null) {
            cardPkg = "";
        }
        cardPermissionHelper.cardPackage = cardPkg;
    }

    /**
     * The broadcast carries no extras and is sent on every call; only finish is skipped once the
     * activity is already finishing, as when a permission result is followed by the home key.
     */
    public final void sendPermissionChangeBroadcast() {
        Logger3.info("CardNotificationPermissionActivity", "sendPermissionChangeBroadcast");
        sendBroadcast(new Intent("org.brivirel.action.CARD_NOTIFICATIONS_PERMISSION"));
        if (!isFinishing()) {
            finish();
        }
    }

    @Override // android.app.Activity
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override // android.app.Activity
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any exception in handling still sends the broadcast and finishes, so listeners are told
        // even when processing fails.
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            Logger3.info("CardNotificationPermissionActivity", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
            // The result code is not examined: requestCode 43311 with RESULT_CANCELED ends the
            // flow just as RESULT_OK does.
            if (requestCode == SETTINGS_REQUEST_CODE) {
                sendPermissionChangeBroadcast();
            }
        } catch (Exception e) {
            Logger3.error("CardNotificationPermissionActivity", "onActivityResult: occurs exception" + e.getMessage());
            sendPermissionChangeBroadcast();
        }
    }

    @Override // android.app.Activity
    public final void onCreate(@Nullable Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // Runs before the receiver is registered and before the first onResume, which needs
        // permissionHelper.
        initData(getIntent());
        this.closeDialogReceiver = new CloseDialogReceiver();
        // The system sends this action when system dialogs should close, and its "reason" extra
        // tells the receiver why.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.closeDialogReceiver, intentFilter);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if (this.permissionDialog != null && this.permissionDialog.isShowing()) {
            this.permissionDialog.dismiss();
        }
        this.permissionDialog = null;
        super.onDestroy();
        // onCreate always assigns the receiver, so it is normally registered by the time this
        // runs.
        if (this.closeDialogReceiver != null) {
            unregisterReceiver(this.closeDialogReceiver);
        }
    }

    @Override // android.app.Activity
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The following onResume builds its dialog text from the permission value loaded here.
        initData(intent);
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
    }

    @Override // android.app.Activity
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Neither the request code nor the grant values are checked, so a grant and a denial alike
        // broadcast and finish.
        Logger3.info("CardNotificationPermissionActivity", "onRequestPermissionsResult grantResults: " + Arrays.toString(grantResults));
        sendPermissionChangeBroadcast();
    }

    @Override // android.app.Activity
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // A dialog that is already showing is left alone; otherwise a prompt is chosen afresh on
        // each resume.
        if (this.permissionDialog == null || !this.permissionDialog.isShowing()) {
            Logger3.info("CardNotificationPermissionActivity", "showNotifyPermissionDialog");
            // Below API 33 this is false without a query. shouldShowRequestPermissionRationale is
            // false on a first request and after a permanent denial, so those cases fall to the
            // dialog branch.
            boolean shouldRequestPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
            if (shouldRequestPermission) {
                Logger3.debug("CardNotificationPermissionActivity", "requestPostNotificationPermission");
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, NOTIFICATION_PERMISSION_REQUEST_CODE);
            } else {
                String str = this.permission;
                HapApplicationContext2 hapApplicationContext2 = this.permissionHelper.getAppContext();
                // getAppInfo may return null, which leaves appName null when it is formatted into
                // the strings below.
                ManifestAppInfo appInfo = hapApplicationContext2.getAppInfo(hapApplicationContext2.packageName, true);
                String appName = appInfo == null ? null : appInfo.getName();
                String string = getString(R.string.card_permission_notification_setting_guide_dialog_title);
                NotificationPermissionClickListener notificationPermissionClickListener = new NotificationPermissionClickListener(this);
                Logger3.info("CardNotificationPermissionActivity", "createPermissionSystemSettingDialog");
                PermissionDialog permissionDialog = new PermissionDialog(this);
                permissionDialog.setContentView(R.layout.card_layout_notification_permission_dialog);
                ((HwTextView) permissionDialog.findViewById(R.id.tv_permission_manage_title)).setText(string);
                HwTextView contentTextView = (HwTextView) permissionDialog.findViewById(R.id.tv_permission_manage_content);
                HwTextView descTextView = (HwTextView) permissionDialog.findViewById(R.id.tv_permission_manage_desc);
                // Default text goes in first, and the branch below sets both views again.
                contentTextView.setText(R.string.card_notification_permission_allow_quick_apps_engine_to_obtain);
                descTextView.setText(getString(R.string.card_notification_permission_dialog_agreement, new Object[]{appName}));
                // The literal comes first, so a null permission reaches the else branch safely.
                // The audio name keeps the default wording; the notification name and any other
                // value show the app-name message with the settings-page description.
                if ("android.permission.audio.POST_NOTIFICATIONS".equals(str)) {
                    contentTextView.setText(R.string.card_notification_permission_allow_quick_apps_engine_to_obtain);
                    descTextView.setText(getString(R.string.card_notification_permission_dialog_agreement, new Object[]{appName}));
                } else if ("android.permission.notification.POST_NOTIFICATIONS".equals(str)) {
                    contentTextView.setText(getString(R.string.card_send_notification_permission, new Object[]{appName}));
                    descTextView.setText(R.string.card_notification_permission_to_setting_page);
                } else {
                    contentTextView.setText(getString(R.string.card_send_notification_permission, new Object[]{appName}));
                    descTextView.setText(R.string.card_notification_permission_to_setting_page);
                }
                // The values -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE,
                // and both buttons share one listener.
                permissionDialog.setDialogButton(-1, R.string.card_permission_setting_guide_dialog_ok, notificationPermissionClickListener);
                permissionDialog.setDialogButton(-2, R.string.card_permission_setting_guide_dialog_cancel, notificationPermissionClickListener);
                // Back presses and outside touches cannot dismiss the dialog, so it ends only
                // through its buttons, the home or recents receiver, or destruction.
                permissionDialog.setCancelable(false);
                // The field is stored before show so that later resumes and onDestroy can find
                // this dialog.
                this.permissionDialog = permissionDialog;
                this.permissionDialog.show();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public final void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    // Finishes the activity when the user leaves via the home or recent-apps key.
    public final class CloseDialogReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // The action has been registered for this receiver, so a matching name is expected.
            String action = intent.getAction();
            Logger3.info("CardNotificationPermissionActivity", "InnerRecevier action:" + action);
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String stringExtra = intent.getStringExtra("reason");
                Logger3.info("CardNotificationPermissionActivity", "InnerRecevier reason:" + stringExtra);
                // A null or any other reason is only logged; only "homekey" and "recentapps" end
                // the flow.
                if ("homekey".equals(stringExtra) || "recentapps".equals(stringExtra)) {
                    CardNotificationPermissionActivity.this.sendPermissionChangeBroadcast();
                }
            }
        }
    }
}
