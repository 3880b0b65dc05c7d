/*
 * Runs one login request against the account service over AIDL and turns the remote return code
 * into either a saved account with success callbacks or an ErrorStatus passed to a(ErrorStatus).
 * Each stage (start, remote return, timeout, remote failure) is reported through TaskDispatcher
 * with the time elapsed since the task was built. The reply callback first checks the inherited
 * flag b; when it is set, the reply is only reported and dropped, otherwise b() is called and
 * onLoginResult maps the code.
 */
package account.login;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.cloudservice.honorid.api.a;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.quickengine.AccountCallback;
import com.hihonor.quickengine.AccountIdHelper;
import com.hihonor.quickengine.AccountSession;
import com.hihonor.quickengine.ApiReportHelper;
import com.hihonor.quickengine.CloudAccountClientManager;
import com.hihonor.quickengine.HnIDCallback;
import com.hihonor.quickengine.Logger2;
import com.hihonor.quickengine.ScanResultListener;
import com.hihonor.quickengine.SdkEnvironment;
import com.hihonor.quickengine.TaskDispatcher;

/**
 * 登录操作
 **/
public final class LoginTask extends a {
    private int loginType;

    protected String serviceType;

    protected Bundle extras;

    protected String transId;

    /**
     * Every reported duration is measured from construction, not from when a() runs.
     */
    private long startTime = System.currentTimeMillis();

    public LoginTask(Context context, String serviceType, Bundle extras, ScanResultListener srl) {
        super(context, srl);
        // extras must be non-null here. silentSignIn=true picks 907114521, which reportEvent names
        // "silentSignIn"; otherwise 907114505, named "getAccountsByType" unless serviceType is
        // "com.hihonor.iconnect".
        this.loginType = extras.getBoolean("silentSignIn", false) ? 907114521
                : 907114505;
        this.serviceType = serviceType;
        this.extras = extras;
        // A missing transaction id becomes "", so reports never carry null.
        this.transId = extras.getString("bundle_key_transid", "");
    }

    @Override
    public void b(ErrorStatus errorStatus) {
        ErrorStatus status = errorStatus;
        // A null status falls back to code 39 so a(ErrorStatus) always receives a value.
        if (status == null) {
            status = new ErrorStatus(39, "login timeout. retry again");
        }
        Logger2.d("LoginTask", "login timeout. retry again", true);
        a(status);
        long time = System.currentTimeMillis() - startTime;
        // The report always uses result 39, even when the caller passed a status with a different
        // code.
        TaskDispatcher.reportApiResult(this.c, this.extras, this.loginType, 39,
                ApiReportHelper.getInstance()
                        .buildMessage("login timeout. retry again", this.extras, time),
                this.serviceType, this.transId, "api_ret");
    }

    @Override
    public void a() {
        Logger2.d("LoginTask", "LoginTask execute", true);
        CloudAccountClientManager clientManager = CloudAccountClientManager.getInstance(this.c);
        // Without a manager no remote call is possible; the event is reported with result 5000 and
        // flag "0", and the method returns.
        if (clientManager == null) {
            Logger2.e("LoginTask", "aidlClientManager is null");
            reportEvent(this.c, this.loginType, this.extras,
                    5000, "aidlClientManager is null", this.serviceType,
                    this.transId, "api_ret", "0");
            return;
        }
        try {
            // Logs the start step with flag "-1", which marks neither success nor failure.
            reportEvent(this.c, this.loginType, this.extras,
                    3000, "call honorid apk login",
                    this.serviceType, this.transId, "start_hnid_apk", "-1");
            clientManager.accountService.login(this.serviceType, this.extras, this.createCallback());
        } catch (RemoteException e) {
            Logger2.d("LoginTask", "login remote exception", true);
            // On a failed remote call, b() runs first, then error 58 goes to the caller, then the
            // same code is reported.
            b();
            a(new ErrorStatus(58, "Other errors"));
            reportEvent(this.c, this.loginType, this.extras,
                    58, "login remote exception", this.serviceType,
                    this.transId, "api_ret", "0");
        }
    }

    @Override
    public void b() {
        super.b();
    }

    private HnIDCallback createCallback() {
        return new LoginCallbackImpl() {

            @Override
            public final void onResult(int retCode, Bundle bundle) {
                Logger2.d("LoginTask", "getCallback retCode:" + retCode, true);
                // A set flag means the task was already ended (logged as a timeout cancel), so a
                // late reply is reported with 4000 and otherwise ignored.
                if (LoginTask.this.b.get()) {
                    Logger2.d("LoginTask", "has cancelled by timeout, return directly", true);
                    LoginTask.this.reportEvent(LoginTask.this.c, loginType, extras,
                            4000, "has cancelled by timeout, return directly",
                            serviceType, transId, "api_ret", "0");
                    return;
                }
                // b() runs before the result is mapped.
                LoginTask.this.b();
                onLoginResult(retCode, bundle);
            }
        };
    }

