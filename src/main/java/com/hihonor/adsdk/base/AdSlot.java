/*
 * Describes one ad request. The nested Builder collects the slot id, context string, ad count and
 * render type, and build() copies all four into a new AdSlot whose fields are final.
 */
package com.hihonor.adsdk.base;

/**
 * What an ad request asks for: the ad slot, the caller's context string, how many ads and how
 * they are drawn.
 */
public class AdSlot {
    private final String slotId;

    private final String adContext;

    /**
     * Starts at 1 in the Builder unless setAdCount is called, while slotId and adContext start
     * null and renderType starts at 0.
     */
    private final int adCount;

    private final int renderType;

    /**
     * Reads the builder's fields at the moment of the call, so setters called on the same builder
     * later don't change this slot.
     */
    public AdSlot(Builder builder) {
        this.slotId = builder.slotId;
        this.adContext = builder.adContext;
        this.adCount = builder.adCount;
        this.renderType = builder.renderType;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAdContext() {
        return adContext;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getRenderType() {
        return renderType;
    }

    public static class Builder {
        private String slotId;

        private String adContext;

        private int adCount = 1;

        private int renderType;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setAdContext(String adContext) {
            this.adContext = adContext;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setRenderType(int renderType) {
            this.renderType = renderType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
