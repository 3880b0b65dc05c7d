/*
 * A matcher built from a JSON object that keeps an optional "value" array as a string list. Its
 * description is the RPK_VERSION description, read once when the class is initialized.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.instruction.model.InstructionMatcher;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VersionInstruction extends Matcher2<String> {
    @NotNull
    public static final String description;
    @Nullable
    public final ArrayList value;

    public VersionInstruction(@Nullable JSONObject jSONObject) throws JSONException {
        JSONArray array = jSONObject.optJSONArray("value");
        // optJSONArray yields null for a missing or non-array "value", which leaves the final
        // field null. Otherwise the array is converted once and never replaced.
        this.value = array != null ? RollBackDynamic.toStringList(array) : null;
    }

    @Override
    @NotNull
    public final String description() {
        return description;
    }

    static {
        new Marker2(0);
        // Set once per class load and shared by all instances through description().
        description = InstructionMatcher.RPK_VERSION.getDescription();
    }

    public static final class Marker2 {
        private Marker2() {
        }

        public Marker2(int i) {
            this();
        }
    }
}
