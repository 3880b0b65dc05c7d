package com.hihonor.quickengine;

import com.hihonor.pkiauth.pki.model.resp.HttpResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of a permission metadata request: the extended package info it carries is stored in
 * the rpk rows on the IO executor first, then the caller's callback gets the call and response.
 */
public final class MetaExListCallback implements Callback {
    public final Callback callback;

    public MetaExListCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object body = response.body();
        List pkgExInfoList = body instanceof HttpResponse ? (List) ((HttpResponse) body).getData() : null;
        AppExecutors.IoHolder.EXECUTOR.execute(new PersistPkgExInfoTask(this, pkgExInfoList, callback, call, response));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        Logger3.error("DistributionHttpManager", "asyncRequestMetaExList failed: " + t.getMessage());
        if (callback != null) {
            callback.onFailure(call, t);
        }
    }
}
