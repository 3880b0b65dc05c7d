/*
 * Groups a result code, a message and the fetched package details.
 */
package com.hihonor.pkiauth.pki.model.resp;

public class FetchRpkDetailBean {
    public String code;
    public String message;
    public QuickAppPkgInfo quickAppPkgInfo;
}
