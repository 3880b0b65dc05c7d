package com.hihonor.quickengine;

import org.brivirel.honorcard.common.json.CardJsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the styles of a lite card: a style sheet given as JSON (selector, or selectors joined by
 * commas, to an object of declarations), and inline styles against what a node already has.
 */
public final class CssParser {
    private CssParser() {
    }

    /**
     * Entries whose key starts with "@", whose value is no object, or whose selector is not
     * supported are skipped.
     */
    public static CssStyleSheet parseCSSStyleSheet(CardJsonObject styles) {
        CssStyleSheet sheet = new CssStyleSheet();
        int order = 0;
        for (String key : styles.keySet()) {
            Object value = styles.opt(key);
            if (key.startsWith("@") || !(value instanceof CardJsonObject)) {
                continue;
            }
            Map<String, String> declarations = declarations((CardJsonObject) value);
            for (String selector : key.split(",")) {
                CssStyleSheet.Rule rule = CssStyleSheet.Rule.parse(selector.trim(), declarations, order++);
                if (rule != null) {
                    sheet.rules.add(rule);
                }
            }
        }
        return sheet;
    }

    /** The inline properties of style whose text differs from the node's inline style now. */
    public static Map<String, String> diffStyle(RenderActionNode node, CardJsonObject style) {
        Map<String, String> current = node.getStyleDeclaration();
        Map<String, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : declarations(style).entrySet()) {
            if (!entry.getValue().equals(current.get(entry.getKey()))) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    private static Map<String, String> declarations(CardJsonObject object) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String name : object.keySet()) {
            Object value = object.opt(name);
            if (value != null) {
                result.put(name, String.valueOf(value).trim());
            }
        }
        return result;
    }
}
