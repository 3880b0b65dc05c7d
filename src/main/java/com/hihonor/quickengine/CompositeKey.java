/*
 * Key built from two KeyPart values and a KeyConfig, held in final fields and compared field by
 * field so it can index hash-based maps. Each field may be null; two nulls count as equal, and a
 * null field hashes as 0.
 */
package com.hihonor.quickengine;

public final class CompositeKey {

    public final KeyPart primary;
    public final KeyPart secondary;
    public final KeyConfig config;

    public CompositeKey(KeyPart srcKey, KeyPart signature, KeyConfig id) {
       primary = srcKey;
       secondary = signature;
       config = id;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        // Returns true only when o is a CompositeKey and primary, secondary and config are each
        // equal, checked in that order; a null o or another class gives false.
        if (o instanceof CompositeKey) {
            CompositeKey other = (CompositeKey) o;
            KeyPart mine = primary;
            KeyPart theirs = other.primary;
            boolean primaryEqual;
            if (mine == null) {
                primaryEqual = theirs == null;
            } else {
                primaryEqual = mine.equals(theirs);
            }

            if (primaryEqual) {
                mine = secondary;
                theirs = other.secondary;
                boolean secondaryEqual;
                if (mine == null) {
                    secondaryEqual = theirs == null;
                } else {
                    secondaryEqual = mine.equals(theirs);
                }

                if (secondaryEqual) {
                    KeyConfig myConfig = config;
                    KeyConfig theirConfig = other.config;
                    boolean configEqual;
                    if (myConfig == null) {
                        configEqual = theirConfig == null;
                    } else {
                        configEqual = myConfig.equals(theirConfig);
                    }

                    if (configEqual) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int primaryHash;
        if (primary == null) {
            primaryHash = 0;
        } else {
            primaryHash = primary.hashCode();
        }

        int combined;
        if (secondary == null) {
            combined = 0;
        } else {
            combined = secondary.hashCode();
        }

        // XOR of the three hashes, with each null field contributing 0; parts with equal hashes
        // cancel, so a primary and secondary that both hash to 7, with a null config, give 0.
        combined = primaryHash ^ combined;
        int configHash;
        if (config == null) {
            configHash = 0;
        } else {
            configHash = config.hashCode();
        }

        return combined ^ configHash;
    }

    @Override
    public final String toString() {
        StringBuilder builderObj = new StringBuilder();
        builderObj.append("[ ");
        builderObj.append(primary);
        builderObj.append(" , ");
        builderObj.append(secondary);
        builderObj.append(" : ");
        // Prints the config's id field rather than the whole config, and the text "null" when
        // config is absent; primary and secondary go through StringBuilder.append, which writes
        // "null" for a null reference.
        Object configText;
        if (config == null) {
            configText = "null";
        } else {
            configText = config.id;
        }

        builderObj.append(configText);
        builderObj.append(" ]");
        return builderObj.toString();
    }
}
