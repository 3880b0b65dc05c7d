/*
 * TextWatcher whose three callbacks do nothing, so a subclass overrides only the callbacks it
 * needs; use is limited to the library group.
 */
package com.hihonor.quickengine;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EmptyTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(@NonNull Editable editable) {
    }

    @Override
    public void beforeTextChanged(@NonNull CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@NonNull CharSequence charSequence, int start, int before, int count) {
    }
}
