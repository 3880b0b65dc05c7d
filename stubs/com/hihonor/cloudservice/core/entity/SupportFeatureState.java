// Stand-in for the account sign-in SDK (not fetched): no account service, so nobody is signed in.
package com.hihonor.cloudservice.core.entity;

public enum SupportFeatureState {
    HNID_IS_SUPPORT,
    HNID_VERSION_NOT_SUPPORT,
    HNID_VERSION_LOW_OR_NO_START,
    HNID_IS_NO_INSTALL,
    PARAMETER_ERROR,
    QUERY_ERROR
}
