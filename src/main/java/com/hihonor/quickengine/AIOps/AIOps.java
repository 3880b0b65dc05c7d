/*
 * Names the engine's maintenance events. Each Id constant carries two id strings, and get returns
 * one of them depending on whether the caller is in SSP mode; the outer class only holds Id.
 */
package com.hihonor.quickengine.AIOps;

/**
 * The maintenance (AIOps) events of the engine; the ids stand in the nested Id.
 */
public final class AIOps {
    /**
     * Private so the holder class is never instantiated.
     */
    private AIOps() {
    }

    public enum Id {
        CARD_MONITOR_EXCEPTION("19", "91"),
        CARD_MONITOR_BLOCK("20", "92"),
        CARD_LOAD_URL("100000007", "900000021"),
        CARD_RENDER_SUCCESS("100000008", "900000022"),
        CARD_RENDER_FAIL("100000009", "900000023"),
        CARD_ROUTER_APP("100000015", "900000073"),
        CARD_ROUTER_NATIVE_APP("100000016", "900000074"),
        CARD_ROUTER_BROWSER("100000017", "900000075"),
        APP_PRE_LAUNCH("100000018", "900000077"),
        APP_LAUNCH_SUCCESS("100000019", "900000078"),
        APP_LAUNCH_FAIL("100000020", "900000079"),
        CARD_INSTALL_FAIL("100000040", "100000040"),
        APP_INSTALL_FAIL("100000041", "100000041"),
        APP_LAUNCH("100000113", "100000113"),
        APP_LAUNCH_COST("100000114", "100000114"),
        CARD_LAUNCH_FINISH("100000154", "100000154"),
        APP_LAUNCH_FINISH("100000155", "100000155"),
        APP_PAY_FAIL("100000179", "100000179"),
        IMAGE_RESIZE_MONITOR("100000186", "100000186"),
        APP_META_END("100000218", "100000218"),
        APP_PACKAGE_INSTALL_END("100000219", "100000219"),
        CARD_META_END("100000220", "100000220"),
        CARD_PACKAGE_INSTALL_END("100000221", "100000221"),
        TEMPLATE_AD_LOAD_ERROR("100000214", "100000214"),
        PICTURE_AD_LOAD_FINISH("100000215", "100000215"),
        FEATURE_LIST_MONITOR("100000258", "100000258"),
        CARD_CRASH_MONITOR("900001035", "900001035"),
        CARD_CRASH_PROCESS_MONITOR("900001175", "900001175");

        /**
         * The second argument is kept as testId, and it is what get(true) returns.
         */
        Id(String idNormal, String idSsp) {
            this.id = idNormal;
            this.testId = idSsp;
        }

        /**
         * For example, CARD_MONITOR_EXCEPTION.get(true) gives "91" and get(false) gives "19";
         * constants whose two strings match, such as APP_LAUNCH, give "100000113" either way.
         */
        public String get(boolean isSSP) {
            return isSSP ? testId : id;
        }

        private final String id;
        private final String testId;
    }
}
