/*
 * Implements the activity's client callback with two jobs. One keeps the submit button's enabled
 * state in step with per-key validity flags. The other sends an edited item value to the card as
 * JSON.
 */
package com.hihonor.quickengine.card.editable;

import android.util.Log;

import com.hihonor.quickengine.CardItem;

import org.brivirel.card.api.Card;
import org.json.JSONObject;

public final class EditableComponentListener implements EditableCardActivity.ClientCallback {
    public final EditableCardActivity activity;

    public EditableComponentListener(EditableCardActivity cardActivity) {
        this.activity = cardActivity;
    }

    @Override
    public final void updateSaveEnabled(String key, boolean valid) {
        activity.dataMap.put(key, valid);
        Boolean validation = null;
        // Every value in dataMap is cast to Boolean, and the result is true only if all flags are
        // true. Example: {a=true, b=false} gives false. An empty map leaves null, which falls back
        // to true.
        for (Object value : activity.dataMap.values()) {
            Boolean bitmapValid = (Boolean) value;
            if (validation == null) {
                validation = bitmapValid;
            } else {
                validation = (validation && bitmapValid);
            }
        }
        if (validation == null) {
            validation = true;
        }
        activity.submitButton.setEnabled(validation);
    }

    @Override
    public final void updateElementValue(CardItem item) {
        Card card = activity.card;
        // Builds {"<key>": {"value": <value>}}. If building throws, the error is logged and an
        // empty "{}" is still sent to the card.
        JSONObject json = new JSONObject();
        try {
            JSONObject valueJson = new JSONObject();
            valueJson.put("value", item.value);
            json.put(item.key, valueJson);
        } catch (Exception e) {
            Log.e("EditableComponent", "Failed get jsonObj", e);
        }
        card.updateElementEditValue(json.toString());
    }
}
