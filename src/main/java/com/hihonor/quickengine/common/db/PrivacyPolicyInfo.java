package com.hihonor.quickengine.common.db;

/**
 * One privacy policy of an app or card: its shown name and the address of its text.
 */
public class PrivacyPolicyInfo {
    private String privacyPolicyName;

    private String privacyPolicyUrl;

    public String getPrivacyPolicyName() {
        return privacyPolicyName;
    }

    public void setPrivacyPolicyName(String privacyPolicyName) {
        this.privacyPolicyName = privacyPolicyName;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    @Override
    public String toString() {
        return "PrivacyPolicyInfo{privacyPolicyName=" + privacyPolicyName + ", privacyPolicyUrl=" + privacyPolicyUrl + "}";
    }
}
