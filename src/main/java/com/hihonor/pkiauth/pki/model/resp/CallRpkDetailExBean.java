/*
 * Pairs a pending Retrofit call for a list of extended package entries with a message.
 */
package com.hihonor.pkiauth.pki.model.resp;

import java.util.List;

import retrofit2.Call;

public class CallRpkDetailExBean {
    public Call<HttpResponse<List<QuickAppPkgExInfo>>> call;
    public String message;
}
