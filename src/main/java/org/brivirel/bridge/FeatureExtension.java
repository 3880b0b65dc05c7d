package org.brivirel.bridge;

/**
 * A JS-callable feature. An instance-mode feature keeps one native object per JS instance.
 */
public abstract class FeatureExtension extends AbstractExtension {

    public boolean isInstanceMode() {
        return false;
    }
}
