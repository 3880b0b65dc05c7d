package org.brivirel.honorcard.render;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One change of a page's virtual DOM that the render side applies: the kind of change (action,
 * with its name), the node (vId) and its parent, and the node's tag, attributes, styles, events
 * and child actions. Action codes seen in the code: 1 addElement, 2 removeElement, 8 page begin,
 * 9 createBody, 10 update finish, 11 page end, 20 updateElement.
 */
public class VDomChangeAction {
    public static final int ACTION_ADD_ELEMENT = 1;
    public static final int ACTION_REMOVE_ELEMENT = 2;
    public static final int ACTION_PAGE_BEGIN = 8;
    public static final int ACTION_CREATE_BODY = 9;
    public static final int ACTION_UPDATE_FINISH = 10;
    public static final int ACTION_PAGE_END = 11;
    public static final int ACTION_UPDATE_ELEMENT = 20;

    public int pageId = -1;
    public int action;
    public String actionName;
    public int vId = -1;
    public int parentVId = -1;
    public int index = -1;
    public String tagName;
    public final Map<String, Object> attributes = new LinkedHashMap<>();
    public final Map<String, Object> styles = new LinkedHashMap<>();
    public final Set<String> events = new LinkedHashSet<>();
    public final List<VDomChangeAction> children = new ArrayList<>();

    @Override
    public String toString() {
        return "VDomChangeAction{pageId=" + pageId + ", action=" + action + ", name=" + actionName
                + ", vId=" + vId + ", parentVId=" + parentVId + ", tag=" + tagName + "}";
    }
}
