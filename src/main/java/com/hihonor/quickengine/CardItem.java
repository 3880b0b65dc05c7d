package com.hihonor.quickengine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One editable component of a card: a text field or a set of radio options, with its current
 * value. Items sort by their index in the card.
 */
public class CardItem implements Comparable<CardItem> {
    public String key;
    public String type;
    public String title;
    public String value;
    public String radioIcon;
    public String radioStyle;
    public int index;
    public List<ChoiceOption> options;
    public Validation validation;
    public EditableTypeMapper viewType;

    /** Reads one component; null when the JSON is missing or has no type. */
    public static CardItem parse(boolean editable, JSONObject json, String key) {
        if (json == null || !editable) {
            return null;
        }
        CardItem item = new CardItem();
        item.key = key;
        item.type = json.optString("type", null);
        if (item.type == null) {
            return null;
        }
        item.title = json.optString("title");
        item.value = json.optString("value");
        item.radioIcon = json.optString("radioIcon", null);
        item.radioStyle = json.optString("radioStyle", null);
        item.index = json.optInt("index", Integer.MAX_VALUE);
        JSONArray options = json.optJSONArray("options");
        if (options != null) {
            item.options = new ArrayList<>();
            for (int i = 0; i < options.length(); i++) {
                Object option = options.opt(i);
                String optionValue = option instanceof JSONObject
                        ? ((JSONObject) option).optString("value") : String.valueOf(option);
                item.options.add(new ChoiceOption(optionValue));
            }
        }
        JSONObject validation = json.optJSONObject("validation");
        if (validation != null) {
            item.validation = new Validation(
                    validation.has("min") ? validation.optInt("min") : null,
                    validation.has("max") ? validation.optInt("max") : null);
        }
        item.viewType = new EditableTypeMapper(item);
        return item;
    }

    @Override
    public int compareTo(CardItem other) {
        return Integer.compare(this.index, other.index);
    }

    /** The allowed length of a text value; either bound may be absent. */
    public static final class Validation {
        public final Integer min;
        public final Integer max;

        public Validation(Integer min, Integer max) {
            this.min = min;
            this.max = max;
        }
    }
}
