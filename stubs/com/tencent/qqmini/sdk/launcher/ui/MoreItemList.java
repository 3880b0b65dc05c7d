// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.ui;

import java.util.ArrayList;

public final class MoreItemList {
    private MoreItemList() {
    }

    public static class Builder {
        private final ArrayList<MoreItem> items = new ArrayList<>();

        public Builder addMoreItem(int id, String text, int drawable) {
            MoreItem item = new MoreItem();
            item.id = id;
            item.text = text;
            item.drawable = drawable;
            items.add(item);
            return this;
        }

        public ArrayList<MoreItem> build() {
            return items;
        }
    }
}
