// Stand-in for the account sign-in SDK (not fetched): no account service, so nobody is signed in.
package com.hihonor.cloudservice.core.entity;

public enum FeatureType {
    COLLABORATIVE_LOGIN_LOW_LOGIN_LEVEL("collaborativeLoginLowLoginLevel");

    private final String type;

    FeatureType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
