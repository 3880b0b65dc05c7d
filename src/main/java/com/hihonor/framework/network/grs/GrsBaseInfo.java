/*
 * Holds the app name and the three countries that a route lookup is made for. All four fields are
 * plain get and set state. The Context constructor fills only the issue country, so the app name,
 * service country and registration country stay null until set.
 */
package com.hihonor.framework.network.grs;

import android.content.Context;

/**
 * Who asks the route service: the app's name and the countries that pick the route.
 */
public class GrsBaseInfo {
    private String appName;

    private String serCountry;

    private String issueCountry;

    private String regCountry;

    /**
     * Leaves every field null, the issue country included.
     */
    public GrsBaseInfo() {
    }

    /**
     * Starts with the device's issue country.
     */
    public GrsBaseInfo(Context context) {
        // The country comes from the first locale of the context's configuration. For example,
        // fr_CA gives "CA", and a locale without a country gives "UNKNOWN".
        this.issueCountry = GrsApp.getInstance().getIssueCountryCode(context);
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public void setRegCountry(String regCountry) {
        this.regCountry = regCountry;
    }
}
