package com.hihonor.quickengine;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * entries and keys stay in step: keys holds each name once, in first-insertion order.
 */
public final class ComponentRegistry extends OrderedRegistry<String, JsonEntry> {
    /** Names the component list in the card runtime's metadata (honorcard/metadata.json). */
    public static final String COMPONENTS_KEY = "components";

    public final JsonEntry getComponent(String str) {
        return this.entries.get(str);
    }

    /**
     * Entries from the other registry overwrite same-named ones, but an existing key keeps its
     * original position.
     */
    public final void mergeFrom(ComponentRegistry componentRegistry) {
        if (componentRegistry == null) {
            return;
        }
        for (String str : componentRegistry.keys) {
            JsonEntry entry = componentRegistry.entries.get(str);
            this.entries.put(str, entry);
            ConcurrentLinkedQueue<String> concurrentLinkedQueue = this.keys;
            if (!concurrentLinkedQueue.contains(str)) {
                concurrentLinkedQueue.add(str);
            }
        }
    }

    public final void registerCamelCase(String key, String str, boolean isDynamic) {
        StringBuilder sb = new StringBuilder();
        // Hyphenated keys become camel case, e.g. "my-list-item" gives "myListItem". Keys without
        // a hyphen are kept as is, case included.
        for (String str2 : key.split("-")) {
            if (!key.contains("-")) {
                sb.append(str2);
            } else if (sb.length() == 0) {
                sb.append(str2.toLowerCase());
            } else {
                sb.append(str2.substring(0, 1).toUpperCase());
                sb.append(str2.substring(1).toLowerCase());
            }
        }
        String compName = sb.toString();
        JsonEntryBuilder builder = new JsonEntryBuilder();

        // Split after camel-casing: text after the first colon becomes the qualifier, e.g.
        // "text:rich" gives name "text" and qualifier "rich".
        int iIndexOf = compName.indexOf(":");
        if (iIndexOf < 0) {
            builder.name = compName;
        } else {
            builder.name = compName.substring(0, iIndexOf);
            builder.qualifier = compName.substring(iIndexOf + 1);
        }
        builder.dynamic = isDynamic;
        builder.value = str;
        putComponent(builder.build());
    }

    public final void putComponent(JsonEntry al) {
        // Null entries are ignored. The key comes from getKey().
        if (al == null) {
            return;
        }
        String strC = al.getKey();
        this.entries.put(strC, al);
        ConcurrentLinkedQueue<String> concurrentLinkedQueue = this.keys;
        if (!concurrentLinkedQueue.contains(strC)) {
            concurrentLinkedQueue.add(strC);
        }
    }
}
