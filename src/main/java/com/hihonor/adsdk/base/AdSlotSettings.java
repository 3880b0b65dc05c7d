package com.hihonor.adsdk.base;

public class AdSlotSettings extends AdSlot {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Both start at DEFAULT_VALUE until a setter runs.
     */
    private int primary = 0;
    private int secondary = 0;

    public AdSlotSettings(Builder builder) {
        super(builder);
    }

    public void setSecondary(int secondary) {
        this.secondary = secondary;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    /**
     * Accepts any AdSlot; null or a plain AdSlot gives DEFAULT_VALUE, indistinguishable from an
     * unset field.
     */
    public static int getSecondary(AdSlot builder) {
        if (builder instanceof AdSlotSettings) {
            return ((AdSlotSettings)builder).secondary;
        }
        return DEFAULT_VALUE;
    }

    public static int getPrimary(AdSlot builder) {
        if (builder instanceof AdSlotSettings) {
            return ((AdSlotSettings)builder).primary;
        }
        return DEFAULT_VALUE;
    }
}
