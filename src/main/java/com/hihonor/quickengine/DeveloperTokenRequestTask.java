/*
 * Sends one asynchronous request for an app's developer token. run describes the device (model,
 * brand, OS and app version, locale, time zone, clock) in an EndPoint and wraps it with the
 * package name in a DeveloperTokenReq sent as JSON. The headers come from the access token plus
 * the uid, and the call goes through a Service that PkiTokenManager creates. run returns once the
 * call is queued; the answer or failure reaches listener later through
 * DeveloperTokenResponseCallback.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.Build;

import com.hihonor.pkiauth.pki.model.req.DeveloperTokenReq;
import com.hihonor.pkiauth.pki.model.req.EndPoint;
import com.hihonor.pkiauth.pki.model.resp.DeveloperTokenInfo;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.RequestBody;
import org.brivirel.features.service.account.AccountServiceClient;
import org.brivirel.features.service.account.DeveloperTokenResponseCallback;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Asks the PKI service for the developer token of an app, for the signed-in account given by uid
 * and its access token. The answer reaches the listener through DeveloperTokenResponseCallback.
 */
public final class DeveloperTokenRequestTask implements Runnable {
    /** The developer token request: a JSON DeveloperTokenReq with the common headers. */
    public interface Service {
        /**
         * The path is relative to the base URL of the client PkiTokenManager builds.
         */
        @POST("developer/token")
        Call<HttpResponse<DeveloperTokenInfo>> getDeveloperToken(@HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    public final Context context;
    public final String uid;
    public final String accessToken;
    public final String packageName;
    public final AccountServiceClient.DeveloperTokenListener listener;

    public DeveloperTokenRequestTask(Context context, String uid, String accessToken, String packageName,
            AccountServiceClient.DeveloperTokenListener listener) {
        this.context = context;
        this.uid = uid;
        this.accessToken = accessToken;
        this.packageName = packageName;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Local time is sent as epoch milliseconds in a string; locale is the Locale string form
        // and time zone its ID.
        EndPoint endPoint = new EndPoint.Builder()
                .setDeviceModel(Build.MODEL)
                .setBrand(Build.BRAND)
                .setSysVersion(Build.VERSION.RELEASE)
                .setAppVersion(EnvironmentUtil.getAppVersionName(context))
                .setLocale(Locale.getDefault().toString())
                .setTimeZone(TimeZone.getDefault().getID())
                .setLocalTime(String.valueOf(System.currentTimeMillis()))
                .build();
        RequestBody body = RequestBody.create(MediaTypeConstants.REQUEST_BODY_TYPE,
                GsonSerializer.toJson(new DeveloperTokenReq(endPoint, packageName)));
        Map<String, String> headers = HeaderBuilder.INSTANCE.build(accessToken);
        // The uid is added to the map HeaderBuilder returns, so it goes out next to the token
        // headers.
        headers.put("x-uid", uid);
        // enqueue does not block, so run may be called on any thread.
        PkiTokenManager.getInstance4(context).createService(Service.class)
                .getDeveloperToken(headers, body).enqueue(new DeveloperTokenResponseCallback(listener));
    }
}
