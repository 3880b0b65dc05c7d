package com.hihonor.framework.network.grs.local.model;

import android.content.Context;

import com.hihonor.framework.network.grs.GrsApp;

/**
 * The country code of the device, read once when the bean is made.
 */
public class CountryCodeBean {
    private final String countryCode;

    /**
     * @param context the context whose locale gives the country
     * @param enableNetwork unused: the code is read from the device alone
     */
    public CountryCodeBean(Context context, boolean enableNetwork) {
        this.countryCode = GrsApp.getInstance().getIssueCountryCode(context);
    }

    public String getCountryCode() {
        return countryCode;
    }
}
