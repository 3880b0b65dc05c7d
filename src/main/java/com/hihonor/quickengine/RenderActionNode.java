package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The style side of one rendered element of a lite card: its tag, id and classes, its place among
 * the rendered elements (cssParent, children), the style sheet of its template and its inline
 * style. Its final style is the matching rules of the sheet, then the inline style on top.
 */
public final class RenderActionNode {
    public final int vid;
    public final String type;
    public final List<RenderActionNode> children = Collections.synchronizedList(new ArrayList<>());
    public RenderActionNode cssParent;
    public int styleSheetId;
    public String[] classList;
    public String cssId;
    private final RenderActionDocument document;
    private boolean descRestyling;
    private final Map<String, String> styleDeclaration = new LinkedHashMap<>();

    RenderActionNode(RenderActionDocument document, int vid, String type) {
        this.document = document;
        this.vid = vid;
        this.type = type;
    }

    /** The nearest rendered ancestor; null for the body. */
    public synchronized RenderActionNode getParent() {
        return cssParent;
    }

    synchronized String getCssId() {
        return cssId;
    }

    /** Whether a change of this node's classes or id restyles its descendants too. */
    public synchronized void setDescRestyling(boolean descRestyling) {
        this.descRestyling = descRestyling;
    }

    /** A copy of the inline style. */
    public synchronized Map<String, String> getStyleDeclaration() {
        return new LinkedHashMap<>(styleDeclaration);
    }

    /** Sets the given inline properties; the others keep their values. */
    public synchronized void setStyleDeclaration(Map<String, String> declaration) {
        styleDeclaration.putAll(declaration);
    }

    /** The rules of the node's style sheet that match it now; null when it has no sheet. */
    public List<CssStyleSheet.Rule> matchCssRules() {
        CssStyleSheet sheet = document.getStyleSheet(styleSheetId);
        if (sheet == null) {
            return null;
        }
        List<CssStyleSheet.Rule> matched = new ArrayList<>();
        synchronized (sheet) {
            for (CssStyleSheet.Rule rule : sheet.rules) {
                if (rule.matches(this)) {
                    matched.add(rule);
                }
            }
        }
        return matched;
    }

    /**
     * The declarations of the rules, lower specificity first and later rules over earlier ones,
     * then the inline style over all.
     */
    public Map<String, String> calFinalStyle(List<CssStyleSheet.Rule> rules) {
        List<CssStyleSheet.Rule> sorted = new ArrayList<>(rules);
        Collections.sort(sorted, Comparator.<CssStyleSheet.Rule>comparingInt(rule -> rule.specificity)
                .thenComparingInt(rule -> rule.order));
        Map<String, String> result = new LinkedHashMap<>();
        for (CssStyleSheet.Rule rule : sorted) {
            result.putAll(rule.declarations);
        }
        result.putAll(getStyleDeclaration());
        return result;
    }
}
