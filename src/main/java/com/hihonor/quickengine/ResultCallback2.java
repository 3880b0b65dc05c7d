/*
 * Declares two callbacks limited to library use: onSuccess takes a possibly null
 * LottieValueCallback and an object, and onUpdate takes two KeyPath values, an int and a list.
 */
package com.hihonor.quickengine;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ResultCallback2 {
    void onSuccess(@Nullable LottieValueCallback listItemData, Object obj);

    void onUpdate(KeyPath viewHolderData, int i, ArrayList arrayList, KeyPath viewHolderData2);
}
