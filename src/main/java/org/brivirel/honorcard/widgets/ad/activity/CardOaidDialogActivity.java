/*
 * Shows a dialog asking the user to grant OAID permission. It names the requesting app and makes
 * each of the app's privacy policy names a clickable link. The intent extras pkg, pkgName and
 * privacyJson drive it. Both onCreate and onNewIntent rebuild the dialog, dismissing any one that
 * is showing. The activity finishes when the intent, pkg or privacy JSON is missing, when parsing
 * fails, or when the list is empty; finishBlocked suppresses that. The remaining lifecycle
 * overrides only wrap the super calls with NBS instrumentation hooks.
 */
package org.brivirel.honorcard.widgets.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hihonor.quickengine.CancelButtonListener;
import com.hihonor.quickengine.DialogButtonListener;
import com.hihonor.quickengine.JsonParser2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils2;
import com.hihonor.quickengine.OnDismissAction;
import com.hihonor.quickengine.PermissionDialog;
import com.hihonor.quickengine.ProtocolClickSpan;
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Iterator;

import org.brivirel.honorcard.card.permission.style.PermissionForegroundColorSpan;
import org.brivirel.honorcard.widgets.R;

/**
 * This is an instrumented class. Tool will automatically instrument instrumentable class and method.
 * Normally you do not need to modify the instrumented classes or methods.
 */
@NBSInstrumented
public class CardOaidDialogActivity extends Activity {
    public static final int DEFAULT_CODE = 0;
    private static final String TAG = "CardOaidDialogActivity";
    public PermissionDialog dialog;
    public String pkg;
    public String pkgName;
    public String privacyJson;
    /**
     * While true, finish() returns without closing the activity.
     */
    public boolean finishBlocked = false;

    public final void showOaidDialog(Intent intent) {
        if (intent == null) {
            Logger3.i(TAG, "intent == null");
            finish();
            return;
        }
        pkg = intent.getStringExtra("pkg");
        pkgName = intent.getStringExtra("pkgName");
        privacyJson = intent.getStringExtra("privacyJson");
        // pkgName is optional because the display name falls back to pkg below, but pkg and
        // privacyJson are required.
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(privacyJson)) {
            Logger3.e(TAG, "onCreate() --> finish()");
            finish();
            return;
        }

