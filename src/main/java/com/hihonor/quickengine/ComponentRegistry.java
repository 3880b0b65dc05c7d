/*
 * Keeps named JSON component entries in a map plus a key queue that records first-insertion order.
 * putComponent and mergeFrom overwrite the map entry for a repeated key but append the key to the
 * queue only once, so the order reflects when each key first appeared. registerCamelCase turns a
 * hyphenated key into a camel-case name with an optional qualifier, then stores it through
 * putComponent.
 */
package com.hihonor.quickengine;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ComponentRegistry extends OrderedRegistry<String, JsonEntry> {
    /** Names the component list in the card runtime's metadata (honorcard/metadata.json). */
    public static final String COMPONENTS_KEY = "components";

    public final JsonEntry getComponent(String key) {
        return this.entries.get(key);
    }

    public final void mergeFrom(ComponentRegistry componentRegistry) {
        if (componentRegistry == null) {
            return;
        }
        // Walks the source's key queue, so merged keys arrive in the source's order.
        for (String key : componentRegistry.keys) {
            JsonEntry entry = componentRegistry.entries.get(key);
            this.entries.put(key, entry);
            ConcurrentLinkedQueue<String> concurrentLinkedQueue = this.keys;
            if (!concurrentLinkedQueue.contains(key)) {
                concurrentLinkedQueue.add(key);
            }
        }
    }

    public final void registerCamelCase(String key, String value, boolean isDynamic) {
        StringBuilder sb = new StringBuilder();
        // Hyphenated keys lowercase the first part and capitalize the rest, so "Text-input:Ab"
        // becomes "textInput:ab". Keys without a hyphen are kept exactly as given, case included.
        for (String part : key.split("-")) {
            if (!key.contains("-")) {
                sb.append(part);
            } else if (sb.length() == 0) {
                sb.append(part.toLowerCase());
            } else {
                sb.append(part.substring(0, 1).toUpperCase());
                sb.append(part.substring(1).toLowerCase());
            }
        }
        String compName = sb.toString();
        JsonEntryBuilder builder = new JsonEntryBuilder();

        // Text after the first colon becomes the qualifier, so "textInput:ab" gives name textInput
        // and qualifier ab.
        int colonIndex = compName.indexOf(":");
        if (colonIndex < 0) {
            builder.name = compName;
        } else {
            builder.name = compName.substring(0, colonIndex);
            builder.qualifier = compName.substring(colonIndex + 1);
        }
        builder.dynamic = isDynamic;
        builder.value = value;
        putComponent(builder.build());
    }

    public final void putComponent(JsonEntry entry) {
        if (entry == null) {
            return;
        }
        String key = entry.getKey();
        this.entries.put(key, entry);
        ConcurrentLinkedQueue<String> concurrentLinkedQueue = this.keys;
        if (!concurrentLinkedQueue.contains(key)) {
            concurrentLinkedQueue.add(key);
        }
    }
}
