/*
 * Runs on an executor after the card finishes creating. It rebuilds the activity's component list
 * from the card's editable-info JSON, keeps only text and radio items, restores any saved values
 * into both the items and the card, and sorts the list. It then posts message 7 to show the
 * editor, or message 5 when nothing usable was found or a step threw.
 */
package com.hihonor.quickengine.card.editable;

import android.text.TextUtils;

import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.CardItem;
import com.hihonor.quickengine.Logger3;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

@NBSInstrumented
public final class EditableInfoParser implements Runnable {
    final EditableCardActivity owner;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public EditableInfoParser(EditableCardActivity editableCardActivity) {
        this.owner = editableCardActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            // Cleared first so that a reload does not append to the previous card's items.
            this.owner.components.clear();
            String editableInfos = this.owner.card.getEditableInfos();
            JSONObject infos = new JSONObject(editableInfos);
            Iterator<String> keys = infos.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject componentJson = infos.optJSONObject(key);
                // Each top-level key names one component; a null result or any other type is
                // logged and dropped.
                CardItem cardItem = CardItem.parse(true, componentJson, key);
                if (cardItem != null) {
                    // Only text and radio components can be edited
                    boolean supported = TextUtils.equals(cardItem.type, "text") || TextUtils.equals(cardItem.type, "radio");
                    if (supported) {
                        this.owner.components.add(cardItem);
                        continue;
                    }
                }
                Logger3.error("Editable.Activity", "Failed parse component: " + key);
            }
            EditableCardActivity editableCardActivity = this.owner;
            // Values are restored only when there is saved state and at least one item to restore
            // into.
            if (editableCardActivity.savedState != null && editableCardActivity.components.size() > 0) {
                JSONObject editValues = new JSONObject();
                try {
                    for (CardItem cardItem : (ArrayList<CardItem>) this.owner.components) {
                        if (this.owner.savedState.containsKey(cardItem.key)) {
                            cardItem.value = this.owner.savedState.getString(cardItem.key);
                            JSONObject valueJson = new JSONObject();
                            valueJson.put("value", cardItem.value);
                            // Adds one entry per restored key, e.g. key title with value Hi adds
                            // title: {value: Hi}.
                            editValues.put(cardItem.key, valueJson);
                            continue;
                        }
                        Logger3.info("Editable.Activity", "not contains: " + cardItem.key);
                    }
                    // Pushes the restored values into the card so its view matches the editors; if
                    // this throws, only the restore is skipped.
                    this.owner.card.updateElementEditValue(editValues.toString());
                } catch (Exception e) {
                    BitmapLog.error("Editable.Activity", "Failed get jsonObj");
                }
            } else {
                Logger3.info("Editable.Activity", "null saved instance state");
            }
            // Sorted by CardItem's own ordering, which sets the row order in the editor list.
            Collections.sort(this.owner.components);
            if (this.owner.components.size() > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                EditableCardActivity activity = this.owner;
                long elapsed = currentTimeMillis - activity.loadStartTime;
                // Keep the loading state visible for at least 500 ms
                if (elapsed > 500L) {
                    activity.handler.sendEmptyMessage(7);
                } else {
                    // E.g. an elapsed time of 120 ms delays message 7 by 380 ms; after 500 ms it
                    // is sent at once.
                    activity.handler.sendEmptyMessageDelayed(7, Math.abs(500L - elapsed));
                }
            } else {
                Logger3.error("Editable.Activity", "null of component list");
                this.owner.handler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            BitmapLog.error("Editable.Activity", "Failed init editable info");
            this.owner.handler.sendEmptyMessage(5);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
