package com.hihonor.hm.httpdns.sa;

/**
 * What a DNS statistics event reports: a lookup by the DNS service that succeeded or failed, and
 * how the answer was got (from the local cache or by a request).
 */
public enum EventType {
    DNS_SERVICE_SUCCESS,
    DNS_SERVICE_FAILURE,
    ANALYSIS,
    LOCAL,
    LOCAL_FAILURE,
    REQUEST,
    REQUEST_FAILURE
}
