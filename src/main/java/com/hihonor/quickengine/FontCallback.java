package com.hihonor.quickengine;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

/**
 * 字体获取回调
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontCallback {

    /**
     * 字体获取失败
     *
     * @param reason 失败原因
     */
    public abstract void onFontRetrievalFailed(int reason);

    /**
     * 字体获取成功
     *
     * @param typeface 字型
     * @param flags    附加标志
     */
    public abstract void onFontRetrieved(Typeface typeface, boolean flags);
}
