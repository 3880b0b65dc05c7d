/*
 * Plain data holder with an enabled flag and an optional detail record of title, summary and tag
 * list.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

public final class ConfigHolder {
    public boolean enabled;
    public ListItem2 detail;

    public static final class ListItem2 {
        public String title;
        public String summary;
        public ArrayList<String> tags;
    }
}
