package com.hihonor.quickengine.ext.qqminigame;

public final class R {
    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int icon_setting = 2131231623;
    }

    public static final class string {

        private string() {
        }

        public static final int game_load_error = 2131820885;

        public static final int game_qq_not_installed_tip = 2131820887;

        public static final int game_restart_miniapp = 2131820888;

        public static final int game_setting = 2131820889;

        public static final int game_share_channel_qq = 2131820890;

        public static final int game_share_channel_qzone = 2131820891;

        public static final int game_share_channel_wx_friend = 2131820892;

        public static final int game_share_channel_wx_moment = 2131820893;

        public static final int game_wx_not_installed_tip = 2131820894;
    }
}
