package com.hihonor.quickengine;

/**
 * The answer that ends a launch chain: a code (0 is success), a message, and the request and
 * source it answers. Built from one of the templates through a builder.
 */
public class ErrorResponse {
    public static final ErrorResponse OK = new ErrorResponse(0, "success");
    public static final ErrorResponse FAILED = new ErrorResponse(1001, "launch failed");
    public static final ErrorResponse DEFAULT = new ErrorResponse(200, "generic error");
    public static final ErrorResponse TEMPLATE = DEFAULT;

    public final int code;
    public final String message;
    public final CallRequest request;
    public final SourceInfo source;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
        this.request = null;
        this.source = null;
    }

    public ErrorResponse(int code, String message, CallRequest request, SourceInfo source) {
        this.code = code;
        this.message = message;
        this.request = request;
        this.source = source;
    }

    /** A generic error (the template's code) with the given message, for the given source. */
    public ErrorResponse(String message, SourceInfo source) {
        this(TEMPLATE.code, message, null, source);
    }

    public ErrorResponse(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.request = builder.request;
        this.source = builder.source;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ErrorResponse{code=" + code + ", message=" + message + "}";
    }

    /** Starts from the template's code and message. */
    public static class Builder {
        public int code;
        public String message;
        public CallRequest request;
        public SourceInfo source;

        public Builder(ErrorResponse template) {
            this.code = template.code;
            this.message = template.message;
        }
    }

    public static final class ErrorResponseBuilder extends Builder {
        public ErrorResponseBuilder(ErrorResponse template) {
            super(template);
        }
    }
}
