// Stand-in for the in-app billing SDK (not fetched): no billing service; every call fails, so nothing is ever paid.
package com.hihonor.iap.framework.data;

/** A billing call that failed. */
public class ApiException extends Exception {
    public static final int SERVICE_UNAVAILABLE = 1001;

    public final int errorCode;
    public final String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
