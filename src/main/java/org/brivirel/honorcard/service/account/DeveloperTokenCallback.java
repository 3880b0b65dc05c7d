/*
 * Retrofit callback for the developer-token request that turns each reply into one
 * onDeveloperTokenResult call. It reports 0 with the token info serialized to JSON by
 * GsonSerializer, or 200 with a reason. The checks run in a fixed order: a null body first, then a
 * body code other than "0", then null data. Only a reply that passes all three reaches the
 * serializer.
 */
package org.brivirel.honorcard.service.account;

import com.hihonor.pkiauth.pki.model.resp.DeveloperTokenInfo;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.quickengine.GsonSerializer;
import com.hihonor.quickengine.Logger3;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeveloperTokenCallback implements Callback<HttpResponse<DeveloperTokenInfo>> {

    public final CardAccount.DeveloperTokenListener listener;

    public DeveloperTokenCallback(CardAccount.DeveloperTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(@NotNull Call<HttpResponse<DeveloperTokenInfo>> call,
                           @NotNull Response<HttpResponse<DeveloperTokenInfo>> response) {
        Logger3.info("HonorAccount",
                "requestDeveloperToken::onResponse: enter");
        Logger3.debug("HonorAccount",
                "requestDeveloperToken::onResponse: response=" + response);
        // Retrofit leaves body() null for non-2xx HTTP replies, so server-side HTTP errors also
        // arrive here as "body is null".
        if (response.body() == null) {
            Logger3.error("HonorAccount",
                    "requestDeveloperToken::onResponse: body is null");
            listener.onDeveloperTokenResult(200, "body is null");
            return;
        }
        // Success is decided by the body's own code string, not by the HTTP status; a 200 HTTP
        // reply with code "1" still fails here.
        if (!"0".equals(response.body().getCode())) {
            Logger3.error("HonorAccount",
                    "requestDeveloperToken::onResponse: error occurred");
            // The server's message is forwarded as is and may be null.
            listener.onDeveloperTokenResult(200, response.body().getMessage());
            return;
        }
        if (response.body().getData() == null) {
            Logger3.error("HonorAccount",
                    "requestDeveloperToken::onResponse: data is null");
            listener.onDeveloperTokenResult(200, "data is null");
            return;
        }
        DeveloperTokenInfo developerTokenInfo = response.body().getData();
        Logger3.debug("HonorAccount",
                "requestDeveloperToken::onResponse: developerTokenInfo="
                        + developerTokenInfo);
        listener.onDeveloperTokenResult(0,
                GsonSerializer.toJson(developerTokenInfo));
    }

    @Override
    public void onFailure(@NotNull Call<HttpResponse<DeveloperTokenInfo>> call,
                          @NotNull Throwable t) {
        Logger3.error("HonorAccount",
                "requestDeveloperToken::onFailure: enter");
        Logger3.debug("HonorAccount",
                "requestDeveloperToken::onFailure: Throwable=" + t);
        // getMessage() may be null, so the listener can receive 200 with a null text.
        String errorMsg = t.getMessage();
        listener.onDeveloperTokenResult(200, errorMsg);
    }
}
