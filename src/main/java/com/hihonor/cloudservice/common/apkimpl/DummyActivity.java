/*
 * Runs an invisible, translucent activity that takes an account login or authorization request,
 * forwards it to the account app or to the platform AccountManager, and hands the outcome back to
 * a listener. onCreate prepares the window and the request extras. The first focus gain in
 * onWindowFocusChanged picks one route and starts it. Results come back through onActivityResult,
 * the AuthTokenCallback or the LoginCallback. They go to the caller either through a
 * SdkEnvironment.LoginReceiver or directly to the listener that VersionUtils2.getHandler finds
 * under handlerId. The resultSent flag records that an outcome was delivered, so onDestroy can
 * report a cancel (3002) when no outcome was delivered.
 */
package com.hihonor.cloudservice.common.apkimpl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.data.ParamInfo;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.AccountIdProvider;
import com.hihonor.quickengine.Logger2;
import com.hihonor.quickengine.AccountManagerHelper;
import com.hihonor.quickengine.BaseActivity;
import com.hihonor.quickengine.RequestTracker;
import com.hihonor.quickengine.SafeBundle;
import com.hihonor.quickengine.SdkEnvironment;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.DeviceVersion;
import com.hihonor.quickengine.DnsDao;
import com.hihonor.quickengine.AccountSession;
import com.hihonor.quickengine.ScanResult;
import com.hihonor.quickengine.TaskDispatcher;
import com.hihonor.quickengine.AccountBaseAbility;
import com.hihonor.quickengine.AppInfoUtils;
import com.hihonor.quickengine.VersionUtils2;
import com.hihonor.quickengine.InsetsListener;
import com.hihonor.quickengine.LoginResultListener;
import com.hihonor.quickengine.CardUtils;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.dorbebex.openSdk.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * All fields are mutable instance state shared by the routing code, the result handlers and the
 * two inner callbacks; none of it is synchronized, so the callbacks are expected to run on the
 * thread that owns the activity.
 */
@NBSInstrumented
public class DummyActivity extends BaseActivity {
    public static final int defaultInt = 0;
    /**
     * Left null until routing or getAccountManager fills it; read it through getAccountManager so
     * a null is never used.
     */
    public AccountManager accountManager = null;
    /**
     * Holds the token type from the launching intent, or the package name from ParamInfo on the
     * web-auth route; it fills "ServiceType" in the extras whenever that key is empty before a
     * result is sent.
     */
    public String requestTokenType = "";
    /**
     * Both stay "" until a token result bundle overwrites them; they can become null when the
     * bundle lacks the keys, which sendLoginSuccessBroadcast checks before sending anything.
     */
    public String authToken = "";
    public String accountName = "";
    public String loginUserName = "";
    public String countryIsoCode = "";
    /**
     * Read from the token result; when true, the success path sends the nested "bundle" from the
     * result directly instead of refreshing credentials first.
     */
    public boolean useSelfAccount = false;
    /**
     * Created only on the token-activity route or lazily on a success; while it is null,
     * sendLoginFailedBroadcast delivers nothing.
     */
    public SdkEnvironment.LoginReceiver loginBroadcastReceiver;
    /**
     * Replaced in onCreate by a SafeIntent wrapper and later reused to launch the get-token
     * activity, so onActivityResult reads its extras for the report.
     */
    public Intent intent = null;
    /**
     * Never null after onCreate: it falls back to an empty Bundle, so the many
     * getString("ServiceType", "") calls are safe to make.
     */
    public Bundle extras = null;
    /**
     * Set by every path that hands a result to a receiver or listener; onDestroy reports a cancel
     * only while it is still false.
     */
    public boolean resultSent = false;
    /**
     * Set on first focus; onActivityResult subtracts it from the current time to report how long
     * the external screen took.
     */
    public long startTime;
    public int jumpEventId;
    public String transId;
    public boolean transNavigationBar;
    public String sL = "";
    /**
     * Guards onWindowFocusChanged so that the flow starts only once, even though focus can be
     * gained many times.
     */
    public boolean started = false;
    /**
     * Key into VersionUtils2.handlers; -1 until first focus, and onDestroy removes whatever entry
     * this key maps to.
     */
    public int handlerId = -1;

    /**
     * Turns the exception name sent back by the token activity into an ErrorStatus. Each known
     * name has its own code, for example "IOException" gives 3004 and "AreaNotAllowException"
     * gives 23. Any other name, including null, falls through to 3002, the operation-cancelled
     * code.
     */
    public static ErrorStatus errorStatusFromName(String str) {
        Logger2.info("DummyActivity", "exceptionResult ==", true);
        String errorMessage;
        int errorCode;
        if ("AuthenticatorException".equals(str)) {
            Logger2.info("DummyActivity", "AuthenticatorException", true);
            errorCode = 3003;
            errorMessage = "getAuthTokenByFeatures : AuthenticatorException occur";
        } else if ("IOException".equals(str)) {
            Logger2.info("DummyActivity", "IOException", true);
            errorCode = 3004;
            errorMessage = "getAuthTokenByFeatures : IOException occur";
        } else if ("AccessException".equals(str)) {
            Logger2.info("DummyActivity", "AccessError:appID is not allowed", true);
            errorCode = 15;
            errorMessage = "Access is not allowed";
        } else if ("AreaNotAllowException".equals(str)) {
            errorMessage = "AreaNotAllowError: Area is not allowed";
            Logger2.info("DummyActivity", errorMessage, true);
            errorCode = 23;
        } else if ("HnIDNotAllowException".equals(str)) {
            errorMessage = "HnIDNotAllowError: HnID is not allowed";
            Logger2.info("DummyActivity", errorMessage, true);
            errorCode = 24;
        } else if ("ClassCastException".equals(str)) {
            errorMessage = "getAuthTokenFailed : ClassCastException occur";
            Logger2.info("DummyActivity", errorMessage, true);
            errorCode = 54;
        } else if ("onSignNotMatchedException".equals(str)) {
            errorCode = 59;
            errorMessage = "getAuthTokenFailed : onSignNotMatchedException occur";
            Logger2.info("DummyActivity", "getAuthTokenFailed : onSignNotMatchedException", true);
        } else {
            Logger2.info("DummyActivity", "OperationCanceledException", true);
            errorCode = 3002;
            errorMessage = "getAuthTokenByFeatures : OperationCanceledException occur";
        }
        return new ErrorStatus(errorCode, errorMessage);
    }

