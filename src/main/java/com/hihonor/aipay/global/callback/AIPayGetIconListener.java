/*
 * Callback interface that delivers a single Bitmap through onResultInvoke.
 */
package com.hihonor.aipay.global.callback;

import android.graphics.Bitmap;

public interface AIPayGetIconListener {

    /**
     * 返回图片图标
     *
     * @param bitmap bitmap
     */
    void onResultInvoke(Bitmap bitmap);
}
