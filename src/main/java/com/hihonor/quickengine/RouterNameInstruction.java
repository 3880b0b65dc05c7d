package com.hihonor.quickengine;

import com.hihonor.quickengine.instruction.model.InstructionMatcher;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A matcher built from a JSON object that reads an optional "value" array into a string list. Its
 * description is the ROUTER_NAME description, read once when the class is initialized.
 */
public final class RouterNameInstruction extends Matcher2<String> {
    @NotNull
    public static final String routerName;

    @Nullable
    public ArrayList value;

    public RouterNameInstruction(@Nullable JSONObject jSONObject) {
        JSONArray opt = jSONObject.optJSONArray("value");
        // optJSONArray returns null when "value" is missing or is not an array. In that case the
        // field stays null.
        if (opt != null) {
            this.value = RollBackDynamic.toStringList(opt);
        }
    }

    @Override
    @NotNull
    public final String description() {
        return routerName;
    }

    static {
        new Marker2(0);
        // Runs once per class load, so every instance returns the same string.
        routerName = InstructionMatcher.ROUTER_NAME.getDescription();
    }

    public static final class Marker2 {
        private Marker2() {
        }

        public Marker2(int i) {
            this();
        }
    }
}
