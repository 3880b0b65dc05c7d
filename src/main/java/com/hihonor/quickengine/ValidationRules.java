/*
 * Holds input rules (required flag, optional integer min and max, pattern and message) and
 * converts them to and from JSONObject. fromJson returns null unless at least one bound is present
 * and, when both are present, they form a valid range. toJson writes a bound only when it is set.
 */
package com.hihonor.quickengine;

import android.util.Log;

import org.json.JSONObject;

public final class ValidationRules {
    public boolean required;


    /**
     * null means the bound was absent from the JSON, so 0 stays a real value.
     */
    public Integer min = null;

    public Integer max = null;

    public String pattern;

    public String message;

    public static ValidationRules fromJson(JSONObject jsonObj) {
        try {
            ValidationRules rules = new ValidationRules();

            rules.required = jsonObj.optBoolean("required");

            if (jsonObj.has("min")) {
                // optInt yields 0 for a value that is not a number, so {"min":"x"} still sets min
                // to 0.
                rules.min = jsonObj.optInt("min");
            }

            if (jsonObj.has("max")) {
                rules.max = jsonObj.optInt("max");
            }

            rules.pattern = jsonObj.optString("pattern");

            rules.message = jsonObj.optString("message");

            // With no bound at all, for example {"required":true}, the rules are dropped and null
            // is returned.
            if (rules.min == null && rules.max == null) {
                return null;
            }

            // With only one bound no range check runs, so {"max":-3} is returned as it is.
            if (rules.min == null && rules.max != null) {
                return rules;
            }
            if (rules.min != null && rules.max == null) {
                return rules;
            }

            // With both bounds: {min:5,max:3} fails here, {min:0,max:0} passes here but fails next
            // because max must be positive, and {min:0,max:10} is kept.
            if (rules.min > rules.max) return null;

            if (!(rules.max > 0 && rules.min >= 0)) return null;

            return rules;

        } catch (Exception e) {
            Log.e("Editable.ComponentOptions", "Failed to parse rules", e);
            return null;
        }
    }

    public static JSONObject toJson(ValidationRules rule) {
        JSONObject rObj = new JSONObject();
        try {

            // A null rule makes this access throw; the catch logs the error and an empty object is
            // returned.
            rObj.put("required", rule.required);

            if (rule.min != null) rObj.put("min", rule.min);
            else Log.i("Editable.ComponentOptions", "toJSON: null min");

            if (rule.max != null) rObj.put("max", rule.max);
            else Log.i("Editable.ComponentOptions", "toJSON: null max");

            // org.json removes the key when the value is null, so a null pattern or message is
            // left out.
            rObj.put("pattern", rule.pattern);

            rObj.put("message", rule.message);

        } catch (Exception e) {
            Log.e("Editable.ComponentOptions", "Failed get jsonObj", e);
        }
        return rObj;
    }

    @Override
    public String toString() {
        return "ComponentRules{" +
                "required=" + required +
                ", min=" + min +
                ", max=" + max +
                ", pattern='" + pattern + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

}
