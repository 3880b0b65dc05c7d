package com.hihonor.hos.api.operation.model;

/**
 * The widget of a card: its app package, provider class and lowest app version. Read by Moshi's
 * reflective class adapter, so the JSON keys are the field names.
 */
public class WidgetParamModel {
    private String packageName;

    private String className;

    private String minAppVersion;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public void setMinAppVersion(String minAppVersion) {
        this.minAppVersion = minAppVersion;
    }
}
