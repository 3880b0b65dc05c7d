package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class PhoneNumberHistory implements NumberHistory {
    @Override
    public final boolean remove(String str) {
        // Rewrites the stored comma-separated list without every entry equal to str. The result
        // keeps a trailing comma: "a,b,c," minus "b" gives "a,c,". Returns false without writing
        // when nothing is stored.
        AppDataStoreForReflection appDataStoreForReflection = AppDataStoreForReflection.SingletonHolder.instance;
        String history = appDataStoreForReflection.getString("PhoneNumber.History");
        if (TextUtils.isEmpty(history)) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (String str2 : history.split(",")) {
            if (!str2.equals(str)) {
                sb.append(str2).append(",");
            }
        }
        return appDataStoreForReflection.putString("PhoneNumber.History", sb.toString());
    }

    @Override
    public final boolean add(String str) {
        AppDataStoreForReflection appDataStoreForReflection = AppDataStoreForReflection.SingletonHolder.instance;
        String history = appDataStoreForReflection.getString("PhoneNumber.History");
        if (!TextUtils.isEmpty(history)) {
            String[] split = history.split(",");
            ArrayList arrayList = new ArrayList(Arrays.asList(split));
            // Moves str to the front, so "a,b,c," plus "d" stores "d,a,b,". With no history, str
            // is stored as given, with no trailing comma.
            arrayList.remove(str);
            arrayList.add(0, str);
            StringBuilder sb = new StringBuilder();
            // Keep only the three most recent numbers
            for (int i = 0; i < Math.min(arrayList.size(), 3); i++) {
                sb.append((String) arrayList.get(i)).append(",");
            }
            str = sb.toString();
        }
        return appDataStoreForReflection.putString("PhoneNumber.History", str);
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
