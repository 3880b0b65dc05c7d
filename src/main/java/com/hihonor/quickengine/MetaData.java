package com.hihonor.quickengine;

/**
 * The metadata of one app-runtime extension: its name and the class that implements it, which an
 * ExtensionFactory instantiates on first use.
 */
public class MetaData {
    public final String name;
    public final String className;

    public MetaData(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }
}
