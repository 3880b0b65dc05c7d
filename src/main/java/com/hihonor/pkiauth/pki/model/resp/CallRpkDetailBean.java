/*
 * Pairs a pending Retrofit call for package details with a message.
 */
package com.hihonor.pkiauth.pki.model.resp;

import retrofit2.Call;

public class CallRpkDetailBean {
    public Call<HttpResponse<QuickAppPkgInfo>> call;
    public String message;
}