    /**
     * Delivers a failure through the login receiver. With no receiver it only logs, and resultSent
     * stays false, which leaves onDestroy to report a cancel to the listener instead.
     */
    public final void sendLoginFailedBroadcast(ErrorStatus errorStatus) {
        if (this.loginBroadcastReceiver == null) {
            Logger2.info("DummyActivity", "loginBroadcastReceiver is null", true);
            return;
        }
        Intent intent = new Intent();
        // The package restricts the intent to this app; the extras bundle travels along so the
        // receiver sees the request's "ServiceType".
        intent.setPackage(getPackageName());
        intent.setAction("com.hihonor.cloudserive.loginFailed");
        intent.putExtra("isUseSDK", false);
        intent.putExtra("parce", errorStatus);
        intent.putExtra("bundle_key_for_get_bundle_dummyactivity", this.extras);
        this.loginBroadcastReceiver.handleIntent(this, intent);
        this.resultSent = true;
    }

    /**
     * Builds and delivers the success intent from a token or credentials result. Any exception,
     * such as a ClassCastException from the casts on the bundle values, is caught and only logged.
     * In that case resultSent stays false.
     */
    public final void sendLoginSuccessBroadcast(Bundle bundle) {
        if (bundle == null) {
            Logger2.info("DummyActivity", "bundle is null", true);
            return;
        }
        try {
            String str = (String) bundle.get("userId");
            int i = bundle.getInt("siteId", 0);
            String str2 = (String) bundle.get("deviceId");
            String str3 = (String) bundle.get("subDeviceId");
            String str4 = (String) bundle.get("deviceType");
            String str5 = (String) bundle.get("accountType");
            String string = bundle.getString("STValidStatus");
            String string2 = bundle.getString("uuid");
            Logger2.info("DummyActivity", "sendSuccess", true);
            String string3 = bundle.getString("as_server_domain");
            String string4 = bundle.getString("cas_server_domain");
            String string5 = bundle.getString("siteDomain");
            int i2 = bundle.getInt("homeZone", 0);
            // Account names of special account types are reformatted by CardUtils before they are
            // stored in the account; an empty name is left as it is.
            if (AppInfoUtils.isSpecialAccountType(str5) && !TextUtils.isEmpty(this.accountName)) {
                this.accountName = CardUtils.formatAccountName(this.accountName, str5);
            }
            // Nothing is sent when either value is null, so resultSent stays false and the finish
            // that follows leads onDestroy to report a cancel.
            if (!(this.accountName == null || this.authToken == null)) {
                Intent intent = new Intent();
                intent.setAction("com.hihonor.cloudserive.loginSuccess");
                // The HonorAccount and the package restriction are attached only when the caller
                // uses its own account or one of the two services is installed; otherwise the
                // intent carries just the action and extras.
                if (this.useSelfAccount || AppInfoUtils.hasService(this, "com.hihonor.id.ICloudService") || AppInfoUtils.hasService(this, "com.hihonor.id.HnICloudService")) {
                    HonorAccount honorAccount = new HonorAccount();
                    honorAccount.v(this.accountName);
                    honorAccount.G(str2);
                    honorAccount.h0(str3);
                    honorAccount.J(str4);
                    honorAccount.r(i);
                    honorAccount.k0(this.authToken);
                    honorAccount.u0(str);
                    honorAccount.n0(this.requestTokenType);
                    honorAccount.y(str5);
                    honorAccount.S(this.loginUserName);
                    honorAccount.N(this.countryIsoCode);
                    honorAccount.V(string);
                    honorAccount.q0(string2);
                    honorAccount.p(string3);
                    honorAccount.B(string4);
                    honorAccount.e0(string5);
                    honorAccount.k(i2);
                    intent.setPackage(getPackageName());
                    intent.putExtra("hnaccount", honorAccount);
                    intent.putExtra("envExtra", bundle.getBundle("envExtra"));
                }
                // Fills "ServiceType" only when it is empty, so a value from the caller is never
                // overwritten.
                if (TextUtils.isEmpty(this.extras.getString("ServiceType", ""))) {
                    this.extras.putString("ServiceType", this.requestTokenType);
                }
                intent.putExtra("isUseSDK", false);
                intent.putExtra("bundle_key_for_get_bundle_dummyactivity", this.extras);
                // The account manager route has no receiver yet, so one is made here around the
                // listener registered under handlerId.
                if (this.loginBroadcastReceiver == null) {
                    this.loginBroadcastReceiver = new SdkEnvironment.LoginReceiver(this, VersionUtils2.getHandler(this.handlerId));
                }
                this.loginBroadcastReceiver.handleIntent(this, intent);
                Logger2.info("DummyActivity", "sendLoginSuccessBroadcast", true);
                this.resultSent = true;
            }
        } catch (Exception e) {
            Logger2.error("DummyActivity", "sendSuccessBroadcast Exception: " + e.getMessage());
        }
    }

