package com.hihonor.quickengine;

import java.util.HashSet;
import java.util.Set;

/**
 * A subpackage (file group) of a quick app's distribution, by its name.
 */
public class DistributionFile {
    public String name;

    /** The file names in the group; the default group is the resource directory's own files. */
    public final Set<String> fileNames = new HashSet<>();
    public boolean defaultGroup;

    public DistributionFile(String name) {
        this.name = name;
    }

    public boolean isDefaultGroup() {
        return defaultGroup;
    }

    public boolean containsFile(String fileName) {
        return fileNames.contains(fileName);
    }
}
