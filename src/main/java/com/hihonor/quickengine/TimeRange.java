/*
 * Parses a time-limit strategy from JSON, keeping its "start" and "end" as longs; name() returns
 * the TIME_LIMIT description. Missing keys, a null object or any thrown error fall back to
 * Long.MAX_VALUE for start and Long.MIN_VALUE for end, so an unset range has its start after its
 * end.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.instruction.model.InstructionStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class TimeRange implements NamedStrategy {
    @NotNull
    public static final String NAME = InstructionStrategy.TIME_LIMIT.getDescription();
    public long startTime;
    public long endTime;

    public TimeRange(@Nullable JSONObject jSONObject) {
        Object startResult;
        Object endResult;
        this.startTime = -1;
        this.endTime = -1;
        try {
            // optLong returns the given fallback when the key is absent or not convertible; a null
            // object or a thrown error leaves null here, which also maps to Long.MAX_VALUE.
            startResult = jSONObject != null ? Long.valueOf(jSONObject.optLong("start", Long.MAX_VALUE)) : null;
        } catch (Throwable th) {
            startResult = null;
        }
        Long l = (Long) startResult;
        this.startTime = l == null ? Long.MAX_VALUE : l.longValue();
        try {
            // The same handling applies to the end, with Long.MIN_VALUE as the fallback.
            endResult = jSONObject != null ? Long.valueOf(jSONObject.optLong("end", Long.MIN_VALUE)) : null;
        } catch (Throwable th2) {
            endResult = null;
        }
        Long l2 = (Long) endResult;
        this.endTime = l2 == null ? Long.MIN_VALUE : l2.longValue();
    }

    @Override
    @NotNull
    public final String name() {
        return NAME;
    }

    public static final class Marker2 {
        private Marker2() {
        }

        public Marker2(int i) {
            this();
        }
    }

    static {
        new Marker2(0);
    }
}
