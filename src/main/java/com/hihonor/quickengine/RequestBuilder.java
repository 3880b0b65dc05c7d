/*
 * Concrete builder that binds BaseRequestBuilder's self type to itself and adds no members.
 */
package com.hihonor.quickengine;

public final class RequestBuilder<TranscodeType> extends BaseRequestBuilder<RequestBuilder<TranscodeType>, TranscodeType> {
}
