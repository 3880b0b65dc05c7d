/*
 * Carries a user's nickname, avatar string and OpenSdkLoginInfo across a Parcel. writeToParcel and
 * the Parcel constructor must keep the same field order: nickname, then avatar, then login info.
 * CREATOR rebuilds each instance through that constructor.
 */
package app.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.quickengine.StringBuilderUtils;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;

public class UserInfo implements Parcelable {
    public OpenSdkLoginInfo loginInfo;
    public String nickName = null;
    public String avatar = null;
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override // android.os.Parcelable.Creator
        public final UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final UserInfo[] newArray(int i) {
            return new UserInfo[i];
        }
    };

    public UserInfo() {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.nickName);
        parcel.writeString(this.avatar);
        // The nested login info is written with the same flags, so it must be read back last in
        // the constructor.
        parcel.writeParcelable(this.loginInfo, i);
    }

    @Override
    public final String toString() {
        // Only nickname and avatar appear in the text; loginInfo is left out.
        return StringBuilderUtils.appendAndBuild(
                new StringBuilder("UserInfo{nickName='").append(this.nickName).append("', avatar='"),
                this.avatar, "'}");
    }

    public UserInfo(Parcel parcel) {
        this.nickName = parcel.readString();
        this.avatar = parcel.readString();
        // OpenSdkLoginInfo's class loader is passed so the nested Parcelable's class can be
        // resolved when unparceling.
        this.loginInfo = (OpenSdkLoginInfo) parcel.readParcelable(OpenSdkLoginInfo.class.getClassLoader());
    }
}
