/*
 * Records in an MMKV string set, under the key "onShotInvoked", which pairs of instruction id and
 * caller key have been marked successful. The id comes from the instruction JSON given to the
 * constructor. markSuccess joins the id with the key, adds the result to the stored set and writes
 * the whole set back. The MMKV instance is fetched lazily, and each access checks it for null, so
 * without a store the call only logs. name() returns the ONE_SHOT strategy description, which also
 * serves as the log tag.
 */
package com.hihonor.quickengine.instruction.strategy;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils2;
import com.hihonor.quickengine.NamedStrategy;
import com.hihonor.quickengine.instruction.model.InstructionStrategy;
import com.tencent.mmkv.MMKV;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class OneShotStrategy implements NamedStrategy<String> {
    @NotNull
    public static final String TAG = "OneShotStrategy";

    @NotNull
    public static final String description = InstructionStrategy.ONE_SHOT.getDescription();

    /**
     * The MMKV instance is resolved through MmkvLazyInit on the first getValue, not at
     * construction; markSuccess treats the result as possibly null.
     */
    @NotNull
    public final Lazy<MMKV> mmkvLazy = LazyKt.lazy(MmkvLazyInit.INSTANCE);

    @Nullable
    public final String instructionId;

    @NotNull
    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(int i) {
            this();
        }
    }

    /**
     * instructionId is null when no JSON is given; otherwise it is the "id" field, falling back to
     * defaultId, or to "" when defaultId is null too.
     */
    public OneShotStrategy(@Nullable JSONObject jSONObject, @Nullable String defaultId) {
        String strOptString;
        if (jSONObject != null) {
            if (defaultId == null) {
                defaultId = "";
            }
            strOptString = jSONObject.optString("id", defaultId);
        } else {
            strOptString = null;
        }
        this.instructionId = strOptString;
    }

    public final void markSuccess(@Nullable String key) {
        String id = this.instructionId;
        // An empty id counts as missing. A JSON object without "id" and a null defaultId give "",
        // so nothing is stored.
        if (id == null || id.length() == 0) {
            Logger3.error(description, "id cannot be null in onShot strategy when invoke executeSuccess");
            return;
        }
        // Entries are kept per id and key, so one instruction can be marked separately for several
        // keys.
        String strConcat = MiscUtils2.concat(id, key);
        MMKV mmkv = this.mmkvLazy.getValue();
        Set<String> stringSet = null;
        if (mmkv != null) {
            stringSet = mmkv.getStringSet("onShotInvoked", null);
        }
        if (stringSet == null) {
            stringSet = new LinkedHashSet<>();
        }
        // The size cap is loose. Adding the 51st entry makes the size 51; the next mark sees more
        // than 50, clears all of them and stores only the new entry, leaving 1.
        if (stringSet.size() > 50) {
            stringSet.clear();
        }
        // Marking a pair that is already present leaves the set unchanged.
        stringSet.add(strConcat);
        MMKV mmkv2 = this.mmkvLazy.getValue();
        if (mmkv2 != null) {
            // The whole set is written back under the same key. With no MMKV instance the addition
            // is kept nowhere.
            mmkv2.putStringSet("onShotInvoked", stringSet);
        }
        Logger3.debug(description, key + " is marked success");
    }

    @Override // com.hihonor.quickengine.NamedStrategy
    @NotNull
    public final String name() {
        return description;
    }

    public interface StrategyMarker {
    }
}
