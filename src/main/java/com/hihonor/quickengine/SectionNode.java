/*
 * Node in a section tree that finds its section and its attached state through its own section or,
 * failing that, through its parent chain.
 */
package com.hihonor.quickengine;

import androidx.annotation.Nullable;

import org.brivirel.widgets.sectionlist.SectionInfo;
import org.brivirel.widgets.sectionlist.SectionItem;

public class SectionNode {

    public final SectionItem.Data mItem;
    public SectionList2 section;
    public SectionGroup2 parent;

    public SectionNode(SectionItem.Data item) {
        this.mItem = item;
    }

    public boolean isSectionAttached() {
        // With a parent, the parent's flag decides, even if this node has its own section.
        if (parent != null) {
            return parent.attached;
        } else {
            return getSection() != null;
        }
    }

    @Nullable
    public final SectionInfo getSectionInfo() {
        SectionList2 container = getSection();
        return container != null ? container.info : null;
    }

    public final SectionList2 getSection() {
        // Walks up the parents until one has a section set, and returns null if none has.
        if (section != null) {
            return section;
        } else if (parent != null) {
            return parent.getSection();
        }
        return null;
    }

}
