// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.magicx.intelligence.suggestion.common.enumrate;

public enum FeatureEnum {
    FEEDBACK_ACTION_QUICK("FEEDBACK_ACTION_QUICK"),
    FEEDBACK_EVENT_QUICK("FEEDBACK_EVENT_QUICK"),
    FEEDBACK_PLAN_QUICK("FEEDBACK_PLAN_QUICK"),
    FEEDBACK_ORDER_QUICK("FEEDBACK_ORDER_QUICK");

    private final String value;

    FeatureEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
