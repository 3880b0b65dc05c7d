// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.interaction.liveclip;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The device's live-clip service interface. */
public interface ILiveClipManagerService extends IInterface {
    abstract class Stub extends Binder implements ILiveClipManagerService {
        private static final String DESCRIPTOR = "com.hihonor.android.interaction.liveclip.ILiveClipManagerService";

        public static ILiveClipManagerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ILiveClipManagerService ? (ILiveClipManagerService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
