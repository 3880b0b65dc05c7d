/*
 * Describes the calling device and its locale settings in a nested shape. A Builder collects flat
 * values, and the private constructor copies six of them into device.base while keeping locale,
 * country code, time zone and local time at the top level. The nested DeviceInfo, DeviceBaseInfo,
 * DevicePresentationInfo and Location types have private constructors, so only code inside
 * EndPoint can create them. No field in the file has a getter.
 */
package com.hihonor.pkiauth.pki.model.req;

public class EndPoint {
    /**
     * Created inline so that it already exists when the constructor writes into device.base.
     * DeviceInfo in turn creates both its base and presentation objects.
     */
    private final DeviceInfo device = new DeviceInfo();
    private final String locale;
    private final String countryCode;
    private final String timeZone;
    private final String localTime;

    /**
     * Writing into device.base directly works because the enclosing class can reach the private
     * fields of its nested classes. Nothing assigns manufacturer, so it stays null.
     */
    private EndPoint(Builder builder) {
        this.device.base.deviceId = builder.deviceId;
        this.device.base.deviceType = builder.deviceType;
        this.device.base.deviceModel = builder.deviceModel;
        this.device.base.appVersion = builder.appVersion;
        this.device.base.sysVersion = builder.sysVersion;
        this.device.base.brand = builder.brand;
        this.locale = builder.locale;
        this.countryCode = builder.countryCode;
        this.timeZone = builder.timeZone;
        this.localTime = builder.localTime;
    }

    /**
     * Each setter returns this so calls can be chained, and any value never set stays null. build
     * can be called repeatedly; each call makes a new EndPoint from the builder's current values.
     */
    public static class Builder {
        private String deviceId;
        private String deviceType;
        private String deviceModel;
        private String appVersion;
        private String sysVersion;
        private String brand;
        private String locale;
        private String countryCode;
        private String timeZone;
        private String localTime;

        public EndPoint build() {
            return new EndPoint(this);
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setLocalTime(String localTime) {
            this.localTime = localTime;
            return this;
        }

        public Builder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setSysVersion(String sysVersion) {
            this.sysVersion = sysVersion;
            return this;
        }

        public Builder setTimeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }
    }

    public static class DeviceInfo {
        private DeviceBaseInfo base = new DeviceBaseInfo();
        /**
         * Nothing in EndPoint assigns presentation's fields, so screenOrientation, net and
         * location remain null.
         */
        private DevicePresentationInfo presentation = new DevicePresentationInfo();

        private DeviceInfo() {}
    }

    public static class DeviceBaseInfo {
        private String manufacturer;
        private String brand;
        private String deviceType;
        private String deviceId;
        private String appVersion;
        private String sysVersion;
        private String deviceModel;

        private DeviceBaseInfo() {}
    }

    public static class DevicePresentationInfo {
        private String screenOrientation;
        private String net;
        private Location location;

        private DevicePresentationInfo() {}
    }

    /**
     * Appears only as the type of DevicePresentationInfo.location, and EndPoint never creates an
     * instance.
     */
    public static class Location {
        private String longitude;
        private String latitude;
        private String locationSystem;

        private Location() {}
    }
}
