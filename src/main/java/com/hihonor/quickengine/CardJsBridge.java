/*
 * callNative parses a batch of DOM operations from the card script. toAction turns each supported
 * {method, args} entry into a VDomChangeAction, and fill expands element trees recursively. The
 * actions are collected in one RenderActionBatch and posted through the RenderActionManager to its
 * root view. readResource resolves a path inside the card's package through HapResourceOpener and
 * TextReader, using the JS thread's context and app info.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.List;

import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.VDomChangeAction;
import org.brivirel.honorcard.render.action.RenderActionManager;
import org.brivirel.honorcard.render.jsruntime.CardJsThread;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card script's way to the native side: callNative hands the script's DOM actions to the
 * render side, readResource reads a file of the card's package.
 */
public final class CardJsBridge {
    private static final String TAG = "CardJsBridge";

    public final CardJsThread jsThread;
    public final RenderActionManager renderActionManager;

    public CardJsBridge(CardJsThread jsThread, RenderActionManager renderActionManager) {
        this.jsThread = jsThread;
        this.renderActionManager = renderActionManager;
    }

    /**
     * Reads a file of the card's package as text; null when it can't be read.
     */
    public String readResource(String path) {
        // Without appInfo there is no package name to open the path in, so null is returned before
        // anything is opened.
        if (TextUtils.isEmpty(path) || jsThread.appInfo == null) {
            return null;
        }
        return TextReader.getInstance().readText(
                new HapResourceOpener(jsThread.context, jsThread.appInfo.packageName, path));
    }

    /**
     * Takes [pageId, actions], actions being a JSON array of {method, args}, and sends them to
     * the root view as one batch on the render thread.
     */
    public void callNative(List<Object> list) {
        // The first element becomes the page id, so it must be numeric. The second may be anything
        // whose string form is a JSON array, for example a String or a JSONArray.
        if (list == null || list.size() < 2 || !(list.get(0) instanceof Number)) {
            Logger3.error(TAG, "callNative: parameters invalid");
            return;
        }
        int pageId = ((Number) list.get(0)).intValue();
        RenderActionBatch batch = new RenderActionBatch(1);
        try {
            JSONArray actions = new JSONArray(String.valueOf(list.get(1)));
            for (int i = 0; i < actions.length(); i++) {
                // Unsupported methods come back as null and are skipped, so one unknown entry does
                // not drop the rest.
                VDomChangeAction action = toAction(pageId, actions.getJSONObject(i));
                if (action != null) {
                    batch.actions.add(action);
                }
            }
        } catch (JSONException e) {
            Logger3.error(TAG, "callNative: bad actions " + e.getMessage());
            return;
        }
        // An empty array, or one holding only unsupported methods, posts nothing.
        if (batch.actions.isEmpty()) {
            return;
        }
        renderActionManager.post(() -> {
            // The root view is read when the posted task runs, not at posting time; if none is set
            // by then, the batch is dropped.
            RootView rootView = renderActionManager.rootView;
            if (rootView != null) {
                rootView.onSendRenderActions(batch);
            }
        });
    }

    private static VDomChangeAction toAction(int pageId, JSONObject json) throws JSONException {
        String method = json.optString("method");
        JSONArray args = json.optJSONArray("args");
        VDomChangeAction action = new VDomChangeAction();
        action.pageId = pageId;
        action.actionName = method;
        switch (method) {
            case "createBody":
                action.action = VDomChangeAction.ACTION_CREATE_BODY;
                fill(action, args != null ? args.optJSONObject(0) : null);
                break;
            case "addElement":
                action.action = VDomChangeAction.ACTION_ADD_ELEMENT;
                if (args != null) {
                    // args is read as [parentRef, element, index]; for example [3, {"ref":7}, 0]
                    // adds element 7 under element 3 at index 0. The -1 defaults apply only when
                    // args exists but lacks that position.
                    action.parentVId = args.optInt(0, -1);
                    fill(action, args.optJSONObject(1));
                    action.index = args.optInt(2, -1);
                }
                break;
            case "removeElement":
                action.action = VDomChangeAction.ACTION_REMOVE_ELEMENT;
                if (args != null) {
                    action.vId = args.optInt(0, -1);
                }
                break;
            case "updateAttrs":
            case "updateStyle":
            case "updateStyles":
            case "addEvent":
                action.action = VDomChangeAction.ACTION_UPDATE_ELEMENT;
                if (args != null) {
                    action.vId = args.optInt(0, -1);
                    JSONObject values = args.optJSONObject(1);
                    if (values != null) {
                        // updateAttrs writes args[1] into attributes, while updateStyle,
                        // updateStyles and addEvent all write it into styles.
                        if ("updateAttrs".equals(method)) {
                            putAll(action.attributes, values);
                        } else {
                            putAll(action.styles, values);
                        }
                    }
                    if ("addEvent".equals(method)) {
                        action.events.add(args.optString(1));
                    }
                }
                break;
            case "updateFinish":
                action.action = VDomChangeAction.ACTION_UPDATE_FINISH;
                break;
            case "createFinish":
                action.action = VDomChangeAction.ACTION_PAGE_END;
                break;
            default:
                Logger3.warn(TAG, "callNative: unsupported method " + method);
                return null;
        }
        return action;
    }

    /** Sets the element's ref, type, attributes, styles, events and children from its JSON. */
    private static void fill(VDomChangeAction action, JSONObject element) throws JSONException {
        if (element == null) {
            return;
        }
        // A missing ref keeps the vId the action already has.
        action.vId = element.optInt("ref", action.vId);
        action.tagName = element.optString("type", null);
        putAll(action.attributes, element.optJSONObject("attr"));
        putAll(action.styles, element.optJSONObject("style"));
        JSONArray events = element.optJSONArray("event");
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                action.events.add(events.getString(i));
            }
        }
        JSONArray children = element.optJSONArray("children");
        // Each child becomes its own nested ADD_ELEMENT action whose parent is this element's ref
        // and whose index is its position. For example, children [a, b] of ref 5 give parent 5
        // with indexes 0 and 1, and the recursion covers the whole tree.
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                VDomChangeAction child = new VDomChangeAction();
                child.pageId = action.pageId;
                child.action = VDomChangeAction.ACTION_ADD_ELEMENT;
                child.parentVId = action.vId;
                child.index = i;
                fill(child, children.getJSONObject(i));
                action.children.add(child);
            }
        }
    }

    /**
     * Copies every top-level key into target, overwriting existing keys; nested objects go in as
     * the JSONObject itself. A null or empty object adds nothing, because names() returns null for
     * an empty one.
     */
    private static void putAll(java.util.Map<String, Object> target, JSONObject values) throws JSONException {
        if (values == null) {
            return;
        }
        JSONArray names = values.names();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.length(); i++) {
            String name = names.getString(i);
            target.put(name, values.get(name));
        }
    }
}
