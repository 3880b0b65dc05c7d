/*
 * Holds the parsed rules of a sheet and matches them against render nodes. Rule.parse turns a
 * selector into an array of Compound parts plus one parent-or-ancestor flag per gap between them,
 * and the Rule constructor sums the parts' specificity. matches checks the rightmost part against
 * the node, then walks up through its parents for the parts to the left, trying further ancestors
 * when a descendant link fails. Compound.parse splits one space-free token into tag, id and
 * classes, and Compound.matches tests them against the node's type, css id and class list.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The style rules of one lite card template, and the nodes that they style. A rule's selector is
 * a chain of compound selectors (tag, #id, .class, or "*"), joined by spaces (any ancestor) or
 * "&gt;" (the parent).
 */
public final class CssStyleSheet {
    /** The key under which the sheet is registered in its document. */
    public int id;
    public final List<RenderActionNode> nodes = new ArrayList<>();
    /**
     * CssParser.parseCSSStyleSheet fills this in the key order of the JSON, giving each rule a
     * larger order than the ones before it, so order also records a rule's place in the source.
     */
    public final List<Rule> rules = new ArrayList<>();

    /**
     * One selector with its declarations. Of two matching rules the one of higher specificity
     * wins, and at equal specificity the later one.
     */
    public static final class Rule {
        public final String selector;
        public final int specificity;
        public final int order;
        public final Map<String, String> declarations;
        /**
         * The compounds are kept left to right as written, and the last one is the part the styled
         * node itself must match.
         */
        private final Compound[] compounds;
        /** childOf[i]: compounds[i] must match the parent of the node that compounds[i + 1] matched. */
        private final boolean[] childOf;

        private Rule(String selector, Compound[] compounds, boolean[] childOf, int order,
                Map<String, String> declarations) {
            this.selector = selector;
            this.compounds = compounds;
            this.childOf = childOf;
            this.order = order;
            this.declarations = declarations;
            // Specificity is the sum over all compounds; for "div.a > #b" that is 101 for div.a
            // plus 10000 for #b, giving 10101.
            int value = 0;
            for (Compound compound : compounds) {
                value += compound.specificity();
            }
            this.specificity = value;
        }

        /**
         * The rule of the selector, or null when the selector uses what is not supported
         * (pseudo-classes, attribute selectors, sibling combinators).
         */
        static Rule parse(String selector, Map<String, String> declarations, int order) {
            // Padding each ">" with spaces lets "ul>li" and "ul > li" both split into ul, >, li,
            // and trimming the whole string keeps a leading empty token out.
            String[] tokens = selector.replace(">", " > ").trim().split("\\s+");
            List<Compound> compounds = new ArrayList<>();
            List<Boolean> childOf = new ArrayList<>();
            boolean child = false;
            for (String token : tokens) {
                // Only an empty selector gives an empty token here, and that selector then ends as
                // null at the empty-compounds check below.
                if (token.isEmpty()) {
                    continue;
                }
                if (">".equals(token)) {
                    // A ">" with nothing before it, or one right after another ">", makes the
                    // whole selector unsupported.
                    if (compounds.isEmpty() || child) {
                        return null;
                    }
                    child = true;
                    continue;
                }
                Compound compound = Compound.parse(token);
                if (compound == null) {
                    return null;
                }
                // A flag is recorded only between two compounds, so childOf always holds one entry
                // fewer than compounds.
                if (!compounds.isEmpty()) {
                    childOf.add(child);
                }
                compounds.add(compound);
                child = false;
            }
            // A trailing ">" has no compound after it to link to, so it also gives null.
            if (compounds.isEmpty() || child) {
                return null;
            }
            boolean[] links = new boolean[childOf.size()];
            for (int i = 0; i < links.length; i++) {
                links[i] = childOf.get(i);
            }
            return new Rule(selector, compounds.toArray(new Compound[0]), links, order, declarations);
        }

        /**
         * Matching starts at the rightmost compound and works to the left through the node's
         * ancestors.
         */
        public boolean matches(RenderActionNode node) {
            return matchFrom(compounds.length - 1, node);
        }

        private boolean matchFrom(int index, RenderActionNode node) {
            if (!compounds[index].matches(node)) {
                return false;
            }
            if (index == 0) {
                return true;
            }
            RenderActionNode ancestor = node.getParent();
            // For ">", only the direct parent is tried, and a node with no parent fails the rule.
            if (childOf[index - 1]) {
                return ancestor != null && matchFrom(index - 1, ancestor);
            }
            // For a descendant link, each ancestor is tried, nearest first. For "div span" on a
            // span inside a p inside a div, the p fails and the loop goes on up to the div.
            for (; ancestor != null; ancestor = ancestor.getParent()) {
                if (matchFrom(index - 1, ancestor)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A tag (null for any), an id and classes that one node must all have. */
    private static final class Compound {
        final String tag;
        final String id;
        final List<String> classes;

        Compound(String tag, String id, List<String> classes) {
            this.tag = tag;
            this.id = id;
            this.classes = classes;
        }

        static Compound parse(String token) {
            // Pseudo-classes, attribute selectors and sibling combinators are refused here, which
            // makes Rule.parse return null for the whole selector.
            if (token.indexOf(':') >= 0 || token.indexOf('[') >= 0 || token.indexOf('+') >= 0
                    || token.indexOf('~') >= 0) {
                return null;
            }
            String tag = null;
            String id = null;
            List<String> classes = new ArrayList<>();
            int i = 0;
            int length = token.length();
            while (i < length) {
                char kind = token.charAt(i);
                // Each segment starts at a ".", at a "#" or, for the first segment only, at a tag
                // name, and it runs up to the next "." or "#". So "li.a#b" gives tag li, class a
                // and id b.
                int start = (kind == '.' || kind == '#') ? i + 1 : i;
                int end = start;
                while (end < length && token.charAt(end) != '.' && token.charAt(end) != '#') {
                    end++;
                }
                String name = token.substring(start, end);
                // An empty name, as in "a..b" or a token ending in ".", makes the token
                // unsupported.
                if (name.isEmpty()) {
                    return null;
                }
                if (kind == '.') {
                    classes.add(name);
                } else if (kind == '#') {
                    id = name;
                } else if (!"*".equals(name)) {
                    tag = name;
                }
                i = end;
            }
            return new Compound(tag, id, classes);
        }

        int specificity() {
            // An id weighs 10000, a class 100 and a tag 1, so "#x" (10000) outranks ".a.b" (200)
            // and "div.a" (101).
            return (id != null ? 10000 : 0) + classes.size() * 100 + (tag != null ? 1 : 0);
        }

        boolean matches(RenderActionNode node) {
            if (tag != null && !tag.equals(node.type)) {
                return false;
            }
            if (id != null && !id.equals(node.getCssId())) {
                return false;
            }
            if (classes.isEmpty()) {
                return true;
            }
            String[] classList = node.classList;
            // A node without a class list fails any compound that names a class, but it still
            // passes a compound that names none.
            if (classList == null) {
                return false;
            }
            for (String name : classes) {
                boolean found = false;
                for (String item : classList) {
                    if (name.equals(item)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return true;
        }
    }
}
