// Stand-in for the updater (download-install) SDK (not fetched): no app-store service is there, so nothing is downloaded or installed.
package com.hihonor.updater.installsdk.exception;

/** A setting of the app store could not be read. */
public class GetSettingValueException extends Exception {
    public GetSettingValueException(String message) {
        super(message);
    }
}
