package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.quickengine.base.R;

/**
 * Tells whether an rpk carries the maker's release signature; some features serve only such
 * callers.
 */
public final class SignatureChecker {
    private SignatureChecker() {
    }

    public static boolean isHonorSigned(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        String sign = context.getString(R.string.honor_rpk_sign_release);
        return TextUtils.equals(sign, SignatureUtils.getSignature(context, packageName));
    }
}
