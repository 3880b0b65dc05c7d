/*
 * Keeps recently used phone numbers in one system setting as a comma-joined string. add moves a
 * number to the front, remove filters it out, and getAll splits the string back into a list. Each
 * call reads the setting afresh, so nothing is cached between calls.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class PhoneHistoryStore implements NumberHistory {
    @Override
    public final boolean remove(String number) {
        String saved = SystemSettings.InstanceHolder.INSTANCE.resolve("PhoneNumber.History", null);
        if (TextUtils.isEmpty(saved)) {
            return false;
        }
        // String.split drops trailing empty strings, so the trailing comma creates no empty entry.
        // Every copy of the number is filtered out.
        String[] split = saved.split(",");
        StringBuilder sb = new StringBuilder();
        for (String entry : split) {
            if (!entry.equals(number)) {
                sb.append(entry);
                sb.append(",");
            }
        }
        return SystemSettings.InstanceHolder.INSTANCE.putSetting("PhoneNumber.History", sb.toString());
    }

    // Moves the number to the front and keeps at most three entries.
    @Override
    public final boolean add(String number) {
        String saved = SystemSettings.InstanceHolder.INSTANCE.resolve("PhoneNumber.History", null);
        // With no history, the bare number is stored without a comma. Otherwise history "a,b,c,"
        // plus b becomes "b,a,c,".
        if (!TextUtils.isEmpty(saved)) {
            String[] split = saved.split(",");
            ArrayList arrayList = new ArrayList(Arrays.asList(split));
            arrayList.remove(number);
            arrayList.add(0, number);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.min(arrayList.size(), 3); i++) {
                sb.append((String) arrayList.get(i));
                sb.append(",");
            }
            number = sb.toString();
        }
        return SystemSettings.InstanceHolder.INSTANCE.putSetting("PhoneNumber.History", number);
    }

    @Override
    public final ArrayList getAll() {
        String saved = SystemSettings.InstanceHolder.INSTANCE.resolve("PhoneNumber.History", null);
        if (TextUtils.isEmpty(saved)) {
            // Returns null rather than an empty list when nothing is stored.
            return null;
        }
        return new ArrayList(Arrays.asList(saved.split(",")));
    }
}
