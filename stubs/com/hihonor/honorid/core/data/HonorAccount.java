// Stand-in for the account sign-in SDK (not fetched): no account service, so nobody is signed in.
package com.hihonor.honorid.core.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A signed-in account as the sign-in activity hands it over; its values are kept by key. */
public class HonorAccount implements Parcelable {
    private final Bundle values = new Bundle();

    public HonorAccount() {
    }

    protected HonorAccount(Parcel in) {
        Bundle read = in.readBundle(HonorAccount.class.getClassLoader());
        if (read != null) {
            values.putAll(read);
        }
    }

    public static final Creator<HonorAccount> CREATOR = new Creator<HonorAccount>() {
        @Override
        public HonorAccount createFromParcel(Parcel in) {
            return new HonorAccount(in);
        }

        @Override
        public HonorAccount[] newArray(int size) {
            return new HonorAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    /** Takes every value of a result bundle. */
    public HonorAccount l(Bundle bundle) {
        if (bundle != null) {
            values.putAll(bundle);
        }
        return this;
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }

    /** The user id. */
    public String r0() {
        return values.getString("userId", "");
    }

    /** The uid. */
    public String t0() {
        return values.getString("uid", "");
    }

    /** The access token. */
    public String q() {
        return values.getString("accessToken", "");
    }

    /** The service token. */
    public String t() {
        return values.getString("serviceToken", "");
    }

    public void k(int siteId) {
        values.putInt("siteId", siteId);
    }

    public void r(int homeZone) {
        values.putInt("homeZone", homeZone);
    }

    public void v(String value) {
        values.putString("accountName", value);
    }

    public void G(String value) {
        values.putString("accessToken", value);
    }

    public void h0(String value) {
        values.putString("serviceToken", value);
    }

    public void J(String value) {
        values.putString("authCode", value);
    }

    public void k0(String value) {
        values.putString("authToken", value);
    }

    public void u0(String value) {
        values.putString("uuid", value);
    }

    public void n0(String value) {
        values.putString("tokenType", value);
    }

    public void y(String value) {
        values.putString("deviceId", value);
    }

    public void S(String value) {
        values.putString("loginUserName", value);
    }

    public void N(String value) {
        values.putString("countryIsoCode", value);
    }

    public void V(String value) {
        values.putString("deviceType", value);
    }

    public void q0(String value) {
        values.putString("userId", value);
    }

    public void p(String value) {
        values.putString("accountType", value);
    }

    public void B(String value) {
        values.putString("avatarUrl", value);
    }

    public void e0(String value) {
        values.putString("serviceCountryCode", value);
    }
}
