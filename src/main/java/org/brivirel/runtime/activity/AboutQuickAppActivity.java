/*
 * Shows an about page for a quick app. readIntentExtras takes the app's package, name, version and
 * two icon addresses from the launching intent. initView finds the header views and four rows
 * built from a shared list pattern, titles them, and hands further work to a background task.
 * onResume sets the open-source statement's bottom margin for the navigation mode, and openUrl
 * starts a VIEW intent only when some activity resolves it. Lifecycle, key and touch callbacks
 * each report to NBS instrumentation around the superclass call.
 */
package org.brivirel.runtime.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.TimeoutAction;
import com.hihonor.quickengine.ContextHandler;
import com.hihonor.quickengine.BaseActivity;
import com.hihonor.quickengine.CoroutineBuilders;
import com.hihonor.quickengine.ExecutorHolder2;
import com.hihonor.quickengine.ClickRouter;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.brivirel.runtime.R;

@NBSInstrumented
public class AboutQuickAppActivity extends BaseActivity {
    /**
     * Log tag for the failure message in openUrl.
     */
    private static final String TAG = "QE.AboutQuickAppActivity";

    /**
     * initView sets these views; developerText, creditCode and cashNumber are looked up there, but
     * nothing in this class sets their text.
     */
    public HwImageView appIcon;
    public HwTextView appName;
    public HwTextView appVersion;
    public HwTextView developerText;
    public HwTextView creditCode;
    /**
     * The credit code, privacy and case number cards are looked up in initView but not used
     * further in this class.
     */
    public View creditCodeCard;
    public HnListCardLayout privacyCard;
    public HnListCardLayout cashNumberCard;
    public HwImageView cashNumberArrow;
    public HwTextView cashNumber;
    public HwTextView openSourceStatement;
    /**
     * The statement's bottom margin as laid out, read once in initView. onResume adds the
     * navigation bar height to this value rather than to the current margin. It stays 0 if the
     * params are not LinearLayout params.
     */
    public int defaultBottomMargin;
    /**
     * Set by readIntentExtras and null when the matching extra is absent; openUrl passes an empty
     * string in place of a null packageName.
     */
    public String packageName;
    public String appLabel;
    public String version;
    public Uri iconUri;
    public Uri backupIconUri;

