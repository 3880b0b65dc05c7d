package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class PhoneNumberHistory implements NumberHistory {
    @Override
    public final boolean remove(String number) {
        // Rewrites the stored comma-separated list without every entry equal to number. The result
        // keeps a trailing comma: "a,b,c," minus "b" gives "a,c,". Returns false without writing
        // when nothing is stored.
        AppDataStoreForReflection appDataStoreForReflection = AppDataStoreForReflection.SingletonHolder.instance;
        String history = appDataStoreForReflection.getString("PhoneNumber.History");
        if (TextUtils.isEmpty(history)) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (String entry : history.split(",")) {
            if (!entry.equals(number)) {
                sb.append(entry).append(",");
            }
        }
        return appDataStoreForReflection.putString("PhoneNumber.History", sb.toString());
    }

    @Override
    public final boolean add(String number) {
        AppDataStoreForReflection appDataStoreForReflection = AppDataStoreForReflection.SingletonHolder.instance;
        String history = appDataStoreForReflection.getString("PhoneNumber.History");
        if (!TextUtils.isEmpty(history)) {
            String[] split = history.split(",");
            ArrayList arrayList = new ArrayList(Arrays.asList(split));
            // Moves number to the front, so "a,b,c," plus "d" stores "d,a,b,". With no history, number
            // is stored as given, with no trailing comma.
            arrayList.remove(number);
            arrayList.add(0, number);
            StringBuilder sb = new StringBuilder();
            // Keep only the three most recent numbers
            for (int i = 0; i < Math.min(arrayList.size(), 3); i++) {
                sb.append((String) arrayList.get(i)).append(",");
            }
            number = sb.toString();
        }
        return appDataStoreForReflection.putString("PhoneNumber.History", number);
    }

    @Override
    public final ArrayList getAll() {
        AppDataStoreForReflection appDataStoreForReflection = AppDataStoreForReflection.SingletonHolder.instance;
        String history = appDataStoreForReflection.getString("PhoneNumber.History");
        // Returns null, not an empty list, when nothing is stored. split drops the trailing empty
        // element left by the trailing comma.
        if (TextUtils.isEmpty(history)) {
            return null;
        }
        String[] split = history.split(",");
        return new ArrayList(Arrays.asList(split));
    }
}
