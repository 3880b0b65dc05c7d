package com.hihonor.quickengine;

/**
 * What the registry knows of one card feature: its name and its metadata.
 */
public class FeatureInfo {
    public final String name;
    public final ExtensionConfig config;

    public FeatureInfo(String name, ExtensionConfig config) {
        this.name = name;
        this.config = config;
    }
}
