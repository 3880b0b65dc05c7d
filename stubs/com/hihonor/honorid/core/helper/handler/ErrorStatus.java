// Stand-in for the account sign-in SDK (not fetched): no account service, so nobody is signed in.
package com.hihonor.honorid.core.helper.handler;

import android.os.Parcel;
import android.os.Parcelable;

/** Why a sign-in step failed: a code and a message. */
public class ErrorStatus implements Parcelable {
    private final int errorCode;
    private final String errorReason;

    public ErrorStatus(int errorCode, String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    protected ErrorStatus(Parcel in) {
        this(in.readInt(), in.readString());
    }

    public static final Creator<ErrorStatus> CREATOR = new Creator<ErrorStatus>() {
        @Override
        public ErrorStatus createFromParcel(Parcel in) {
            return new ErrorStatus(in);
        }

        @Override
        public ErrorStatus[] newArray(int size) {
            return new ErrorStatus[size];
        }
    };

    /** The error code. */
    public int l() {
        return errorCode;
    }

    /** The error message. */
    public String m() {
        return errorReason;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorReason);
    }
}
