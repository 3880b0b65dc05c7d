// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hosmananger.aidl;

import android.os.IInterface;

/** The binder interface of the device's HOS manager service. */
public interface ISDKServiceInterface extends IInterface {
}
