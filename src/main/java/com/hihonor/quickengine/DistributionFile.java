package com.hihonor.quickengine;

/**
 * A subpackage (file group) of a quick app's distribution, by its name.
 */
public class DistributionFile {
    public String name;

    public DistributionFile(String name) {
        this.name = name;
    }
}
