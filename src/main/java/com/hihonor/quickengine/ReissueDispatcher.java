/*
 * Single-method callback that receives an Android context and an integer to act on.
 */
package com.hihonor.quickengine;

import android.content.Context;

public interface ReissueDispatcher {
    void dispatch(Context context, int i);
}
