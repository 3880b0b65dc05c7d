// Stand-in for the maker's secure-coding library (not fetched): the same jobs on the JDK and Android.
package com.hihonor.secure.android.common.intent;

import android.content.Intent;
import android.os.Bundle;

/** An intent whose extras can be read without crashing on bad parcels. */
public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public Bundle getExtras() {
        try {
            return super.getExtras();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
