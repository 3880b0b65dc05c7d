package com.hihonor.quickengine;

public abstract class ValueResolver {
    public abstract String lookup(String str);

    public final String resolve(String str, String str2) {
        String strLookup = lookup(str);
        // str2 is returned only when lookup gives null; an empty string is kept as it is.
        return strLookup != null ? strLookup : str2;
    }
}
