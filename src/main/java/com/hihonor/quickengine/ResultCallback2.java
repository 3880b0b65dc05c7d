package com.hihonor.quickengine;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ResultCallback2 {
    /**
     * listItemData may be null.
     */
    void onSuccess(@Nullable ListItemData listItemData, Object obj);

    void onUpdate(ViewHolderData viewHolderData, int i, ArrayList arrayList, ViewHolderData viewHolderData2);
}
