package com.hihonor.quickengine;

import java.util.Collections;
import java.util.Set;

/**
 * The features a card may call without naming them in its manifest. The repo names none, so every
 * feature that is not built in must be declared by the card: the manifest check stays in force.
 */
public final class FeatureFilter {
    public static final class Instance {
        public static final FeatureFilter INSTANCE = new FeatureFilter(Collections.emptySet());

        private Instance() {
        }
    }

    private final Set<String> alwaysAvailable;

    public FeatureFilter(Set<String> alwaysAvailable) {
        this.alwaysAvailable = alwaysAvailable;
    }

    public boolean isAlwaysAvailable(String feature) {
        return feature != null && alwaysAvailable.contains(feature);
    }
}