    /**
     * The app the page is about: its package, name, version and icon, with a second icon address
     * shown when the first can't be loaded.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        packageName = intent.getStringExtra("package");
        appLabel = intent.getStringExtra("appName");
        version = intent.getStringExtra("version");
        String iconUrl = intent.getStringExtra("iconUrl");
        // A missing icon string leaves its Uri null instead of being parsed.
        iconUri = iconUrl == null ? null : Uri.parse(iconUrl);
        String backupIconUrl = intent.getStringExtra("backupIconUrl");
        backupIconUri = backupIconUrl == null ? null : Uri.parse(backupIconUrl);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_about_quick_app;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.setting_about);
    }

    @Override
    public final void initView() {
        appIcon = findViewById(R.id.iv_app_icon);
        appName = findViewById(R.id.tv_app_name);
        appVersion = findViewById(R.id.tv_app_version);

        View includeDeveloper = findViewById(R.id.include_developer);
        // Each included row keeps its top and bottom padding but drops left and right. The same
        // steps follow for every row: padding, then title, then a detail view, an arrow or both.
        includeDeveloper.setPadding(0, includeDeveloper.getPaddingTop(), 0, includeDeveloper.getPaddingBottom());
        HwTextView developerTitle = includeDeveloper.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title);
        developerTitle.setText(getString(R.string.about_developer_text));
        developerText = includeDeveloper.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_detail);

        View includeCreditCode = findViewById(R.id.include_credit_code);
        includeCreditCode.setPadding(0, includeCreditCode.getPaddingTop(), 0, includeCreditCode.getPaddingBottom());
        HwTextView creditCodeTitle = includeCreditCode.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title);
        creditCodeTitle.setText(getString(R.string.about_credit_code_text));
        creditCode = includeCreditCode.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_detail);

        View includePrivacy = findViewById(R.id.include_privacy);
        includePrivacy.setPadding(0, includePrivacy.getPaddingTop(), 0, includePrivacy.getPaddingBottom());
        HwTextView privacyTitle = includePrivacy.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title);
        privacyTitle.setText(getString(R.string.privacy_statement));
        // The privacy row gets an arrow and no detail view.
        HwImageView privacyArrow = includePrivacy.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_arrow_widget);
        privacyArrow.setImageResource(R.drawable.ic_arrow_right);
        privacyArrow.setVisibility(View.VISIBLE);

        View includeCashNumber = findViewById(R.id.include_cash_number);
        includeCashNumber.setPadding(0, includeCashNumber.getPaddingTop(), 0, includeCashNumber.getPaddingBottom());
        HwTextView cashNumberTitle = includeCashNumber.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title);
        cashNumberTitle.setText(getString(R.string.quick_app_case_number));
        cashNumber = includeCashNumber.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_detail);
        // The case number row has both a detail view and an arrow, and both are kept as fields.
        cashNumberArrow = includeCashNumber.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_arrow_widget);
        cashNumberArrow.setImageResource(R.drawable.ic_arrow_right);
        cashNumberArrow.setVisibility(View.VISIBLE);

        creditCodeCard = findViewById(R.id.card_layout_credit_code);
        privacyCard = findViewById(R.id.card_layout_privacy);
        cashNumberCard = findViewById(R.id.card_layout_cash_number);

        openSourceStatement = findViewById(R.id.tv_open_source_statement);
        openSourceStatement.setText(getString(R.string.open_source_statement));

        // The margin is read only when the params are LinearLayout params, which is the same check
        // onResume uses before writing it.
        if (openSourceStatement.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            defaultBottomMargin = ((LinearLayout.LayoutParams) openSourceStatement.getLayoutParams()).bottomMargin;
        }
        // Clicks on the statement go to a ClickRouter built from this activity and the code 9.
        openSourceStatement.setOnClickListener(new ClickRouter(this, 9));

        // Further work runs on the ExecutorHolder2 singleton as a TimeoutAction built from this
        // activity and the code 13, so initView returns without waiting for it.
        ExecutorHolder2.SingletonHolder.instance.execute(new TimeoutAction(this, 13));
    }

    /**
     * Opens a URL through JumpManager only when some activity can handle the VIEW intent, with this
     * app's package as the jump source and the url as the logged extra. The type argument is used
     * only in the failure log.
     */
    public final void openUrl(String url, String type) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
        // category count as handlers.
        ResolveInfo info = getPackageManager().resolveActivity(intent, 65536);
        if (info != null) {
            // The arguments are this activity, the intent, the source package, the package of the
            // resolved activity, and the url.
            ContextHandler.SingletonHolder.instance.launchWithDialog(this, intent, packageName == null ? "" : packageName, info.activityInfo.packageName, url);
        } else {
            Logger3.error(TAG, "QuickApp" + type + "url is invalid");
        }
    }

    @Override
    public final void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // onResume dereferences openSourceStatement, so initView must have run before it.
        if (openSourceStatement.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) openSourceStatement.getLayoutParams());
            // Example: with a default margin of 16 and a navigation bar of 48, three-button mode
            // gives 64 and gesture mode gives 16. Because the value is rebuilt from the default,
            // it does not grow on repeated resumes.
            if (!CoroutineBuilders.isThreeButtonNavMode(this)) {
                layoutParams.bottomMargin = defaultBottomMargin;
            } else {
                layoutParams.bottomMargin = CoroutineBuilders.getNavigationBarHeight(this) + defaultBottomMargin;
            }
            // The params are assigned back so that the view requests a layout with the new margin;
            // changing the object alone does not trigger one.
            openSourceStatement.setLayoutParams(layoutParams);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // The create, restart, start and resume hooks each place begin and end calls around the
        // superclass method.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public final void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public final void onStop() {
        // Stop makes a single report before the superclass call and has no matching end call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is reported, and the superclass result is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event is reported before normal dispatch, and the superclass result is
        // returned as is.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