        Logger3.e(TAG, "showDialog()");
        PermissionDialog permissionDialog = this.dialog;
        if (permissionDialog != null && permissionDialog.isShowing()) {
            // The dismiss listener is cleared before dismissing, so the old dialog's dismiss
            // action does not run when it is replaced.
            this.dialog.setOnDismissListener(null);
            this.dialog.dismiss();
        }
        PermissionDialog newDialog = null;
        ArrayList policyList = null;
        boolean parseFailed = false;
        try {
            policyList = JsonParser2.parseList(PrivacyPolicyInfo.class, privacyJson);
        } catch (Exception unused) {
            Logger3.i(TAG, "mPrivacyJson parse failed");
            parseFailed = true;
        }
        // A parse failure leaves policyList null, so parseFailed has to be checked first. An empty
        // list also leaves newDialog null, and the activity then finishes.
        if (!parseFailed && !policyList.isEmpty()) {
            newDialog = new PermissionDialog(this);
            newDialog.setOnDismissListener(new OnDismissAction(this, 1));
            // Not cancelable, so the back key and outside touches do not close the dialog by
            // themselves.
            newDialog.setCancelable(false);
            newDialog.setContentView(R.layout.card_dialog_oaid_permission_layout);
            ((HwTextView) newDialog.findViewById(R.id.tv_oaid_dialog_title)).setText(getString(R.string.oaid_permission_dialog_title));
            TextView textView = (HwTextView) newDialog.findViewById(R.id.tv_oaid_dialog_desc);
            // LinkMovementMethod lets the ProtocolClickSpan links added below receive clicks.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            String pkgName = TextUtils.isEmpty(this.pkgName) ? this.pkg : this.pkgName;
            StringBuilder sb = new StringBuilder();
            ArrayList links = new ArrayList();
            // The comma symbol comes from a format string filled with two empty arguments, so
            // commaLength is the length of its literal text only.
            String commaSymbol = getString(R.string.oaid_privacy_comma_symbal, "", "");
            int commaLength = commaSymbol.length();
            int size = policyList.size();
            for (int i = 0; i < size; i++) {
                PrivacyPolicyInfo privacyPolicyInfo = (PrivacyPolicyInfo) policyList.get(i);
                // Entries that are null or lack a name or a URL add no text and no link.
                if (privacyPolicyInfo != null) {
                    String privacyPolicyName = privacyPolicyInfo.getPrivacyPolicyName();
                    String privacyPolicyUrl = privacyPolicyInfo.getPrivacyPolicyUrl();
                    if (!TextUtils.isEmpty(privacyPolicyName) && !TextUtils.isEmpty(privacyPolicyUrl)) {
                        // Every name except the last one is followed by the comma symbol
                        if (i == size - 1) {
                            links.add(new PrivacyLink(privacyPolicyName.length(), privacyPolicyUrl));
                        } else {
                            privacyPolicyName = MiscUtils2.concat(privacyPolicyName, commaSymbol);
                            // The length includes the appended comma, and the offset records the
                            // comma's length so the link span can leave it out. For example, the
                            // name "Terms" with a one-character comma gives length 6 and offset 1.
                            links.add(new PrivacyLink(privacyPolicyName.length(), privacyPolicyUrl, commaLength));
                        }
                        sb.append(privacyPolicyName);
                    }
                }
            }
            String policyNames = sb.toString();
            String content = getString(R.string.oaid_permission_dialog_content, new Object[]{pkgName, policyNames});
            SpannableString spannableString = new SpannableString(content);
            // The first occurrence of the display name gets the primary colour span. The flag 33
            // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            int indexOf = spannableString.toString().indexOf(pkgName);
            spannableString.setSpan(new PermissionForegroundColorSpan(this, getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary)), indexOf, pkgName.length() + indexOf, 33);
            // Links start at the length of the content formatted with empty names. That is where
            // the names begin, provided they come last in the string.
            int linkStart = getString(R.string.oaid_permission_dialog_content, new Object[]{pkgName, ""}).length();
            Iterator it = links.iterator();
            while (it.hasNext()) {
                PrivacyLink privacyLink = (PrivacyLink) it.next();
                // Each span covers a name without its comma, and linkStart then advances by the
                // full length. For example, with linkStart 20 and entries of length 6 (offset 1)
                // and 7, the spans cover 20–25 and 26–33.
                int linkEnd = (privacyLink.length - privacyLink.offset) + linkStart;
                spannableString.setSpan(new ProtocolClickSpan(this, privacyLink.url, getColor(com.hihonor.uikit.phone.hwresources.R.color.magic_functional_blue)), linkStart, linkEnd, 33);
                linkStart += privacyLink.length;
            }
            textView.setText(spannableString);
            // The ids -2 and -1 are the values of DialogInterface.BUTTON_NEGATIVE and
            // BUTTON_POSITIVE.
            newDialog.addButton(-2, getString(R.string.oaid_permission_dialog_cancel), new CancelButtonListener(this, newDialog));
            newDialog.addButton(-1, getString(R.string.oaid_permission_dialog_confirm), new DialogButtonListener(1, this, newDialog));
        }
        // Storing null when nothing was built keeps the field from pointing at the dialog
        // dismissed above.
        this.dialog = newDialog;
        if (newDialog != null) {
            newDialog.show();
        } else {
            finish();
        }
    }

    @Override // android.app.Activity
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.app.Activity
    public final void finish() {
        Logger3.e(TAG, "finish()");
        if (this.finishBlocked) {
            return;
        }
        super.finish();
    }

    @Override // android.app.Activity
    public final void onCreate(@Nullable Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        Logger3.e(TAG, "onCreate()");
        showOaidDialog(getIntent());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger3.e(TAG, "onNewIntent(intent)");
        showOaidDialog(intent);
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

    /**
     * length counts a policy name plus any trailing comma. offset is the number of trailing
     * characters kept outside the clickable span, which is zero for the last name.
     */
    public final class PrivacyLink {
        public int offset;
        public final int length;
        public final String url;

        public PrivacyLink(int length, String url) {
            this.offset = 0;
            this.length = length;
            this.url = url;
        }

        public PrivacyLink(int length, String url, int offset) {
            this.offset = 0;
            this.length = length;
            this.url = url;
            this.offset = offset;
        }
    }


}
