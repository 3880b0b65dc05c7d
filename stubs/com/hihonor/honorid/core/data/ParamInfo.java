// Stand-in for the account sign-in SDK (not fetched): no account service, so nobody is signed in.
package com.hihonor.honorid.core.data;

import android.os.Bundle;

/** What the caller asks the sign-in activity for; kept by key. */
public class ParamInfo {
    private final Bundle values;

    public ParamInfo(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public String j() {
        return values.getString("appName");
    }

    public String k() {
        return values.getString("cid");
    }

    public String l() {
        return values.getString("clientId");
    }

    public String m() {
        return values.getString("loginChannel");
    }

    public String n() {
        return values.getString("packageName");
    }

    public String o() {
        return values.getString("privacyUrl");
    }

    public String p() {
        return values.getString("scope");
    }

    public String q() {
        return values.getString("subClientId");
    }

    public String r() {
        return values.getString("wi");
    }

    public boolean s() {
        return values.getBoolean("requireAuthCode");
    }

    public boolean t() {
        return values.getBoolean("requireToken");
    }
}