    /**
     * Launches the account app's web authorization screen with request code 4. When a sub client
     * id is present it becomes "client_id" and the main id goes to "host_client_id". For example,
     * sub "A" with main "B" sends client_id "A" and host_client_id "B". A launch failure is not
     * caught here but in the routing code, which then falls through to the account manager route.
     */
    public final void startWebAuth(ParamInfo paramInfo) {
        String subClientId = paramInfo.q();
        String clientId = paramInfo.l();
        String appName = paramInfo.j();
        String privacyUrl = paramInfo.o();
        Intent intent = new Intent();
        intent.setAction("com.hihonor.id.ACTION.WEBAUTH");
        intent.setPackage("com.hihonor.id");
        intent.putExtra("client_id", !TextUtils.isEmpty(subClientId) ? subClientId : clientId);
        intent.putExtra("scope", paramInfo.p());
        intent.putExtra("loginChannel", paramInfo.m());
        intent.putExtra("packageName", paramInfo.n());
        if (!TextUtils.isEmpty(subClientId)) {
            intent.putExtra("host_client_id", clientId);
        }
        intent.putExtra("requireAuthCode", paramInfo.s());
        intent.putExtra("requireToken", paramInfo.t());
        if (!TextUtils.isEmpty(appName)) {
            intent.putExtra("appName", appName);
        }
        if (!TextUtils.isEmpty(privacyUrl)) {
            intent.putExtra("privacyURL", privacyUrl);
        }
        intent.putExtra("cid", paramInfo.k());
        intent.putExtra("wi", paramInfo.r());
        intent.putExtra("sL", this.sL);
        intent.putExtra("sdkVersion", "9.0.4.300");
        startActivityForResult(intent, 4);
    }

    /**
     * Passes each touch to the NBS gesture instrumentation before the normal dispatch; the
     * returned value is the platform's.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Shared failure exit: fills "ServiceType" when it is empty, sends the given code and message
     * through the receiver and closes the activity.
     */
    public final void handleUserInfoError(int i, String str) {
        Logger2.info("DummyActivity", "handlerUserInfoError errCode:" + i, true);
        if (TextUtils.isEmpty(this.extras.getString("ServiceType", ""))) {
            this.extras.putString("ServiceType", this.requestTokenType);
        }
        sendLoginFailedBroadcast(new ErrorStatus(i, str));
        finish();
    }

    /**
     * Schedules an UpdateCredentialsTask for the given account name after j milliseconds on a
     * Handler bound to the calling thread's looper. The bundle asks for the user id, and the
     * boolean is handed on to the task unchanged.
     */
    public final void updateCredentials(long j, String str, boolean z) {
        Logger2.info("DummyActivity", "updateCredentials start.", true);
        AccountManagerHelper.getInstance(this);
        Account account = new Account(str, "com.hihonor.id");
        Bundle bundle = new Bundle();
        bundle.putBoolean("getUserId", true);
        new Handler().postDelayed(new UpdateCredentialsTask(this, account, bundle, str, z), j);
    }

    /**
     * Starts the account app's get-token screen with request code 1; its answer is handled in the
     * first branch of onActivityResult.
     */
    public final void startGetTokenActivity(String str) {
        Logger2.info("DummyActivity", "startGetTokenActivity start.", true);
        this.intent = new Intent("com.hihonor.id.GET_AUTH_TOKEN");
        // The extras go in first, so the explicit "isTransNavigationBar" and "sL" values put
        // afterwards win over any keys of the same name in the extras.
        this.intent.putExtras(this.extras);
        this.intent.putExtra("isTransNavigationBar", this.transNavigationBar);
        this.intent.putExtra("sL", str);
        Intent intent2 = this.intent;
        AccountManagerHelper.getInstance(this);
        intent2.setPackage("com.hihonor.id");
        try {
            startActivityForResult(this.intent, 1);
        } catch (Exception e) {
            Logger2.error("DummyActivity", "Exception:" + e.getClass().getSimpleName());
            // Without a receiver the failure cannot be delivered, so the method returns and leaves
            // the activity open.
            if (this.loginBroadcastReceiver == null) {
                Logger2.info("DummyActivity", "loginBroadcastReceiver is null", true);
                return;
            }
            Logger2.error("DummyActivity", "SDK can not start intent for GETTOKEN");
            if (TextUtils.isEmpty(this.extras.getString("ServiceType", ""))) {
                this.extras.putString("ServiceType", this.requestTokenType);
            }
            // A failed launch is reported as code 15, "Access is not allowed", the same status
            // errorStatusFromName gives for "AccessException".
            ErrorStatus errorStatus = new ErrorStatus(15, "Access is not allowed");
            Intent intent3 = new Intent();
            intent3.setPackage(getPackageName());
            intent3.setAction("com.hihonor.cloudserive.loginFailed");
            intent3.putExtra("isUseSDK", false);
            intent3.putExtra("parce", errorStatus);
            intent3.putExtra("bundle_key_for_get_bundle_dummyactivity", this.extras);
            this.loginBroadcastReceiver.handleIntent(this, intent3);
            this.resultSent = true;
            finish();
        }
    }

    /**
     * Starts the account app's login screen with request code 2; a launch failure is only logged
     * and nothing is reported at this point.
     */
    public final void startLoginBySdkActivity(String str) {
        Logger2.info("DummyActivity", "startLoginBySDKActivity start.", true);
        Intent intent2 = new Intent("com.hihonor.id.LOGIN_BY_SDK");
        AccountManagerHelper.getInstance(this);
        intent2.setPackage("com.hihonor.id");
        intent2.putExtra("isTransNavigationBar", this.transNavigationBar);
        intent2.putExtra("sL", str);
        // Here the extras go in last, so keys in them override the "isTransNavigationBar" and "sL"
        // values set just above.
        intent2.putExtras(this.extras);
        try {
            startActivityForResult(intent2, 2);
        } catch (Exception e) {
            Logger2.error("DummyActivity", "Exception:" + e.getClass().getSimpleName());
        }
    }

