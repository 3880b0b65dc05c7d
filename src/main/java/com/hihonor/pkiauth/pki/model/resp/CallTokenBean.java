/*
 * Pairs a pending Retrofit call that yields a PkiToken with a message.
 */
package com.hihonor.pkiauth.pki.model.resp;

import retrofit2.Call;

public class CallTokenBean {
    public Call<HttpResponse<PkiToken>> call;
    public String message;
}
