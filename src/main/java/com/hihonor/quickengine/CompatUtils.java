package com.hihonor.quickengine;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsets;

public final class CompatUtils {

    /**
     * 获取指定类型对应的Insets
     *
     * @param type   参考WindowInsets.Type
     * @param insets 参考WindowInsets
     * @return type类型对应的Insets
     */
    public static Insets getInsetsCompat(int type, WindowInsets insets) {
        // WindowInsets.getInsets(int) exists only from API level 30, so callers must not reach
        // this on older devices.
        return insets.getInsets(type);
    }

    /**
     * 设置MediaParser的带内加密信息参数
     *
     * @param parser MediaParser实例
     * @param enable 参数值
     */
    public static void setInBandCryptoInfo(MediaParser parser, Boolean enable) {
        // The key is spelled out as a literal. It must match the parameter name MediaParser
        // recognises exactly.
        parser.setParameter("android.media.mediaparser.inBandCryptoInfo", enable);
    }
}
