package com.hihonor.quickengine.configcenter;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131820722;
        public static final int config_center_app_id = 2131820808;
        public static final int dev_config_center_secret = 2131820817;
        public static final int prd_config_center_secret = 2131821237;

        private string() {
        }
    }

}
