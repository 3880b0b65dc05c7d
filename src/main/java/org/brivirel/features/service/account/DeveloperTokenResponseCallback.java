/*
 * Retrofit callback that turns the developer token HTTP call into one listener result: 0 with the
 * DeveloperTokenInfo serialized to JSON by GsonSerializer, or 200 with a message.
 */
package org.brivirel.features.service.account;

import com.hihonor.pkiauth.pki.model.resp.DeveloperTokenInfo;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;
import com.hihonor.quickengine.GsonSerializer;
import com.hihonor.quickengine.Logger3;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeveloperTokenResponseCallback implements Callback<HttpResponse<DeveloperTokenInfo>> {
    public final AccountServiceClient.DeveloperTokenListener listener;

    public DeveloperTokenResponseCallback(AccountServiceClient.DeveloperTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(@NotNull Call<HttpResponse<DeveloperTokenInfo>> call, @NotNull Throwable t) {
        Logger3.error("HonorAccount", "requestDeveloperToken::onFailure: enter");
        Logger3.debug("HonorAccount", "requestDeveloperToken::onFailure: Throwable=" + t);
        // Throwable.getMessage may return null, in which case the listener gets 200 with a null
        // message.
        String errorMsg = t.getMessage();
        listener.onDeveloperTokenResult(200, errorMsg);
    }

    @Override
    public final void onResponse(@NotNull Call<HttpResponse<DeveloperTokenInfo>> call, @NotNull Response<HttpResponse<DeveloperTokenInfo>> response) {
        Logger3.info("HonorAccount", "requestDeveloperToken::onResponse: enter");
        Logger3.debug("HonorAccount", "requestDeveloperToken::onResponse: response=" + response);
        // Retrofit leaves body() null for responses without a 2xx status, so those also end here
        // as "body is null".
        if (response.body() == null) {
            Logger3.error("HonorAccount", "requestDeveloperToken::onResponse: body is null");
            listener.onDeveloperTokenResult(200, "body is null");
            return;
        }

        // Only the string "0" counts as success. A null code fails the equals check, and the
        // server's own message is passed on, which may itself be null.
        if (!"0".equals(response.body().getCode())) {
            Logger3.error("HonorAccount", "requestDeveloperToken::onResponse: error occurred");
            listener.onDeveloperTokenResult(200, response.body().getMessage());
            return;
        }
        // A body with code "0" but no data is still reported as an error.
        if (response.body().getData() == null) {
            Logger3.error("HonorAccount", "requestDeveloperToken::onResponse: data is null");
            listener.onDeveloperTokenResult(200, "data is null");
            return;
        }
        DeveloperTokenInfo developerTokenInfo = response.body().getData();
        Logger3.debug("HonorAccount", "requestDeveloperToken::onResponse: developerTokenInfo=" + developerTokenInfo);
        listener.onDeveloperTokenResult(0, GsonSerializer.toJson(developerTokenInfo));
    }
}
