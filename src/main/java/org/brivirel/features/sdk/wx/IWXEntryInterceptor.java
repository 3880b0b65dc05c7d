/*
 * Hook that can claim an entry intent and then receives back-press and destroy events.
 */
package org.brivirel.features.sdk.wx;

import android.app.Activity;
import android.content.Intent;

public interface IWXEntryInterceptor {

    boolean intercept(Activity activity, Intent intent);

    void onBackPressed();

    void onDestroy();

}
