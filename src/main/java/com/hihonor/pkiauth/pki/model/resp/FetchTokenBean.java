/*
 * Reports whether a token fetch succeeded, plus a message.
 */
package com.hihonor.pkiauth.pki.model.resp;

public class FetchTokenBean {
    public boolean isSuccess;
    public String message;
}
