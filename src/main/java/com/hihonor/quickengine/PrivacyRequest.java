package com.hihonor.quickengine;

import java.util.List;

/**
 * A change of the user's privacy agreement for a mini game: the agreement id (null for the
 * current one), the time the user answered, and the permissions with their new state.
 */
public final class PrivacyRequest {
    public final String agreementId;
    public final long timestamp;
    public final List permissions;

    public PrivacyRequest(String agreementId, long timestamp, List permissions) {
        this.agreementId = agreementId;
        this.timestamp = timestamp;
        this.permissions = permissions;
    }
}
