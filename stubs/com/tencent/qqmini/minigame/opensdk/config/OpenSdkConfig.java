// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.minigame.opensdk.config;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/** The QQ and WeChat app ids of the open-SDK sign-in. */
public class OpenSdkConfig implements Parcelable {
    public boolean isAppIdInit;
    public boolean isDebugVersion;
    public String qqAppId;
    public String wxAppId;
    private boolean useOauth;

    public interface OauthAppIdCallback {
        void onResult(boolean success);
    }

    public OpenSdkConfig() {
    }

    protected OpenSdkConfig(Parcel in) {
        isAppIdInit = in.readInt() != 0;
        isDebugVersion = in.readInt() != 0;
        qqAppId = in.readString();
        wxAppId = in.readString();
        useOauth = in.readInt() != 0;
    }

    public static final Creator<OpenSdkConfig> CREATOR = new Creator<OpenSdkConfig>() {
        @Override
        public OpenSdkConfig createFromParcel(Parcel in) {
            return new OpenSdkConfig(in);
        }

        @Override
        public OpenSdkConfig[] newArray(int size) {
            return new OpenSdkConfig[size];
        }
    };

    public boolean isUseOauth() {
        return useOauth;
    }

    public static class Builder {
        private boolean useOauth;
        private boolean debugVersion;

        public Builder setUseOauth(boolean useOauth) {
            this.useOauth = useOauth;
            return this;
        }

        public Builder setDebugVersion(boolean debugVersion) {
            this.debugVersion = debugVersion;
            return this;
        }

        /**
         * The app ids come from the SDK's server; it is not there, so they stay unset and the
         * callback hears that.
         */
        public OpenSdkConfig build(Context context, OauthAppIdCallback callback) {
            OpenSdkConfig config = new OpenSdkConfig();
            config.useOauth = useOauth;
            config.isDebugVersion = debugVersion;
            if (callback != null) {
                callback.onResult(config.isAppIdInit);
            }
            return config;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isAppIdInit ? 1 : 0);
        dest.writeInt(isDebugVersion ? 1 : 0);
        dest.writeString(qqAppId);
        dest.writeString(wxAppId);
        dest.writeInt(useOauth ? 1 : 0);
    }
}
