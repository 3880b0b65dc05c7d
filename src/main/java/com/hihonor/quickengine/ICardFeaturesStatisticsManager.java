package com.hihonor.quickengine;

/**
 * Holds the card features' statistics manager of this process.
 */
public interface ICardFeaturesStatisticsManager {
    final class Companion {
        public static final CardFeaturesStatisticsManager instance = new CardFeaturesStatisticsManager(
                org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext());

        private Companion() {
        }
    }
}
