/*
 * Holds the OAID transition phase as a static field. Its value is set once, when the class loads.
 */
package com.hihonor.ad.oaid.model;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.OSUtils;

/**
 * OAID变更过渡策略
 */
public final class OaidTransitional {

    /**
     * Public and not final, so code elsewhere may reassign it after loading; the static block sets
     * only P1 or FINISH.
     */
    public static Phase phase;

    /**
     * 时期如下几个
     */
    public enum Phase {
        P1(1),
        P2(2),
        FINISH(9);

        /**
         * Number given to each constant, read back through getValue.
         */
        private final int value;

        Phase(int i) {
            this.value = i;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * 使用静态块，只在类首次加载时执行一次。
     */
    static {
        // FINISH when the system reports the transition finished, P1 otherwise.
        if (OSUtils.isOaidTransitionFinished()) {
            Logger3.info("OaidTransitional", "init OaidTransitional: FINISH");
            phase = Phase.FINISH;
        } else {
            Logger3.info("OaidTransitional", "init OaidTransitional: P1");
            phase = Phase.P1;
        }
    }
}
