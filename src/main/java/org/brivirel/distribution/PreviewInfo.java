package org.brivirel.distribution;

/**
 * What the store tells of an app before it is installed: its name and icon.
 */
public class PreviewInfo {
    private final String name;
    private final String iconUrl;

    public PreviewInfo(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