    // Request codes: 1 get token, 2 login by SDK, 3 real-name verify, 4 web auth.
    @Override
    public final void onActivityResult(int i, int i2, Intent intent2) {
        super.onActivityResult(i, i2, intent2);
        Logger2.info("DummyActivity", "onActivityResult::requestCode==>", true);
        // Elapsed milliseconds since first focus, reported with event code 2000 before any branch
        // runs.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        TaskDispatcher.report(this, this.extras, this.jumpEventId, 2000, RequestTracker.getInstance().buildMessage("call dummpyActivity onActivityResult", this.intent.getExtras(), currentTimeMillis), this.requestTokenType, this.transId, "ret_sdk_activity");
        try {
            Thread.sleep(50);
        } catch (InterruptedException unused) {
            Logger2.error("DummyActivity", "InterruptedException");
        }
        // Defaults for the get-token branch: code 3002 with the cancel message, which is what an
        // unexpected result code ends up reporting.
        String str = "getAuthTokenByFeatures : OperationCanceledException occur";
        int i4 = 3002;
        if (1 == i) {
            Logger2.info("DummyActivity", "requestCode is " + i + " resultCode is " + i2, true);
            Logger2.info("DummyActivity", "onActivityResult::resultCode ==> " + i2, true);
            Bundle extras2 = null;
            // Only an OK result that carries an intent is parsed; an OK result without data goes
            // through the final else branch and is reported as 3002 "bundle is null".
            if (-1 == i2 && intent2 != null) {
                extras2 = intent2.getExtras();
                Logger2.info("DummyActivity", "resultOk ==", true);
                // Without a registered listener the token cannot be delivered, so the user sees a
                // system error toast and the activity closes; getIdentifier returns 0 when the
                // theme does not exist, and the theme is then left unchanged.
                if (VersionUtils2.getHandler(this.handlerId) == null) {
                    String string = getString(R.string.CS_system_error_tip);
                    int identifier = getResources().getIdentifier("androidhnext:style/Theme.Magic", (String) null, (String) null);
                    if (identifier != 0) {
                        setTheme(identifier);
                    }
                    Toast.makeText(this, string, 1).show();
                    Logger2.error("DummyActivity", "callback is null, please login again!");
                    finish();
                    return;
                }
                SafeBundle safeBundle = null;
                String exceptionName = null;
                if (extras2 != null) {
                    safeBundle = new SafeBundle(extras2);
                    exceptionName = (String) safeBundle.get("Exception");
                }
                ErrorStatus errorStatus;
                // Only an "Exception" value that is exactly "" counts as success; a missing key
                // gives null, which errorStatusFromName turns into 3002.
                if (exceptionName == null || !"".equals(exceptionName)) {
                    errorStatus = errorStatusFromName(exceptionName);
                } else {
                    try {
                        Object authAccount = safeBundle.get("authAccount");
                        BaseBundle rawBundle = safeBundle.bundle;
                        // A non-string value under any of these keys throws the ClassCastException
                        // that is mapped to code 54 below.
                        this.accountName = (String) authAccount;
                        String str2 = (String) safeBundle.get("accountType");
                        this.authToken = (String) safeBundle.get("authtoken");
                        // Guarded reads on the raw bundle, logged under the SafeBundle tag
                        boolean selfAccount;
                        try {
                            // A failed read defaults to false, so such a result takes the
                            // credentials update path.
                            selfAccount = rawBundle.getBoolean("useSelfAccount", false);
                        } catch (Exception e) {
                            Logger2.error("SafeBundle", "getBoolean exception : " + e.getMessage());
                            selfAccount = false;
                        }
                        this.useSelfAccount = selfAccount;
                        boolean hasLoginUserName;
                        try {
                            hasLoginUserName = rawBundle.containsKey("loginUserName");
                        } catch (Exception e) {
                            Logger2.warn("SafeBundle", "containsKey exception. key:");
                            hasLoginUserName = false;
                        }
                        // The optional fields are overwritten only when their keys are present, so
                        // earlier values survive a result that lacks them.
                        if (hasLoginUserName) {
                            this.loginUserName = safeBundle.getString("loginUserName");
                        }
                        boolean hasCountryIsoCode;
                        try {
                            hasCountryIsoCode = rawBundle.containsKey("countryIsoCode");
                        } catch (Exception e) {
                            Logger2.warn("SafeBundle", "containsKey exception. key:");
                            hasCountryIsoCode = false;
                        }
                        if (hasCountryIsoCode) {
                            this.countryIsoCode = safeBundle.getString("countryIsoCode");
                        }
                        // Code 0 with an empty message marks success for the routing check after
                        // this branch.
                        errorStatus = new ErrorStatus(0, "");
                    } catch (ClassCastException unused2) {
                        errorStatus = errorStatusFromName("ClassCastException");
                    }
                }
                // Copies the parsed outcome into the branch's code and message, replacing the 3002
                // defaults.
                i4 = errorStatus.l();
                str = errorStatus.m();
            } else if (i2 == 0) {
                if (TextUtils.isEmpty(this.extras.getString("ServiceType", ""))) {
                    this.extras.putString("ServiceType", this.requestTokenType);
                }
                sendLoginFailedBroadcast(new ErrorStatus(3002, "getAuthTokenByFeatures : OperationCanceledException occur"));
                this.resultSent = true;
                finish();
                return;
            } else if (402 == i2) {
                sendLoginFailedBroadcast(new ErrorStatus(402, "getAuthTokenByFeatures : ota not open"));
                this.resultSent = true;
                finish();
                return;
            } else {
                Logger2.info("DummyActivity", "OperationCanceledException", true);
            }
            // Fails whenever there is no result bundle, or when the code is non-zero with a
            // message. For example, AuthenticatorException gives 3003 with its message and fails.
            // A parsed success gives 0 with "" and goes on to handleAuthTokenResult.
            if (i4 != 0 && !TextUtils.isEmpty(str) || extras2 == null) {
                ErrorStatus errorStatus2;
                if (extras2 == null) {
                    Logger2.info("DummyActivity", "AuthTokenCallBack:run bundle is null", true);
                    errorStatus2 = new ErrorStatus(i4, "bundle is null");
                } else {
                    Logger2.info("DummyActivity", "AuthTokenCallBack:error", true);
                    errorStatus2 = new ErrorStatus(i4, str);
                }
                if (TextUtils.isEmpty(this.extras.getString("ServiceType", ""))) {
                    this.extras.putString("ServiceType", this.requestTokenType);
                }
                sendLoginFailedBroadcast(errorStatus2);
                finish();
            } else {
                // A fresh SafeBundle over the same extras lets handleAuthTokenResult read "bundle"
                // and "envExtra" from the result.
                SafeBundle safeBundle2 = new SafeBundle(extras2);
                handleAuthTokenResult(this.authToken, this.accountName, i4, safeBundle2);
            }
        } else {
            // Real-name verification result: "result" is true only for an OK result code, and only
            // a LoginResultListener is told; the activity closes either way.
            if (3 == i) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("result", i2 == -1);
                ScanResultListener handler = VersionUtils2.getHandler(this.handlerId);
                if (handler instanceof LoginResultListener) {
                    ((LoginResultListener) handler).onRealNameResult(bundle);
                }
                this.resultSent = true;
                finish();
            } else if (2 == i) {
                // Login succeeds only with an OK code and non-null extras; everything else is
                // treated as a cancel below.
                if (i2 == -1 && intent2 != null && intent2.getExtras() != null) {
                    Logger2.info("DummyActivity", "loginResult#ok", true);
                    Logger2.info("DummyActivity", "requestCode is " + i + " resultCode is " + i2, true);
                    HonorAccount honorAccount = new HonorAccount();
                    honorAccount.l(intent2.getExtras());
                    // Remembers which entry the user chose, so the matching index can be looked up
                    // in the freshly loaded results.
                    String selectedId = !TextUtils.isEmpty(honorAccount.t()) ? honorAccount.t() : "";
                    String uuid = honorAccount.r0();
                    // A missing uuid, or the literal text "null" in any case, is replaced with an
                    // id from AccountIdProvider, or "" when that returns null.
                    if (TextUtils.isEmpty(uuid) || "null".equalsIgnoreCase(uuid)) {
                        String newUuid = AccountIdProvider.getId(this, 0);
                        honorAccount.q0(newUuid != null ? newUuid : "");
                    }
                    // The account is saved before the results are loaded, so the list handed to
                    // the listener includes it.
                    AccountSession.getInstance(this).saveAccount(this, honorAccount);
                    ScanResult[] results = SdkEnvironment.loadResults(this);
                    int index = SdkEnvironment.indexOf(results, selectedId);
                    if (VersionUtils2.getHandler(this.handlerId) != null) {
                        VersionUtils2.getHandler(this.handlerId).onResults(results, index);
                    }
                    // Reports event 200 for a completed login; the cancel path below reports 3002
                    // under the same "api_ret" tag.
                    TaskDispatcher.report(this, this.extras, this.jumpEventId, 200, "getTokenActivityBySdkResult_onLogin", this.requestTokenType, this.transId, "api_ret");
                    this.resultSent = true;
                    finish();
                    return;
                }
                Logger2.info("DummyActivity", "loginResult#cancel", true);
                ErrorStatus errorStatus3 = new ErrorStatus(3002, "getAuthTokenByFeatures : OperationCanceledException occur");
                if (VersionUtils2.getHandler(this.handlerId) != null) {
                    VersionUtils2.getHandler(this.handlerId).onError2(errorStatus3);
                }
                String str3 = "api_ret";
                TaskDispatcher.report(this, this.extras, this.jumpEventId, 3002, "getAuthTokenByFeatures : OperationCanceledException occur", this.requestTokenType, this.transId, str3);
                this.resultSent = true;
                finish();
            } else if (4 == i) {
                ScanResultListener handler = VersionUtils2.getHandler(this.handlerId);
                if (handler == null) {
                    Logger2.info("DummyActivity", "dealAuth : handler is null", true);
                } else if (handler instanceof LoginResultListener) {
                    LoginResultListener loginResultListener = (LoginResultListener) handler;
                    // On OK, AccountBaseAbility handles the result intent before the listener is
                    // told, so onAuthSuccess runs after that handling.
                    if (-1 == i2) {
                        AccountBaseAbility.handleAuthResult(this, intent2);
                        loginResultListener.onAuthSuccess();
                    } else if (57 == i2) {
                        loginResultListener.onError2(new ErrorStatus(57, "error ： mcp auth fail"));
                    } else if (56 == i2) {
                        // Code 56 carries a server error; the server's own code and description
                        // are preferred, and the defaults apply when the bundle lacks them.
                        int i3 = 56;
                        String str4;
                        Bundle extras3 = intent2.getExtras();
                        if (extras3 != null) {
                            i3 = extras3.getInt("err_code", 56);
                            str4 = extras3.getString("server_err_desc", "access server return error");
                        } else {
                            str4 = "服务器返回错误";
                        }
                        // Two server codes are remapped: 1101 becomes 67 and 1202 becomes 68; any
                        // other, such as 56 itself, is passed on unchanged.
                        if (1101 == i3) {
                            loginResultListener.onError2(new ErrorStatus(67, str4));
                        } else if (1202 == i3) {
                            loginResultListener.onError2(new ErrorStatus(68, str4));
                        } else {
                            loginResultListener.onError2(new ErrorStatus(i3, str4));
                        }
                    } else if (2012 == i2) {
                        loginResultListener.onError2(new ErrorStatus(70, "user cancel auth"));
                    } else if (i2 == 0) {
                        loginResultListener.onError2(new ErrorStatus(3002, "user cancel login"));
                    } else {
                        loginResultListener.onError2(new ErrorStatus(i2, "other errors"));
                    }
                } else {
                    handler.onError2(new ErrorStatus(i2, "Incorrect Loginhandler passed in"));
                }
                // Every request-code-4 outcome, including the case with no listener, marks the
                // result as sent, so onDestroy does not add a cancel.
                this.resultSent = true;
                finish();
            }
        }
    }

    /**
     * Any exception from the default back handling is caught and logged, so pressing back cannot
     * crash the activity.
     */
    @Override
    public final void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            String str = "DummyActivity";
            Logger2.error(str, "catch Exception throw by FragmentManager!");
        }
    }

    /**
     * Prepares an invisible, translucent window and the request extras; the flow itself starts
     * later, on first window focus, when the window exists.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        boolean z = true;
        Logger2.info("DummyActivity", "onCreate", true);
        super.onCreate(bundle);
        try {
            // Sets the cutout mode field by reflection; a failure is only logged, since the rest
            // of the setup does not depend on it.
            Object obj = getWindow().getAttributes();
            obj.getClass().getDeclaredField("layoutInDisplayCutoutMode").set(obj, 1);
        } catch (RuntimeException e) {
            Logger2.error("DummyActivity", "RuntimeException: " + e.getClass().getSimpleName());
        } catch (Exception e2) {
            Logger2.error("DummyActivity", "Exception: " + e2.getClass().getSimpleName());
        }
        // Tries a vendor window extension by reflection and then installs an InsetsListener on the
        // content view; every reflection failure is logged and ignored.
        if (DeviceVersion.sdkInt >= 21) {
            Logger2.info("HnUiUtil", "enter initOnApplyWindowInsets", true);
            ViewGroup viewGroup = (ViewGroup) getWindow().findViewById(android.R.id.content);
            if (viewGroup == null) {
                Logger2.info("HnUiUtil", "rootView is null", true);
            } else {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                try {
                    Class<?> cls = Class.forName("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx");
                    Object newInstance = cls.getDeclaredConstructor(new Class[]{WindowManager.LayoutParams.class}).newInstance(new Object[]{attributes});
                    cls.getMethod("setDisplaySideMode", new Class[]{Integer.TYPE}).invoke(newInstance, new Object[]{1});
                } catch (ClassNotFoundException unused) {
                    Logger2.error("HnUiUtil", "ClassNotFoundException setDisplaySideMode");
                } catch (NoSuchMethodException unused2) {
                    Logger2.error("HnUiUtil", "NoSuchMethodException setDisplaySideMode");
                } catch (IllegalAccessException unused3) {
                    Logger2.error("HnUiUtil", "IllegalAccessException setDisplaySideMode");
                } catch (InstantiationException unused4) {
                    Logger2.error("HnUiUtil", "InstantiationException setDisplaySideMode");
                } catch (InvocationTargetException unused5) {
                    Logger2.error("HnUiUtil", "InvocationTargetException setDisplaySideMode");
                } catch (Throwable th) {
                    Logger2.error("HnUiUtil", "setDisplaySideMode--" + th.getClass().getSimpleName());
                }
                getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(viewGroup));
            }
        }
        // A missing launch intent ends the activity at once; the NBS end call must still run
        // before returning.
        this.intent = getIntent();
        if (this.intent == null) {
            Logger2.error("DummyActivity", "we got a wrong intent");
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Wraps the intent in a SafeIntent once and sets it back, so later getIntent calls and
        // this.intent both return the wrapper.
        if (!(this.intent instanceof SafeIntent)) {
            this.intent = new SafeIntent(this.intent);
            setIntent(this.intent);
        }
        // The request options arrive nested under "bundle"; an empty Bundle stands in when they
        // are absent.
        this.extras = this.intent.getBundleExtra("bundle");
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        requestWindowFeature(1);
        Window window = getWindow();
        window.setFlags(67108864, 67108864);
        // The navigation-bar option is read here for the window flags and read again at first
        // focus before it is passed to the launched screens.
        this.transNavigationBar = this.extras.getBoolean("isTransNavigationBar", false);
        if (this.transNavigationBar) {
            window.setFlags(134217728, 134217728);
        }
        getWindow().addFlags(Integer.MIN_VALUE);
        // The flag value set a few lines above is cleared again after the status bar setup, and
        // the last step of onCreate adds it back through the layout attributes.
        getWindow().clearFlags(67108864);
        getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        boolean z2 = false;
        // Calls setHnFloating(true) by reflection; z2 becomes true unless an exception escapes,
        // such as the NoSuchMethodException rethrown below or a failure in
        // DnsDao.checkParamsLength.
        try {
            Window window2 = getWindow();
            Logger2.info("BaseUtil", "setHnFloating", true);
            String str = "setHnFloating";
            Class cls2 = window2.getClass();
            Class<?>[] clsArr = {Boolean.TYPE};
            Object[] objArr = {Boolean.TRUE};
            DnsDao.checkParamsLength(cls2, clsArr, objArr);
            try {
                Method method = cls2.getMethod(str, clsArr);
                try {
                    method.invoke(window2, objArr);
                } catch (IllegalAccessException unused6) {
                    Logger2.error("HnInvoke", "IllegalAccessException");
                } catch (IllegalArgumentException unused7) {
                    Logger2.error("HnInvoke", "IllegalArgumentException");
                } catch (InvocationTargetException unused8) {
                    Logger2.error("HnInvoke", "InvocationTargetException");
                }
            } catch (NoSuchMethodException e3) {
                // Rethrown so that the outer catch leaves z2 false and the setHwFloating fallback
                // runs.
                throw e3;
            } catch (Exception unused9) {
                Logger2.error("HnInvoke", "Exception");
            }
            z2 = true;
        } catch (Exception unused10) {
            Logger2.error("BaseUtil", "Exception");
        }
        // Falls back to setHwFloating(true); when that also fails, onCreate returns early and
        // skips the final attribute update.
        if (!z2) {
            try {
                Method method2 = window.getClass().getMethod("setHwFloating", new Class[]{Boolean.TYPE});
                Object[] objArr2 = new Object[1];
                objArr2[0] = Boolean.TRUE;
                method2.invoke(window, objArr2);
            } catch (InvocationTargetException | IllegalArgumentException | IllegalAccessException | NoSuchMethodException e4) {
                Logger2.error("BaseUtil", "In setHwFloating, Failed to call Window.setHwFloating()." + e4.getMessage());
                z = false;
            }
            if (!z) {
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }
        // Sets a flag directly on the layout attributes and writes them back, since changes to the
        // attributes object take effect only after setAttributes.
        Window window3 = getWindow();
        WindowManager.LayoutParams attributes2 = window3.getAttributes();
        attributes2.flags |= 67108864;
        window3.setAttributes(attributes2);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Drops the receiver and, when nothing was delivered, reports a cancel (3002) to the listener.
     * It then removes the listener entry under handlerId, so no later result can reach it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        String str = "DummyActivity";
        Logger2.info(str, "onDestroy : unregister broadcast", true);
        if (this.loginBroadcastReceiver != null) {
            this.loginBroadcastReceiver = null;
        }
        // Covers every exit that finished without a result, for example a failure sent while no
        // receiver existed.
        if (!this.resultSent) {
            Logger2.info(str, "loginResult#cancel", true);
            ErrorStatus errorStatus = new ErrorStatus(3002, "getAuthTokenByFeatures : OperationCanceledException occur");
            if (VersionUtils2.getHandler(this.handlerId) != null) {
                VersionUtils2.getHandler(this.handlerId).onError2(errorStatus);
                TaskDispatcher.report(this, this.extras, this.jumpEventId, 3002, "onDestroy getAuthTokenByFeatures : OperationCanceledException occur", this.requestTokenType, this.transId, "api_ret");
            }
        }
        VersionUtils2.handlers.remove(this.handlerId);
        Logger2.info("SDKUtil", "removeHandler, mHandler is ", true);
    }

    /**
     * onKeyDown and the lifecycle overrides below only wrap the platform calls with NBS
     * instrumentation hooks; onResume also logs.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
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
        Logger2.info("DummyActivity", "onResume", true);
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
     * Starts the flow on the first focus gain only. It reads handlerId, sL and the tracking ids,
     * then picks one route. A ParamInfo goes to web auth, "jump_to_real_name" goes to real-name
     * verification, and "IS_LOGIN_BY_ACTIVITY" goes to SDK login. Apps that can use the token
     * activity go to the get-token screen. All others go to AccountManager.
     */
    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        Logger2.info("DummyActivity", "onWindowFocusChanged", true);
        if (z && !this.started) {
            this.started = true;
            this.handlerId = this.intent.getIntExtra("handlerId", -1);
            this.startTime = System.currentTimeMillis();
            if (this.intent.hasExtra("sL")) {
                this.sL = this.intent.getStringExtra("sL");
            }
            try {
                this.jumpEventId = this.intent.getIntExtra("jumpEventId", -1);
                this.transId = this.extras.getString("bundle_key_transid", "");
                // A ParamInfo means an authorization request; its package name becomes the token
                // type and no other route is tried.
                ParamInfo paramInfo = (ParamInfo) this.intent.getParcelableExtra("key_param_info");
                if (paramInfo != null) {
                    this.requestTokenType = paramInfo.n();
                    startWebAuth(paramInfo);
                    return;
                }
                this.transNavigationBar = this.extras.getBoolean("isTransNavigationBar", false);
                this.accountManager = AccountManager.get(this);
                this.requestTokenType = this.intent.getStringExtra("requestTokenType");
                // The real-name route does not need a token type or listener; it launches a view
                // intent for a fixed URI, with this app's package as the token type.
                if (this.intent.getBooleanExtra("jump_to_real_name", false)) {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("hihonorid://com.hihonor.id/RealNameVerify"));
                    intent2.setPackage("com.hihonor.id");
                    intent2.putExtra("requestTokenType", getPackageName());
                    intent2.putExtra("verifyType", 0);
                    startActivityForResult(intent2, 3);
                    return;
                }
                // An empty token type ends the activity without any report; resultSent is false,
                // so onDestroy still reports a cancel if a listener is registered.
                if (TextUtils.isEmpty(this.requestTokenType)) {
                    Logger2.error("DummyActivity", "params invalid: tokenType is null");
                    finish();
                    return;
                }
                // A missing listener is reported with code 5000 using the launch intent's extras,
                // and the activity closes.
                ScanResultListener handler = VersionUtils2.getHandler(this.handlerId);
                if (handler == null) {
                    Logger2.error("DummyActivity", "params invalid: loginHandler is null");
                    TaskDispatcher.report(this, this.intent.getExtras(), this.jumpEventId, 5000, "params invalid: loginHandler is null", this.requestTokenType, this.transId, "api_ret");
                    finish();
                    return;
                }
                if (this.extras.getBoolean("IS_LOGIN_BY_ACTIVITY", false)) {
                    startLoginBySdkActivity(this.sL);
                    return;
                }
                if (AppInfoUtils.canUseTokenActivity(this)) {
                    // The login receiver is created here; the account manager path makes one
                    // only to deliver a success.
                    this.loginBroadcastReceiver = new SdkEnvironment.LoginReceiver(this, handler);
                    // "ServiceType" is overwritten with the token type here, unlike the other
                    // paths, which fill it only when it is empty.
                    this.extras.putString("ServiceType", this.requestTokenType);
                    startGetTokenActivity(this.sL);
                    return;
                }
            } catch (Exception e) {
                Logger2.error("DummyActivity", "route Exception: " + e.getMessage());
            }
            Logger2.info("DummyActivity", "getAccountsByType start.", true);
            AccountManagerHelper.getInstance(this);
            // With at least one account of the type, its first account is asked for a token with
            // "chooseAccount" set; with none, getAuthTokenByFeatures lets the platform add or
            // choose one. Both pass the extras as options.
            Account[] accountsByType = getAccountManager().getAccountsByType("com.hihonor.id");
            String[] strArr = {""};
            if (accountsByType != null && accountsByType.length > 0) {
                this.extras.putBoolean("chooseAccount", true);
                getAccountManager().getAuthToken(accountsByType[0], getPackageName(), this.extras, this, new AuthTokenCallback(), null);
            } else {
                AccountManager accountManager2 = getAccountManager();
                Bundle bundle = this.extras;
                accountManager2.getAuthTokenByFeatures("com.hihonor.id", "com.hihonor.id", strArr, this, bundle, bundle, new AuthTokenCallback(), null);
            }
        }
    }

    /**
     * Routes a successful token result. An empty token or account name is reported with the
     * incoming code and ends the activity. With useSelfAccount the nested result bundle is sent as
     * a success at once. Otherwise the credentials are refreshed after 500 ms, with the retry flag
     * set.
     */
    public final void handleAuthTokenResult(String str, String str2, int i, SafeBundle safeBundle) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            Logger2.warn("DummyActivity", "authToken or accountName is null.");
            handleUserInfoError(i, "authToken or accountName is null.");
        } else if (this.useSelfAccount) {
            // "envExtra" from the outer result is copied into the nested bundle, so the success
            // intent can pass it on; a missing nested bundle reaches sendLoginSuccessBroadcast as
            // null and is only logged there.
            Bundle resultBundle = safeBundle.getBundle("bundle");
            if (resultBundle != null) {
                resultBundle.putBundle("envExtra", safeBundle.getBundle("envExtra"));
            }
            sendLoginSuccessBroadcast(resultBundle);
            finish();
        } else {
            updateCredentials(500, str2, true);
        }
    }

    /**
     * Creates the AccountManager on first use and returns the same instance on later calls.
     */
    public final AccountManager getAccountManager() {
        if (this.accountManager == null) {
            this.accountManager = AccountManager.get(this);
        }
        return this.accountManager;
    }

    /**
     * Receives the platform token result. Cancel, authenticator and IO failures become codes 3002,
     * 3003 and 3004. A result bundle with code 0 is parsed and passed to handleAuthTokenResult.
     * Every other case is sent as a failure and the activity closes.
     */
    public final class AuthTokenCallback implements AccountManagerCallback<Bundle> {
        @Override
        public final void run(AccountManagerFuture<Bundle> accountManagerFuture) {
            int i;
            String str;
            Logger2.info("AuthTokenCallBack", "AuthTokenCallBack::run==>", true);
            Bundle bundle = null;
            if (accountManagerFuture != null) {
                try {
                    bundle = accountManagerFuture.getResult();
                    str = "";
                    i = 0;
                } catch (OperationCanceledException unused) {
                    Logger2.error("AuthTokenCallBack", "AuthTokenCallBack OperationCanceledException:");
                    i = 3002;
                    str = "getAuthTokenByFeatures : OperationCanceledException occur";
                } catch (AuthenticatorException unused2) {
                    Logger2.error("AuthTokenCallBack", "AuthTokenCallBack AuthenticatorException:");
                    i = 3003;
                    str = "getAuthTokenByFeatures : AuthenticatorException occur";
                } catch (IOException unused3) {
                    Logger2.error("AuthTokenCallBack", "AuthTokenCallBack IOException:");
                    i = 3004;
                    str = "getAuthTokenByFeatures : IOException occur";
                }
            } else {
                // A null future counts as code 0 with no bundle, which the check below sends as a
                // "bundle is null" failure with code 0.
                str = "";
                i = 0;
            }
            if ((i == 0 || TextUtils.isEmpty(str)) && bundle != null) {
                try {
                    SafeBundle safeBundle = new SafeBundle(bundle);
                    DummyActivity.this.accountName = (String) safeBundle.get("authAccount");
                    String str2 = (String) safeBundle.get("accountType");
                    DummyActivity.this.authToken = (String) safeBundle.get("authtoken");
                    DummyActivity dummyActivity = DummyActivity.this;
                    dummyActivity.handleAuthTokenResult(dummyActivity.authToken, DummyActivity.this.accountName, i, safeBundle);
                } catch (Exception e) {
                    Logger2.error("AuthTokenCallBack", "AuthTokenCallBack Exception :" + e.getMessage());
                }
            } else {
                ErrorStatus errorStatus = null;
                if (bundle == null) {
                    Logger2.info("AuthTokenCallBack", "AuthTokenCallBack:run bundle is null", true);
                    errorStatus = new ErrorStatus(i, "bundle is null");
                } else {
                    Logger2.info("AuthTokenCallBack", "AuthTokenCallBack:error", true);
                    errorStatus = new ErrorStatus(i, str);
                }
                // Fills "ServiceType" before the failure is sent, the same as on the
                // activity-result paths.
                if (TextUtils.isEmpty(DummyActivity.this.extras.getString("ServiceType", ""))) {
                    DummyActivity.this.extras.putString("ServiceType", DummyActivity.this.requestTokenType);
                }
                DummyActivity.this.sendLoginFailedBroadcast(errorStatus);
                DummyActivity.this.finish();
            }
        }
    }

    /**
     * Receives the result of a credentials update for one account name and either sends it as a
     * success or handles the failure.
     */
    public final class LoginCallback implements AccountManagerCallback<Bundle> {
        public final String accountName;
        public final boolean retryOnFailure;

        public LoginCallback(String str, boolean z) {
            this.accountName = str;
            this.retryOnFailure = z;
        }

        /**
         * With the retry flag set, the update is asked for again after 1000 ms with the flag
         * cleared; otherwise the failure ends the activity with code 53 and the exception name as
         * the message.
         */
        public final void handleLoginError(String str) {
            if (this.retryOnFailure) {
                DummyActivity.this.updateCredentials(1000, this.accountName, false);
            } else {
                DummyActivity.this.handleUserInfoError(53, str);
            }
        }

        /**
         * Sends the result as a success and closes the activity. The three AccountManager
         * exceptions go to handleLoginError. A null future only logs.
         */
        @Override
        public final void run(AccountManagerFuture<Bundle> accountManagerFuture) {
            if (accountManagerFuture != null) {
                try {
                    try {
                        DummyActivity.this.sendLoginSuccessBroadcast(accountManagerFuture.getResult());
                        DummyActivity.this.finish();
                    } catch (OperationCanceledException unused) {
                        Logger2.error("DummyActivity", "OperationCanceledException / ");
                        handleLoginError("OperationCanceledException");
                    } catch (AuthenticatorException unused2) {
                        Logger2.error("DummyActivity", "AuthenticatorException / ");
                        handleLoginError("AuthenticatorException");
                    } catch (IOException unused3) {
                        Logger2.error("DummyActivity", "IOException / ");
                        handleLoginError("IOException");
                    }
                } catch (Throwable th) {
                    Logger2.error("DummyActivity", "finally");
                    throw th;
                }
            }
            Logger2.error("DummyActivity", "finally");
        }
    }
}
