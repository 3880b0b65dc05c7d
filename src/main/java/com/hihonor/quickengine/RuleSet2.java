/*
 * A rule made of bundles of media items. matches() treats the bundles as alternatives: inside a
 * bundle all items must match, and a bundle's flag can invert that result. apply() pushes a
 * RuleContext into every item and reports whether the overall match flipped.
 */
package com.hihonor.quickengine;

public final class RuleSet2 {
    public ItemBundle[] bundles;

    public final boolean matches() {
        ItemBundle[] itemBundles = this.bundles;
        boolean matched = false;
        // Once a bundle matches, later bundles are not evaluated and the result stays true. An
        // empty bundle array gives false. Example: bundle A fails and bundle B has every item
        // matching, which gives false and then true, so the result is true.
        for (ItemBundle itemBundle : itemBundles) {
            if (!matched) {
                MediaItem[] mediaItems = itemBundle.items;
                // A bundle with no items counts as matching, or as failing when its flag is set.
                boolean allMatch = true;
                for (MediaItem mediaItem : mediaItems) {
                    if (allMatch) {
                        Object value = mediaItem.value;
                        IConditionMatcher matcher = mediaItem.matcher;
                        // An item with a null value or a null matcher fails the bundle. After the
                        // first failure, the remaining items are skipped.
                        allMatch = value != null && matcher != null && matcher.matches(value);
                    }
                }
                // the bundle's flag inverts the result of its items
                if (itemBundle.initialized) {
                    allMatch = !allMatch;
                }
                if (!allMatch) {
                    matched = false;
                    continue;
                }
            }
            matched = true;
        }
        return matched;
    }

    public final boolean apply(RuleContext ruleContext) {
        // Takes a snapshot before any item changes, so the comparison below sees the effect of
        // this call only.
        boolean matchedBefore = matches();
        ItemBundle[] itemBundles = this.bundles;
        int length = itemBundles.length;
        boolean changed = false;
        for (int i = 0; i < length; i++) {
            ItemBundle itemBundle = itemBundles[i];
            MediaItem[] mediaItems = itemBundle.items;
            int itemCount = mediaItems.length;
            for (int j = 0; j < itemCount; j++) {
                // Every item in every bundle is applied, even when the match result is already
                // decided.
                mediaItems[j].apply(ruleContext);
            }
        }
        // Returns true only when the overall result flips, for example from false to true, not
        // when items change without affecting it.
        if (matchedBefore != matches()) {
            changed = true;
        }
        return changed;
    }
}
