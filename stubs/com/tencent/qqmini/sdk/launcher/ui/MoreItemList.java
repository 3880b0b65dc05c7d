// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.ui;

import java.util.ArrayList;

public final class MoreItemList {
    /** The ids of the panel's built-in entries. */
    public static final int ID_SHARE_QQ = 1;
    public static final int ID_SHARE_QZONE = 2;
    public static final int ID_SHARE_WX_FRIENDS = 3;
    public static final int ID_SHARE_WX_MOMENTS = 4;
    public static final int ID_RESTART = 5;
    public static final int ID_SETTINGS = 6;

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

        /** The panel's share entry for QQ. */
        public Builder addShareQQ(String text, int drawable) {
            return addMoreItem(ID_SHARE_QQ, text, drawable);
        }

        public Builder addShareQzone(String text, int drawable) {
            return addMoreItem(ID_SHARE_QZONE, text, drawable);
        }

        public Builder addShareWxFriends(String text, int drawable) {
            return addMoreItem(ID_SHARE_WX_FRIENDS, text, drawable);
        }

        public Builder addShareWxMoments(String text, int drawable) {
            return addMoreItem(ID_SHARE_WX_MOMENTS, text, drawable);
        }

        public Builder addRestart(String text, int drawable) {
            return addMoreItem(ID_RESTART, text, drawable);
        }

        public Builder addSettings(String text, int drawable) {
            return addMoreItem(ID_SETTINGS, text, drawable);
        }

        public ArrayList<MoreItem> build() {
            return items;
        }
    }
}
