package com.hihonor.quickengine;

/**
 * One item of an item list card: its title (or name), subtitle, price, description, whether it
 * shows a badge, and the kind of its button.
 */
public final class ItemModel {
    public String title;
    public String name;
    public String subtitle;
    public double price;
    public String description;
    public boolean showBadge;
    public int buttonType;
    /** The quick app that the item's button opens. */
    public String packageName;
}
