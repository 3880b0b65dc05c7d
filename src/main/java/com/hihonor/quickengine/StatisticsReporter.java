/*
 * Contract for an analytics reporter. Common, user and extra parameter maps are set apart from the
 * event calls. Events are reported with an optional context and map plus an int and a boolean, and
 * getStatisticsType returns a HaReporter builder.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.quickengine.engine.statistics.HaReporter;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StatisticsReporter extends NamedItem {
    void reportCustomEvent(@NotNull String str, @NotNull HashMap<String, String> hashMap);

    void reportEvent(@Nullable Context context, int i, @NotNull String str, @Nullable HashMap<String, String> hashMap, boolean z);

    void reportEventWithMap(@Nullable Context context, int i, @NotNull String str, @Nullable Map<String, String> map, boolean z);

    void setCommonParams(@NotNull HashMap<String, String> hashMap);

    void setExtraParams(@NotNull Map<String, String> map);

    void setUserParams(@NotNull HashMap<String, String> hashMap);

    @NotNull
    HaReporter.Builder getStatisticsType();
}
