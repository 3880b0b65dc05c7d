// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.ipc.model;

/** One request to the device service: a method and its parameters. */
public class HosRequest {
    public final String method;
    public final String params;
    public final boolean isZipExpected;
    public final boolean ignoreTimeout;
    public final long timeout;

    private HosRequest(Builder b) {
        this.method = b.method;
        this.params = b.params;
        this.isZipExpected = b.isZipExpected;
        this.ignoreTimeout = b.ignoreTimeout;
        this.timeout = b.timeout;
    }

    public String getMethod() {
        return method;
    }

    public String getParams() {
        return params;
    }

    public static class Builder {
        private String method;
        private String params;
        private boolean isZipExpected;
        private boolean ignoreTimeout;
        private long timeout;

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setIsZipExpected(boolean zipExpected) {
            this.isZipExpected = zipExpected;
            return this;
        }

        public Builder setIgnoreTimeout(boolean ignoreTimeout) {
            this.ignoreTimeout = ignoreTimeout;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public HosRequest build() {
            return new HosRequest(this);
        }
    }
}