    public void onLoginResult(int retCode, Bundle bundle) {
        reportEvent(c, loginType, extras,
                4000, "call honorid apk login return",
                serviceType, transId, "ret_hnid_apk", "-1");
        // -1 is the only success code. The account is rebuilt from the bundle, gets a fallback id
        // if needed, and is stored in the session; an empty token is passed as "".
        if (retCode == -1) {
            HonorAccount account = new HonorAccount();
            account.l(bundle);
            fillDefaultAccountId(account);
            AccountSession.getInstance(c).saveAccount(c, account);
            AccountCallback[] callbacks = SdkEnvironment.getCallbacks(c);
            String token = !TextUtils.isEmpty(account.t()) ? account.t() : "";
            Logger2.d("LoginTask", "loginResult", true);
            a(callbacks, SdkEnvironment.buildLoginResult(callbacks, token));
        } else if (retCode == 0) {
            a(new ErrorStatus(31, "Account hasnot login"));
        } else if (retCode == 1) {
            a(new ErrorStatus(29, "Signature invalid"));
        } else if (retCode == 2) {
            a(new ErrorStatus(30, "serviceToken invalid"));
        } else if (retCode == 15) {
            a(new ErrorStatus(55, "scopes not authorize"));
        } else if (retCode == 16) {
            // Server errors read errCode (default 56) and errMsg from the bundle. Without a bundle
            // the message stays "", but with a bundle and no errMsg it is "access server return
            // error". Example: errCode 1101 becomes ErrorStatus 67, 1202 becomes 68, and any other
            // value passes through unchanged.
            int errCode = 56;
            String errorInfo = "";
            if (bundle != null) {
                errCode = bundle.getInt("errCode", 56);
                errorInfo = bundle.getString("errMsg", "access server return error");
            }
            Logger2.e("LoginTask", "loginResult : errCode = " + errCode + " errMsg = " + errorInfo);
            if (1101 == errCode) {
                a(new ErrorStatus(67, errorInfo));
            } else if (1202 == errCode) {
                a(new ErrorStatus(68, errorInfo));
            } else {
                a(new ErrorStatus(errCode, errorInfo));
            }
        } else if (retCode == 17) {
            a(new ErrorStatus(57, "Mcp check fail"));
        } else if (retCode == 18) {
            a(new ErrorStatus(5, "network unaviable"));
        } else {
            Logger2.d("LoginTask", "DONT KNOW RET_CODE:", true);
            a(new ErrorStatus(58, "Other errors"));
            reportEvent(c, loginType, extras,
                    58, describeRet(retCode),
                    serviceType, transId, "ret_hnid_apk", resultFlag(retCode));
            return;
        }
        // Known codes are reported with the raw retCode. The flag is "1" only for -1.
        reportEvent(c, loginType, extras,
                retCode, describeRet(retCode),
                serviceType, transId, "ret_hnid_apk", resultFlag(retCode));
    }

    private void fillDefaultAccountId(HonorAccount account) {
        String realAccountId = account.r0();
        // A literal "null" string, in any case, is treated as a missing id. The fallback id from
        // AccountIdHelper is set only in that case, and a null fallback becomes "".
        if (TextUtils.isEmpty(realAccountId) || "null".equalsIgnoreCase(realAccountId)) {
            realAccountId = AccountIdHelper.getAccountId(c, 0);
            if (realAccountId == null) {
                realAccountId = "";
            }
            account.q0(realAccountId);
        }
    }

    private String resultFlag(int result) {
        return result == -1 ? "1" : "0";
    }

    /**
     * The text matches the messages used in onLoginResult. Code 16 always reports the fixed text,
     * not the server's errMsg.
     */
    private String describeRet(int retCode) {
        if (retCode == -1) {
            return "ret onLogin";
        } else if (retCode == 0) {
            return "Account hasnot login";
        } else if (retCode == 1) {
            return "Signature invalid";
        } else if (retCode == 2) {
            return "serviceToken invalid";
        } else if (retCode == 15) {
            return "scopes not authorize";
        } else if (retCode == 16) {
            return "access server return error";
        } else if (retCode == 17) {
            return "Mcp check fail";
        } else if (retCode == 18) {
            return "network unaviable";
        }
        return "Other errors";
    }

    private void reportEvent(Context context, int eventType, Bundle extras,
                             int result, String describe, String serviceType,
                             String transId, String step, String resultFlag) {
        // Elapsed time is current time minus startTime, sent as a string. Extras are sent as their
        // toString, or "" when null.
        long currentSystemTime = System.currentTimeMillis();
        TaskDispatcher.reportEvent(context, eventType, result,
                TaskDispatcher.buildDescription(extras, describe, eventType), serviceType,
                transId,
                // 根据事件ID得到上报的方法名
                907114505 == eventType && !TextUtils.equals(serviceType, "com.hihonor.iconnect") ? "getAccountsByType"
                        : 907114517 == eventType ? "checkPasswordByUserId"
                        : 907114522 == eventType ? "getSignInIntent"
                        : 907114521 == eventType ? "silentSignIn"
                        : 907114520 == eventType ? "logout"
                        : 907114519 == eventType ? "cancelAuthorization"
                        : 907114523 == eventType ? "loginSystemAccount"
                        : 907114524 == eventType ? "getAuthInfo"
                        : 907114525 == eventType ? "login" : "",
                step, String.valueOf(currentSystemTime - startTime),
                extras != null ? extras.toString() : "", resultFlag);
    }

    @Override
    public String toString() {
        // Only serviceType is included in the text.
        StringBuilder buf = new StringBuilder();
        buf.append("LoginTask{mServiceType='");
        buf.append(serviceType).append('\'');
        buf.append("}");
        return buf.toString();
    }
}
