package org.brivirel.bridge;

import java.util.Collections;
import java.util.List;

/**
 * A widget of the app runtime as its WidgetAnnotation declares it: the tag that pages write and
 * the class that implements it.
 */
public final class Widget {
    private final String name;
    private final String className;

    public Widget(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    /** The tags that pages write for this widget. */
    public List<String> getComponentKeys() {
        return Collections.singletonList(name);
    }
}
