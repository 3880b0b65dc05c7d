package com.hihonor.quickengine;

import com.hihonor.pkiauth.pki.model.resp.FetchTokenBean;

import okhttp3.MediaType;

/**
 * A source of tokens, with the media types of the JSON bodies that the token and config requests
 * send.
 */
public interface MediaTypeConstants<Token> {
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    MediaType REQUEST_BODY_TYPE = JSON;

    FetchTokenBean fetchToken();
}
